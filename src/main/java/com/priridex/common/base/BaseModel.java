package com.priridex.common.base;

/**
 * Marker for the model side of a screen's contract; BaseActivity and BaseFragment create the
 * model from their first type argument.
 */
public interface BaseModel {
}
