package com.priridex.common.widget.dialog;

/**
 * Fills a CommonDialog's views once its content is inflated.
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(DialogViewHolder holder, BaseDialog dialog);
}
