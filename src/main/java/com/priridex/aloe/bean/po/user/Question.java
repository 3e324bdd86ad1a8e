package com.priridex.aloe.bean.po.user;

/**
 * One entry of the help centre.
 */
public class Question {

    private String title;

    public String getTitle() {
        return title;
    }
}
