package com.priridex.common.base;

/**
 * Callbacks through which results reach a screen. BaseActivity and BaseFragment declare it, so
 * concrete subclasses implement every method.
 */
public interface BaseView {


    /**
     * 成功回调
     * @param msg
     */

    void onSuccess(String msg);


    /**
     * 失败回调
     * @param msg
     */
    void onFailed(String msg);


    /**
     * 请求失败回调
     * @param msg
     */
    @Deprecated
    void onFailed(String msg,boolean isRsp);

    /**
     * loading
     * @param msg
     */

    void onLoading(String msg);



    /**
     * 请求失败回调
     * @param msg
     */
    void onReqFailed(String msg);
}
