package com.priridex.aloe.bean.typeAdapter;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.priridex.aloe.bean.po.coupon.Coupon;
import com.priridex.aloe.bean.po.site.Comment;
import com.priridex.aloe.bean.po.site.SiteSimple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Odd values in a reply (an empty string or null for a number or a text) go through the type
 * adapters, registered as ServiceFactory registers them, into the beans, and the fields after them
 * still read right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TypeAdaptersTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(String.class, new StringTypeAdapter())
            .registerTypeAdapter(Long.class, new LongTypeAdapter())
            .serializeNulls()
            .create();

    @Test
    public void emptyOrNullNumbersAndTextsGetTheirDefaults() {
        Coupon coupon = gson.fromJson("{\"couponMoney\":\"\",\"needMoney\":null,\"couponName\":\"\","
                + "\"couponId\":12,\"startTime\":null,\"stateId\":1}", Coupon.class);
        assertEquals(0.0, coupon.getCouponMoney(), 0);
        assertEquals(0.0, coupon.getNeedMoney(), 0);
        assertEquals("- -", coupon.getCouponName());
        assertEquals("12", coupon.getCouponId());
        assertEquals("- -", coupon.getStartTime());
        assertEquals(1, coupon.getStateId());
        // a value of another kind for a text is skipped, and the fields after it still read
        coupon = gson.fromJson("{\"couponName\":true,\"stateId\":2}", Coupon.class);
        assertEquals("", coupon.getCouponName());
        assertEquals(2, coupon.getStateId());

        Comment comment = gson.fromJson("{\"commentId\":\"\",\"commentDtme\":null,\"likeCount\":3}", Comment.class);
        assertEquals(0L, (long) comment.getCommentId());
        assertEquals(0L, (long) comment.getCommentDtme());
        assertEquals(3, comment.getLikeCount());
    }

    @Test
    public void numbersAreReadAndMoneyRounded() {
        Coupon coupon = gson.fromJson("{\"couponMoney\":\"5.006\",\"needMoney\":20}", Coupon.class);
        assertEquals(5.01, coupon.getCouponMoney(), 0);
        assertEquals(20.0, coupon.getNeedMoney(), 0);
        assertEquals(1545000000000L, (long) gson.fromJson("{\"commentDtme\":1545000000000}", Comment.class).getCommentDtme());
        SiteSimple site = gson.fromJson("{\"gdLatitude\":31.31052,\"gdLongitude\":120.5839,\"price\":1.236}", SiteSimple.class);
        assertEquals(31.31052, site.getGdLatitude(), 0);
        assertEquals(120.5839, site.getGdLongitude(), 0);
        assertEquals(1.24, site.getPrice(), 0);
    }
}
