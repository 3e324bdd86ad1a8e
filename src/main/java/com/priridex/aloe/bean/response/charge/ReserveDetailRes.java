/*
 * Response holding one ReserveDetail under the bean property bookingDetail.
 */
package com.priridex.aloe.bean.response.charge;

import com.priridex.aloe.bean.po.charge.ReserveDetail;

public class ReserveDetailRes {

    private ReserveDetail bookingDetail;

    public ReserveDetail getBookingDetail() {
        return bookingDetail;
    }

    public void setBookingDetail(ReserveDetail bookingDetail) {
        this.bookingDetail = bookingDetail;
    }
}
