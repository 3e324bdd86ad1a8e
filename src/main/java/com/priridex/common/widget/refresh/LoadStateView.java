/*
 * Three callbacks that push loading, result and error states to a view.
 */
package com.priridex.common.widget.refresh;

public interface LoadStateView {

    /**
     * 显示加载完成
     * @param tips
     * @param dataExist 是否是页面显示加载，还是刷新加载。
     */
    void showLoadResult(String tips,boolean dataExist);


    void showLoading(String tips,boolean dataExist,boolean hasRefresh);


    void showLoadError(String tips,boolean dataExist);
}
