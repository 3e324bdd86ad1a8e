/*
 * Identifies one booking order by its number, with an int auto-cancel flag.
 */
package com.priridex.aloe.bean.request.order;

public class ReserveDetailReq {

    private String bookingOrderNo;
    /**
     * Plain int, so it is 0 unless set; nothing here limits its values.
     */
    private int isAutoCancel;

    /**
     * Leaves isAutoCancel at its default 0.
     */
    public ReserveDetailReq(String bookingOrderNo) {
        this.bookingOrderNo = bookingOrderNo;
    }

    public ReserveDetailReq(String bookingOrderNo, int isAutoCancel) {
        this.bookingOrderNo = bookingOrderNo;
        this.isAutoCancel = isAutoCancel;
    }

    public String getBookingOrderNo() {
        return bookingOrderNo;
    }

    public void setBookingOrderNo(String bookingOrderNo) {
        this.bookingOrderNo = bookingOrderNo;
    }

    public int getIsAutoCancel() {
        return isAutoCancel;
    }

    public void setIsAutoCancel(int isAutoCancel) {
        this.isAutoCancel = isAutoCancel;
    }
}
