/*
 * Response holding a list of Pile objects, stored in a field named interfaces, with no other
 * logic.
 */
package com.priridex.aloe.bean.response.site;

import com.priridex.aloe.bean.po.site.Pile;

import java.util.List;

public class PileListRes {

    private List<Pile> interfaces;

    public List<Pile> getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(List<Pile> interfaces) {
        this.interfaces = interfaces;
    }

}
