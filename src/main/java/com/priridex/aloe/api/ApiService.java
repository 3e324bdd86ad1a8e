package com.priridex.aloe.api;

import com.priridex.aloe.bean.po.charge.RechargeAgRes;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.response.charge.ChargeDetailRes;
import com.priridex.aloe.bean.response.charge.ChargeOrBookRes;
import com.priridex.aloe.bean.response.charge.ChargeSimpleRes;
import com.priridex.aloe.bean.response.charge.PreChargeRes;
import com.priridex.aloe.bean.response.charge.PreReserveRes;
import com.priridex.aloe.bean.response.charge.ReserveDetailRes;
import com.priridex.aloe.bean.response.charge.SubscribeRes;
import com.priridex.aloe.bean.response.coupon.CouponListRes;
import com.priridex.aloe.bean.response.order.OrderDetailRes;
import com.priridex.aloe.bean.response.order.OrderListRes;
import com.priridex.aloe.bean.response.order.ReserveListRes;
import com.priridex.aloe.bean.response.site.AreaRes;
import com.priridex.aloe.bean.response.site.ComTagRes;
import com.priridex.aloe.bean.response.site.CommentListRes;
import com.priridex.aloe.bean.response.site.DiscoverUrlRes;
import com.priridex.aloe.bean.response.site.PileListRes;
import com.priridex.aloe.bean.response.site.PriceDetailRes;
import com.priridex.aloe.bean.response.site.SiteDetailRes;
import com.priridex.aloe.bean.response.site.SiteListRes;
import com.priridex.aloe.bean.response.site.SiteSimpleRes;
import com.priridex.aloe.bean.response.user.AdditionRes;
import com.priridex.aloe.bean.response.user.AppShareRes;
import com.priridex.aloe.bean.response.user.HelperCenterRes;
import com.priridex.aloe.bean.response.user.OrderPayRes;
import com.priridex.aloe.bean.response.user.RechargeListRes;
import com.priridex.aloe.bean.response.user.RechargePageRes;
import com.priridex.aloe.bean.response.user.RechargePayRes;
import com.priridex.aloe.bean.response.user.SimpleInfo;
import com.priridex.aloe.bean.response.user.UpdateRes;
import com.priridex.aloe.bean.response.user.UserAccRes;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.m;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Every endpoint is a POST with a BaseRequest JSON body, built with the Gson settings in
 * ServiceFactory, so null fields are sent as null.
 */
public interface ApiService {

    /*************************************
     * BACKGROUND
     **************************************/

    /**
     * 激活/注册登录
     */
    @POST("ucenter/{version}/api/user/login")
    @Headers("action: " + ApiConfig.EVENT_VERIFY_LOGIN)
    m<BaseResponse<UserInfo>> verifyLogin(@Path(ApiConfig.VERSION) String version,
                                            @Body BaseRequest request);

    /**
     * 验证码获取接口
     */
    @POST("ucenter/{version}/api/user/validate/get")
    m<BaseResponse> getValidateCode(@Path(ApiConfig.VERSION) String version,
                                          @Body BaseRequest request);

    /**
     * 账号验证接口
     */
    @POST("ucenter/{version}/api/user/validate")
    m<BaseResponse> validateCode(@Path(ApiConfig.VERSION) String version,
                                       @Body BaseRequest request);

    /**
     * 用户端用户注册接口
     */
    @POST("ucenter/{version}/api/user/register/login")
    m<BaseResponse<UserInfo>> registerLogin(@Path(ApiConfig.VERSION) String version,
                                              @Body BaseRequest request);

    /**
     * 修改昵称接口
     */
    @POST("ucenter/{version}/api/user/nickname/modify")
    m<BaseResponse> modifyNickname(@Path(ApiConfig.VERSION) String version,
                                    @Header(ApiConfig.HEADER_TOKEN) String token,
                                    @Body BaseRequest request);

    /**
     * 发现页
     */
    @POST("md/{version}/api/discovery/index")
    m<BaseResponse<DiscoverUrlRes>> getDiscoverUrl(@Path(ApiConfig.VERSION) String version,
                                                      @Body BaseRequest request);

