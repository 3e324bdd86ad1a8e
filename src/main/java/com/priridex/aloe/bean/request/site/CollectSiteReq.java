/*
 * Carries the site ID and the int operation code of a request to save or cancel a site. The nested
 * enum maps SAVE to 1 and CANCEL to 0. Both constructors end with the same plain int field, so the
 * enum form and the raw int form give equal requests.
 */
package com.priridex.aloe.bean.request.site;

public class CollectSiteReq {

    /**
     * 场站ID
     */
    private String siteId;

    /**
     * 操作类型 保存:1 取消:0
     */
    private int opType;

    public CollectSiteReq(String siteId, int opType) {
        this.siteId = siteId;
        this.opType = opType;
    }

    /**
     * Stores the enum's int code, not the enum itself. A null opType throws NullPointerException
     * here.
     */
    public CollectSiteReq(String siteId, OpType opType) {
        this.siteId = siteId;
        this.opType = opType.getOpType();
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    /**
     * Turns the 1 and 0 operation codes into named constants, read back through getOpType.
     */
    public enum OpType {
        SAVE(1), CANCEL(0);
        private int opType;

        OpType(int opType) {
            this.opType = opType;
        }

        public int getOpType() {
            return opType;
        }

        public void setOpType(int opType) {
            this.opType = opType;
        }
    }
}
