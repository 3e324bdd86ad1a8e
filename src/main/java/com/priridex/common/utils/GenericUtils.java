package com.priridex.common.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates an instance of a type argument of an object's generic superclass.
 */
public class GenericUtils {

    /**
     * Returns a new instance of the index-th type argument of the superclass of o, or null when
     * the superclass is raw or the type can't be created (an interface, no public no-arg
     * constructor).
     */
    @SuppressWarnings("unchecked")
    public static <T> T getGenericClass(Object o, int index) {
        try {
            Type type = o.getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[index];
                if (argument instanceof Class) {
                    return ((Class<T>) argument).newInstance();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