    /**
     * qna首页
     */
    @POST("md/{version}/api/qna/index")
    m<BaseResponse<HelperCenterRes>> getHelpCenter(@Path(ApiConfig.VERSION) String version,
                                                   @Body BaseRequest request);

    /**
     * 用户端密码登录接口
     */
    @POST("ucenter/{version}/api/user/pwd/login")
    m<BaseResponse<UserInfo>> loginWithPassword(@Path(ApiConfig.VERSION) String version,
                                              @Body BaseRequest request);

    /**
     * 用户端忘记密码接口
     */
    @POST("ucenter/{version}/api/user/pwd/forget")
    m<BaseResponse<UserInfo>> forgetPassword(@Path(ApiConfig.VERSION) String version,
                                                @Body BaseRequest request);

    /**
     * 账户信息
     */
    @POST("ucenter/{version}/api/account/mine")
    m<BaseResponse<UserAccRes>> getAccount(@Path(ApiConfig.VERSION) String version,
                                   @Header(ApiConfig.HEADER_TOKEN) String token,
                                   @Body BaseRequest request);

    /**
     * 登出接口
     */
    @POST("ucenter/{version}/api/user/logout")
    m<BaseResponse> logout(@Path(ApiConfig.VERSION) String version,
                                 @Header(ApiConfig.HEADER_TOKEN) String token,
                                 @Body BaseRequest request);

    /**
     * 订单支付
     */
    @POST("payment/{version}/api/app/pay")
    m<BaseResponse<OrderPayRes>> payOrder(@Path(ApiConfig.VERSION) String version,
                                            @Header(ApiConfig.HEADER_TOKEN) String token,
                                            @Body BaseRequest request);

    /**
     * 预约支付
     */
    @POST("payment/{version}/api/app/booking/pay")
    m<BaseResponse<OrderPayRes>> payBooking(@Path(ApiConfig.VERSION) String version,
                                            @Header(ApiConfig.HEADER_TOKEN) String token,
                                            @Body BaseRequest request);

    /**
     * 支付结果接口
     */
    @POST("payment/{version}/api/app/pay/result")
    m<BaseResponse> getPayResult(@Path(ApiConfig.VERSION) String version,
                                       @Header(ApiConfig.HEADER_TOKEN) String token,
                                       @Body BaseRequest request);

    /**
     * 充值方式查询接口
     */
    @POST("payment/{version}/api/app/recharge/list")
    m<BaseResponse<RechargeListRes>> listRecharges(@Path(ApiConfig.VERSION) String version,
                                                       @Header(ApiConfig.HEADER_TOKEN) String token,
                                                       @Body BaseRequest request);

    /**
     * 充值
     */
    @POST("payment/{version}/api/app/recharge/pay")
    m<BaseResponse<RechargePayRes>> payRecharge(@Path(ApiConfig.VERSION) String version,
                                                     @Header(ApiConfig.HEADER_TOKEN) String token,
                                                     @Body BaseRequest request);

    /**
     * app更新
     */
    @POST("md/{version}/api/app/update")
    m<BaseResponse<UpdateRes>> checkAppUpdate(@Path(ApiConfig.VERSION) String version,
                                      @Header(ApiConfig.HEADER_TOKEN) String token,
                                      @Body BaseRequest request);

    /**
     * app分享
     */
    @POST("ucenter/{version}/api/share")
    m<BaseResponse<AppShareRes>> getAppShare(@Path(ApiConfig.VERSION) String version,
                                                @Header(ApiConfig.HEADER_TOKEN) String token,
                                                @Body BaseRequest request);

    /**
     * 优惠券列表
     */
    @POST("ucenter/{version}/api/coupons/list")
    m<BaseResponse<CouponListRes>> listCoupons(@Path(ApiConfig.VERSION) String version,
                                                   @Header(ApiConfig.HEADER_TOKEN) String token,
                                                   @Body BaseRequest request);

