package com.priridex.aloe.bean.po.enums;

public enum PayChannel {


        // 移动端
        // 支付宝手机APP支付
        ZFB_PHONE_NATIVE(0),
        // 支付宝手机网页支付
        ZFB_PHONE_WEB(1),
        // 支付宝PC网页支付
        ZFB_PC_WEB(2),
        // 微信支付 Native 支付
        WX_NATIVE(3),
        // 微信支付 JSAPI 支付
        WX_PUBLIC(4),
        //微信扫码支付
        WX_PUBLIC_SCAN(5),
        // 余额支付
        BALANCE(6),
        // 现金支付
        CASH(7),
        // 百度支付
        BAI_DU(8),
        // 银联支付
        UNION_PAY(9),
        //微信H5支付
        WX_H5(10);

        /**
         * Codes 0 to 10 follow declaration order, but callers should use getType. A constant
         * inserted mid-list would shift ordinals, not codes.
         */
        private int type;

        PayChannel(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
}
