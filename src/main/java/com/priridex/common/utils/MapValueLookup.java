/*
 * Reverse lookup: returns the first key whose value equals target, otherwise the first key
 * iterated, or null for an empty map. Values must be non-null.
 */
package com.priridex.common.utils;

import java.util.Map;

public class MapValueLookup {


    public static <T, E> T findKeyByValue(Map<T, E> data, E target){
        T first = null;
        for (T key : data.keySet()) {
            if(first==null){
                first = key;
            }
            if (data.get(key).equals(target)) {
                return key;
            }
        }
        return first;
    }
}