    /**
     * 个人信息
     */
    @POST("ucenter/{version}/api/user/info")
    m<BaseResponse<SimpleInfo>> getUserInfo(@Path(ApiConfig.VERSION) String version,
                                               @Header(ApiConfig.HEADER_TOKEN) String token,
                                               @Body BaseRequest request);

    /**
     * 修改头像
     */
    @POST("ucenter/{version}/api/user/avatar/modify")
    m<BaseResponse> modifyAvatar(@Path(ApiConfig.VERSION) String version,
                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                         @Body BaseRequest request);

    /**
     * 修改密码
     */
    @POST("ucenter/{version}/api/user/pwd/modify")
    m<BaseResponse> modifyPassword(@Path(ApiConfig.VERSION) String version,
                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                         @Body BaseRequest request);

    /**
     * 修改手机号
     */
    @POST("ucenter/{version}/api/user/mobile/modify")
    m<BaseResponse> modifyMobile(@Path(ApiConfig.VERSION) String version,
                                       @Header(ApiConfig.HEADER_TOKEN) String token,
                                       @Body BaseRequest request);

    /**
     * 充值协议
     */
    @POST("ucenter/{version}/api/recharge/agreement")
    m<BaseResponse<RechargeAgRes>> getRechargeAgreement(@Path(ApiConfig.VERSION) String version,
                                                            @Header(ApiConfig.HEADER_TOKEN) String token,
                                                            @Body BaseRequest request);

    /**
     * 签到
     */
    @POST("ucenter/{version}/api/user/checkin")
    m<BaseResponse> checkIn(@Path(ApiConfig.VERSION) String version,
                                  @Header(ApiConfig.HEADER_TOKEN) String token,
                                  @Body BaseRequest request);

    /**
     * 充值面板
     */
    @POST("ucenter/{version}/api/recharge/page")
    m<BaseResponse<RechargePageRes>> getRechargePage(@Path(ApiConfig.VERSION) String version,
                                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                                         @Body BaseRequest request);

    /**
     * 充值附加面值
     */
    @POST("ucenter/{version}/api/recharge/addition/money")
    m<BaseResponse<AdditionRes>> getRechargeAddition(@Path(ApiConfig.VERSION) String version,
                                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                                         @Body BaseRequest request);

    /**
     * 保存收藏接口
     */
    @POST("ucenter/{version}/api/site/store/save")
    m<BaseResponse> saveSiteStore(@Path(ApiConfig.VERSION) String version,
                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                         @Body BaseRequest request);

    /**
     * 收藏列表
     */
    @POST("ucenter/{version}/api/site/store/list")
    m<BaseResponse<SiteListRes>> listSiteStores(@Path(ApiConfig.VERSION) String version,
                                                    @Header(ApiConfig.HEADER_TOKEN) String token,
                                                    @Body BaseRequest request);

    /**
     * 取消收藏接口
     */
    @POST("ucenter/{version}/api/site/batch/store/cancel")
    m<BaseResponse> cancelSiteStores(@Path(ApiConfig.VERSION) String version,
                                       @Header(ApiConfig.HEADER_TOKEN) String token,
                                       @Body BaseRequest request);

    /*************************************
     * CHARGER
     **************************************/

    /**
     * 订阅电桩接口
     */
    @POST("charger/{version}/api/pile/subscribe")
    m<BaseResponse<SubscribeRes>> subscribePile(@Path(ApiConfig.VERSION) String version,
                                                @Header(ApiConfig.HEADER_TOKEN) String token,
                                                @Body BaseRequest request);

    /**
     * 取消订阅（预约）接口
     */
    @POST("charger/{version}/api/pile/unsubscribe")
    m<BaseResponse> unsubscribePile(@Path(ApiConfig.VERSION) String version,
                                          @Header(ApiConfig.HEADER_TOKEN) String token,
                                          @Body BaseRequest request);

    /**
     * 充电中/预约中接口
     */
    @POST("charger/{version}/api/order/chargingorbooking")
    m<BaseResponse<ChargeOrBookRes>> listChargingOrBooking(@Path(ApiConfig.VERSION) String version,
                                               @Header(ApiConfig.HEADER_TOKEN) String token,
                                               @Body BaseRequest request);

