/*
 * Keeps a stack of fragments for each activity in one static map that is shared across the
 * process. pushFragment first drops entries for other activities that are finishing or changing
 * configuration, then creates the target activity's stack on first use and pushes onto it.
 * getFragmentCount, peekFragment and popFragment read that same stack and return 0 or null for an
 * activity with no entry.
 */
package com.priridex.aloe.app;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class FragmentStackManager {

    private static FragmentStackManager instance;
    /**
     * Keys are activity instances, held until a later pushFragment sweep removes them.
     */
    private static HashMap<Activity, Stack<Fragment>> activityFragmentStacks = new HashMap<>();
    private FragmentStackManager() {
    }

    public static FragmentStackManager getInstance() {
        if (instance == null) {
            synchronized (FragmentStackManager.class) {
                instance = new FragmentStackManager();
            }
        }
        return instance;
    }

    public void pushFragment(Activity activity,Fragment fragment) {
        // Removing through the iterator avoids a ConcurrentModificationException while the map is
        // being walked.
        Iterator<Map.Entry<Activity, Stack<Fragment>>> iterator = activityFragmentStacks.entrySet().iterator();
        while (iterator.hasNext()) {
            Activity other = iterator.next().getKey();
            // The target activity is never removed, even if it is itself finishing. For example,
            // after a rotation the old instance is dropped on the next push to the new one.
            if (other != null && other != activity
                    && (other.isFinishing() || other.isChangingConfigurations())) {
                iterator.remove();
            }
        }
        if(!activityFragmentStacks.containsKey(activity)){
            Stack<Fragment> fragmentStack = new Stack<>();
            activityFragmentStacks.put(activity,fragmentStack);
        }
        activityFragmentStacks.get(activity).push(fragment);
    }

    public int getFragmentCount(Activity activity) {
        if(activityFragmentStacks.containsKey(activity)){
            return activityFragmentStacks.get(activity).size();
        }
        return 0;
    }

    public Fragment peekFragment(Activity activity){
        if(activityFragmentStacks.containsKey(activity)){
            // java.util.Stack throws EmptyStackException when the activity's stack exists but is
            // empty; popFragment behaves the same way.
            return activityFragmentStacks.get(activity).peek();
        }
        return null;
    }

    public Fragment popFragment(Activity activity){
        if(activityFragmentStacks.containsKey(activity)){
            return activityFragmentStacks.get(activity).pop();
        }
        return null;
    }

}
