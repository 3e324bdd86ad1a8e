package com.priridex.aloe.bean.po.time;

import java.util.ArrayList;

/**
 * Extends the wheelmanage SelectBean, not the SelectBean in this package, so the two are not
 * interchangeable.
 */
public class Time extends com.priridex.aloe.widget.wheelmanage.bean.SelectBean {

    public String unit1;
    public String unit2;
    public ArrayList<Minute> minutes;

    /**
     * This is a non-static inner class, so each Minute needs an enclosing Time instance to be
     * created.
     */
    public class Minute extends com.priridex.aloe.widget.wheelmanage.bean.SelectBean {
    }
}
