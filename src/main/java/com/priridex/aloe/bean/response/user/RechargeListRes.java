package com.priridex.aloe.bean.response.user;

import com.priridex.aloe.bean.po.user.Recharge;
import java.util.List;

/**
 * A page of the user's recharges.
 */
public class RechargeListRes {

    private List<Recharge> rechargeList;

    public List<Recharge> getRechargeList() {
        return rechargeList;
    }
}
