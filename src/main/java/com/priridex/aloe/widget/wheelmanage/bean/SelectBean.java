/*
 * Selectable list entry: a name plus a checked flag that starts false.
 */
package com.priridex.aloe.widget.wheelmanage.bean;

import java.io.Serializable;

public class SelectBean implements Serializable{

    public boolean isChecked = false;
    public String name;

}
