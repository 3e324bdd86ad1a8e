/*
 * Lets a caller fill the dialog from outside with a ViewConvertListener, built with newInstance
 * and the setter chain.
 */
package com.priridex.common.widget.dialog;

/**
 * A BaseDialog whose views are filled by a ViewConvertListener.
 */
public class CommonDialog extends BaseDialog {

    private ViewConvertListener convertListener;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    /**
     * Narrows the return type so the chain can go on to setConvertListener.
     */
    @Override
    public CommonDialog setLayoutId(int layoutId) {
        super.setLayoutId(layoutId);
        return this;
    }

    public CommonDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialog dialog) {
        // With no listener the layout shows as inflated.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
