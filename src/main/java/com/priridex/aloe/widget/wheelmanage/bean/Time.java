package com.priridex.aloe.widget.wheelmanage.bean;

import java.util.ArrayList;

/**
 * One entry of the first wheel (an hour) with the entries of the second wheel (its minutes).
 */
public class Time extends com.priridex.aloe.widget.wheelmanage.bean.SelectBean {

    public String hourUnit;
    public String minuteUnit;
    public ArrayList<Minute> minutes;

    /**
     * This is a non-static inner class, so each Minute needs an enclosing Time instance to be
     * created.
     */
    public class Minute extends com.priridex.aloe.widget.wheelmanage.bean.SelectBean {
    }
}