    /**
     * 待支付接口
     */
    @POST("charger/{version}/api/order/unpaid")
    m<BaseResponse<ChargeOrBookRes>> listUnpaidOrders(@Path(ApiConfig.VERSION) String version,
                                               @Header(ApiConfig.HEADER_TOKEN) String token,
                                               @Body BaseRequest request);

    /**
     * 订单列表
     */
    @POST("charger/{version}/api/order/list")
    m<BaseResponse<OrderListRes>> listOrders(@Path(ApiConfig.VERSION) String version,
                                                 @Header(ApiConfig.HEADER_TOKEN) String token,
                                                 @Body BaseRequest request);

    /**
     * 订单详情
     */
    @POST("charger/{version}/api/order/detail")
    m<BaseResponse<OrderDetailRes>> getOrderDetail(@Path(ApiConfig.VERSION) String version,
                                                       @Header(ApiConfig.HEADER_TOKEN) String token,
                                                       @Body BaseRequest request);

    /**
     * 预约列表
     */
    @POST("charger/{version}/api/booking/list")
    m<BaseResponse<ReserveListRes>> listReservations(@Path(ApiConfig.VERSION) String version,
                                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                                         @Body BaseRequest request);

    /**
     * 预约详情
     */
    @POST("charger/{version}/api/booking/detail")
    m<BaseResponse<ReserveDetailRes>> getReservationDetail(@Path(ApiConfig.VERSION) String version,
                                                               @Header(ApiConfig.HEADER_TOKEN) String token,
                                                               @Body BaseRequest request);

    /**
     * 锁定接口
     */
    @POST("charger/{version}/api/charge/pile/lock")
    m<BaseResponse<PreChargeRes>> lockPile(@Path(ApiConfig.VERSION) String version,
                                               @Header(ApiConfig.HEADER_TOKEN) String token,
                                               @Body BaseRequest request);

    /**
     * 开始充电
     */
    @POST("charger/{version}/api/charge/start")
    m<BaseResponse<ChargeDetailRes>> startCharge(@Path(ApiConfig.VERSION) String version,
                                                     @Header(ApiConfig.HEADER_TOKEN) String token,
                                                     @Body BaseRequest request);

    /**
     * 充电详情
     */
    @POST("charger/{version}/api/charge/detail")
    m<BaseResponse<ChargeDetailRes>> getChargeDetail(@Path(ApiConfig.VERSION) String version,
                                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                                         @Body BaseRequest request);

    /**
     * 充电详情精简版
     */
    @POST("charger/{version}/api/charge/detail/simple")
    m<BaseResponse<ChargeSimpleRes>> getChargeSimpleDetail(@Path(ApiConfig.VERSION) String version,
                                                               @Header(ApiConfig.HEADER_TOKEN) String token,
                                                               @Body BaseRequest request);

    /**
     * 停止充电
     */
    @POST("charger/{version}/api/charge/stop")
    m<BaseResponse<ChargeDetailRes>> stopCharge(@Path(ApiConfig.VERSION) String version,
                                                    @Header(ApiConfig.HEADER_TOKEN) String token,
                                                    @Body BaseRequest request);

    /**********************************
     * MERCHANT
     **********************************/

    /**
     * 获取附近电站地区列表
     */
    @POST("md/{version}/api/site/location/nearby")
    m<BaseResponse<AreaRes>> listNearbyAreas(@Path(ApiConfig.VERSION) String version,
                                                 @Body BaseRequest request);

    /**
     * 获取站点列表
     */
    @POST("md/{version}/api/site/list")
    m<BaseResponse<SiteListRes>> listSites(@Path(ApiConfig.VERSION) String version,
                                               @Body BaseRequest request);

    /**
     * 获取站点简单信息
     */
    @POST("md/{version}/api/site/simple")
    m<BaseResponse<SiteSimpleRes>> getSiteSimple(@Path(ApiConfig.VERSION) String version,
                                                     @Header(ApiConfig.HEADER_TOKEN) String token,
                                                     @Body BaseRequest request);

