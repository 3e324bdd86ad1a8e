package com.priridex.common.adapter.recycler.section;

/**
 * Sections of an ItemAdapter: the title of each item's section, the layout of a title row and the
 * id of the text view in it that shows the title.
 */
public interface ItemConfig<T> {

    String getItemTitle(T t);

    int getItemLayoutId();

    int getTitleViewId();
}
