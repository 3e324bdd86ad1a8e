package com.priridex.aloe.bean.request;

/**
 * Paging of a list request: pages count from 1, 20 items a page unless given.
 */
public class BasePage {

    private int pageNum;
    private int pageSize;

    public BasePage() {
        this(1, 20);
    }

    public BasePage(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isFirstPage() {
        return pageNum == 1;
    }

    /**
     * Back to the first page, e.g. for a new search.
     */
    public void resetPage() {
        pageNum = 1;
    }
}
