package com.priridex.aloe.bean.po.push;

/**
 * A push message's payload as GeTuiReceiver parses it; type is a PushType value.
 */
public class PowerPushMsg {

    private int type;

    public int getType() {
        return type;
    }
}