    /**
     * 获取线路范围内电站
     */
    @POST("md/{version}/api/site/route/range/list")
    m<BaseResponse<SiteListRes>> listSitesInRouteRange(@Path(ApiConfig.VERSION) String version,
                                                           @Header(ApiConfig.HEADER_TOKEN) String token,
                                                           @Body BaseRequest request);

    /**
     * 搜索周边电站
     */
    @POST("md/{version}/api/site/nearby/list")
    m<BaseResponse<SiteListRes>> listNearbySites(@Path(ApiConfig.VERSION) String version,
                                                     @Body BaseRequest request);

    /**
     * 获取预约界面数据
     */
    @POST("md/{version}/api/site/subscribe/index")
    m<BaseResponse<PreReserveRes>> getPreReserve(@Path(ApiConfig.VERSION) String version,
                                                     @Header(ApiConfig.HEADER_TOKEN) String token,
                                                     @Body BaseRequest request);


    /**
     * 获取站点详情
     */
    @POST("md/{version}/api/site/detail")
    m<BaseResponse<SiteDetailRes>> getSiteDetail(@Path(ApiConfig.VERSION) String version,
                                                     @Header(ApiConfig.HEADER_TOKEN) String token,
                                                     @Body BaseRequest request);

    /**
     * 查看枪头接口
     */
    @POST("md/{version}/api/interface/list")
    m<BaseResponse<PileListRes>> listPiles(@Path(ApiConfig.VERSION) String version,
                                               @Body BaseRequest request);

    /**
     * 获取站点评论
     */
    @POST("md/{version}/api/site/comment/list")
    m<BaseResponse<CommentListRes>> listComments(@Path(ApiConfig.VERSION) String version,
                                                     @Header(ApiConfig.HEADER_TOKEN) String token,
                                                     @Body BaseRequest request);

    /**
     * 评论标签列表
     */
    @POST("md/{version}/api/site/comment/tag/list")
    m<BaseResponse<ComTagRes>> listCommentTags(@Path(ApiConfig.VERSION) String version,
                                                 @Body BaseRequest request);

    /**
     * 获取评论tags
     */
    @POST("md/{version}/api/site/comment/tag/get")
    m<BaseResponse<ComTagRes>> getCommentTag(@Path(ApiConfig.VERSION) String version,
                                                 @Header(ApiConfig.HEADER_TOKEN) String token,
                                                 @Body BaseRequest request);

    /**
     * 获取电站价格详情
     */
    @POST("md/{version}/api/site/price/template/detail")
    m<BaseResponse<PriceDetailRes>> getPriceDetail(@Path(ApiConfig.VERSION) String version,
                                                       @Body BaseRequest request);

    /**
     * 发表评论
     */
    @POST("md/{version}/api/site/comment/create")
    m<BaseResponse> createComment(@Path(ApiConfig.VERSION) String version,
                                        @Header(ApiConfig.HEADER_TOKEN) String token,
                                        @Body BaseRequest request);

    /**
     * 提交电站纠错
     */
    @POST("md/{version}/api/site/correction")
    m<BaseResponse> submitSiteCorrection(@Path(ApiConfig.VERSION) String version,
                                      @Header(ApiConfig.HEADER_TOKEN) String token,
                                      @Body BaseRequest request);

    /**
     * 点赞接口
     */
    @POST("md/{version}/api/site/comment/like")
    m<BaseResponse> likeComment(@Path(ApiConfig.VERSION) String version,
                                    @Header(ApiConfig.HEADER_TOKEN) String token,
                                    @Body BaseRequest request);

    /**
     * 取消点赞接口
     */
    @POST("md/{version}/api/site/comment/like/cancel")
    m<BaseResponse> cancelCommentLike(@Path(ApiConfig.VERSION) String version,
                                    @Header(ApiConfig.HEADER_TOKEN) String token,
                                    @Body BaseRequest request);
}
