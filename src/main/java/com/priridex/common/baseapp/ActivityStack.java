/*
 * Keeps a process-wide stack of activities behind a lazily created singleton. Callers push each
 * activity, read the most recent one as the top, and remove one, which also finishes it.
 */
package com.priridex.common.baseapp;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private static volatile ActivityStack instance = null;
    private static Stack<Activity> activities = null;

    private ActivityStack(){

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                instance = new ActivityStack();
                activities = new Stack<>();
            }
        }
        return instance;
    }

    public void push(Activity it) {
        if (activities != null)
            activities.add(it);
    }

    public Activity getTopActivity() {
        if (activities != null) {
            try {
                // lastElement throws on an empty stack, and that case returns null instead.
                return activities.lastElement();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public void remove(Activity it) {
        if (it != null) {
            activities.remove(it);
            // The activity is finished as well as taken off the stack, so callers need not finish
            // it themselves.
            it.finish();
        }
    }
}
