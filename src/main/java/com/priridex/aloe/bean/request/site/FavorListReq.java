package com.priridex.aloe.bean.request.site;

import com.priridex.aloe.bean.request.BasePage;

/**
 * A page of the user's favourite sites, sorted by sortType, with distances from the given position.
 */
public class FavorListReq extends BasePage {

    private int sortType;
    private Double latitude;
    private Double longitude;

    public FavorListReq(SortType sortType, Double latitude, Double longitude) {
        this.sortType = sortType.getType();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public FavorListReq(int pageNum, int pageSize, SortType sortType, Double latitude, Double longitude) {
        super(pageNum, pageSize);
        this.sortType = sortType.getType();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * RECENT lists the most recently saved first.
     */
    public enum SortType {
        RECENT(1);

        private int type;

        SortType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
