/*
 * Declares the backend calls as a Retrofit interface. Every method is a POST whose path starts
 * with a service prefix (ucenter, payment, charger or md) and a {version} segment filled from the
 * first argument. The BaseRequest is written as the JSON body by the Gson converter that
 * ServiceFactory installs. Methods that take a token send it as the Authorization header, and the
 * rest go out without one. Each returns an RxJava Observable of BaseResponse, typed with a payload
 * class where the endpoint returns data, and Retrofit runs the HTTP request when that Observable
 * is subscribed. The implementation comes from ServiceFactory, which also supplies the base URL.
 */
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

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Only verifyLogin carries the action header, so it is the only call that ServiceFactory's action
 * interceptor reports as an analytics event; that interceptor strips the header before the request
 * leaves. All paths are relative, so the same interface serves whichever base URL the factory
 * configured. Retrofit rejects a null version with an IllegalArgumentException when the call is
 * built, while a null token simply leaves the Authorization header out.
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
    Observable<BaseResponse<UserInfo>> verifyLogin(@Path(ApiConfig.VERSION) String version,
                                            @Body BaseRequest request);

    /**
     * 验证码获取接口
     */
    @POST("ucenter/{version}/api/user/validate/get")
    Observable<BaseResponse> getVerifyCode(@Path(ApiConfig.VERSION) String version,
                                          @Body BaseRequest request);

    /**
     * 账号验证接口
     */
    @POST("ucenter/{version}/api/user/validate")
    Observable<BaseResponse> validateCode(@Path(ApiConfig.VERSION) String version,
                                       @Body BaseRequest request);

    /**
     * 用户端用户注册接口
     */
    @POST("ucenter/{version}/api/user/register/login")
    Observable<BaseResponse<UserInfo>> registerLogin(@Path(ApiConfig.VERSION) String version,
                                              @Body BaseRequest request);

    /**
     * 修改昵称接口
     */
    @POST("ucenter/{version}/api/user/nickname/modify")
    Observable<BaseResponse> modifyNickname(@Path(ApiConfig.VERSION) String version,
                                    @Header(ApiConfig.HEADER_TOKEN) String token,
                                    @Body BaseRequest request);

    /**
     * 发现页
     */
    @POST("md/{version}/api/discovery/index")
    Observable<BaseResponse<DiscoverUrlRes>> getDiscoverUrl(@Path(ApiConfig.VERSION) String version,
                                                      @Body BaseRequest request);

    /**
     * qna首页
     */
    @POST("md/{version}/api/qna/index")
    Observable<BaseResponse<HelperCenterRes>> getHelperCenter(@Path(ApiConfig.VERSION) String version,
                                                   @Body BaseRequest request);

    /**
     * 用户端密码登录接口
     */
    @POST("ucenter/{version}/api/user/pwd/login")
    Observable<BaseResponse<UserInfo>> loginByPwd(@Path(ApiConfig.VERSION) String version,
                                              @Body BaseRequest request);

    /**
     * 用户端忘记密码接口
     */
    @POST("ucenter/{version}/api/user/pwd/forget")
    Observable<BaseResponse<UserInfo>> forgetLogin(@Path(ApiConfig.VERSION) String version,
                                                @Body BaseRequest request);

    /**
     * 账户信息
     */
    @POST("ucenter/{version}/api/account/mine")
    Observable<BaseResponse<UserAccRes>> getUserAcc(@Path(ApiConfig.VERSION) String version,
                                   @Header(ApiConfig.HEADER_TOKEN) String token,
                                   @Body BaseRequest request);

    /**
     * 登出接口
     */
    @POST("ucenter/{version}/api/user/logout")
    Observable<BaseResponse> logout(@Path(ApiConfig.VERSION) String version,
                                 @Header(ApiConfig.HEADER_TOKEN) String token,
                                 @Body BaseRequest request);

    /**
     * 订单支付
     */
    @POST("payment/{version}/api/app/pay")
    Observable<BaseResponse<OrderPayRes>> requestOrderPay(@Path(ApiConfig.VERSION) String version,
                                            @Header(ApiConfig.HEADER_TOKEN) String token,
                                            @Body BaseRequest request);

    /**
     * 预约支付
     */
    @POST("payment/{version}/api/app/booking/pay")
    Observable<BaseResponse<OrderPayRes>> payBooking(@Path(ApiConfig.VERSION) String version,
                                            @Header(ApiConfig.HEADER_TOKEN) String token,
                                            @Body BaseRequest request);

    /**
     * 支付结果接口
     */
    @POST("payment/{version}/api/app/pay/result")
    Observable<BaseResponse> payCallBack(@Path(ApiConfig.VERSION) String version,
                                       @Header(ApiConfig.HEADER_TOKEN) String token,
                                       @Body BaseRequest request);

    /**
     * 充值方式查询接口
     */
    @POST("payment/{version}/api/app/recharge/list")
    Observable<BaseResponse<RechargeListRes>> getRechargeList(@Path(ApiConfig.VERSION) String version,
                                                       @Header(ApiConfig.HEADER_TOKEN) String token,
                                                       @Body BaseRequest request);

    /**
     * 充值
     */
    @POST("payment/{version}/api/app/recharge/pay")
    Observable<BaseResponse<RechargePayRes>> requestPay(@Path(ApiConfig.VERSION) String version,
                                                     @Header(ApiConfig.HEADER_TOKEN) String token,
                                                     @Body BaseRequest request);

    /**
     * app更新
     */
    @POST("md/{version}/api/app/update")
    Observable<BaseResponse<UpdateRes>> checkUpdate(@Path(ApiConfig.VERSION) String version,
                                      @Header(ApiConfig.HEADER_TOKEN) String token,
                                      @Body BaseRequest request);

    /**
     * app分享
     */
    @POST("ucenter/{version}/api/share")
    Observable<BaseResponse<AppShareRes>> appShare(@Path(ApiConfig.VERSION) String version,
                                                @Header(ApiConfig.HEADER_TOKEN) String token,
                                                @Body BaseRequest request);

    /**
     * 优惠券列表
     */
    @POST("ucenter/{version}/api/coupons/list")
    Observable<BaseResponse<CouponListRes>> getCouponList(@Path(ApiConfig.VERSION) String version,
                                                   @Header(ApiConfig.HEADER_TOKEN) String token,
                                                   @Body BaseRequest request);

    /**
     * 个人信息
     */
    @POST("ucenter/{version}/api/user/info")
    Observable<BaseResponse<SimpleInfo>> getSimpleInfo(@Path(ApiConfig.VERSION) String version,
                                               @Header(ApiConfig.HEADER_TOKEN) String token,
                                               @Body BaseRequest request);

    /**
     * 修改头像
     */
    @POST("ucenter/{version}/api/user/avatar/modify")
    Observable<BaseResponse> uploadAvatar(@Path(ApiConfig.VERSION) String version,
                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                         @Body BaseRequest request);

    /**
     * 修改密码
     */
    @POST("ucenter/{version}/api/user/pwd/modify")
    Observable<BaseResponse> modifyPwd(@Path(ApiConfig.VERSION) String version,
                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                         @Body BaseRequest request);

    /**
     * 修改手机号
     */
    @POST("ucenter/{version}/api/user/mobile/modify")
    Observable<BaseResponse> modifyPhone(@Path(ApiConfig.VERSION) String version,
                                       @Header(ApiConfig.HEADER_TOKEN) String token,
                                       @Body BaseRequest request);

    /**
     * 充值协议
     */
    @POST("ucenter/{version}/api/recharge/agreement")
    Observable<BaseResponse<RechargeAgRes>> getRechargeAgreement(@Path(ApiConfig.VERSION) String version,
                                                            @Header(ApiConfig.HEADER_TOKEN) String token,
                                                            @Body BaseRequest request);

    /**
     * 签到
     */
    @POST("ucenter/{version}/api/user/checkin")
    Observable<BaseResponse> sign(@Path(ApiConfig.VERSION) String version,
                                  @Header(ApiConfig.HEADER_TOKEN) String token,
                                  @Body BaseRequest request);

    /**
     * 充值面板
     */
    @POST("ucenter/{version}/api/recharge/page")
    Observable<BaseResponse<RechargePageRes>> getRechargePage(@Path(ApiConfig.VERSION) String version,
                                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                                         @Body BaseRequest request);

    /**
     * 充值附加面值
     */
    @POST("ucenter/{version}/api/recharge/addition/money")
    Observable<BaseResponse<AdditionRes>> queryAdditionMoney(@Path(ApiConfig.VERSION) String version,
                                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                                         @Body BaseRequest request);

    /**
     * 保存收藏接口
     */
    @POST("ucenter/{version}/api/site/store/save")
    Observable<BaseResponse> collectSite(@Path(ApiConfig.VERSION) String version,
                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                         @Body BaseRequest request);

    /**
     * 收藏列表
     */
    @POST("ucenter/{version}/api/site/store/list")
    Observable<BaseResponse<SiteListRes>> getFavorList(@Path(ApiConfig.VERSION) String version,
                                                    @Header(ApiConfig.HEADER_TOKEN) String token,
                                                    @Body BaseRequest request);

    /**
     * 取消收藏接口
     */
    @POST("ucenter/{version}/api/site/batch/store/cancel")
    Observable<BaseResponse> delFavor(@Path(ApiConfig.VERSION) String version,
                                       @Header(ApiConfig.HEADER_TOKEN) String token,
                                       @Body BaseRequest request);

    /*************************************
     * CHARGER
     **************************************/

    /**
     * 订阅电桩接口
     */
    @POST("charger/{version}/api/pile/subscribe")
    Observable<BaseResponse<SubscribeRes>> subscribePile(@Path(ApiConfig.VERSION) String version,
                                                @Header(ApiConfig.HEADER_TOKEN) String token,
                                                @Body BaseRequest request);

    /**
     * 取消订阅（预约）接口
     */
    @POST("charger/{version}/api/pile/unsubscribe")
    Observable<BaseResponse> unSubscribePile(@Path(ApiConfig.VERSION) String version,
                                          @Header(ApiConfig.HEADER_TOKEN) String token,
                                          @Body BaseRequest request);

    /**
     * 充电中/预约中接口
     */
    @POST("charger/{version}/api/order/chargingorbooking")
    Observable<BaseResponse<ChargeOrBookRes>> queryChargeOrBook(@Path(ApiConfig.VERSION) String version,
                                               @Header(ApiConfig.HEADER_TOKEN) String token,
                                               @Body BaseRequest request);

    /**
     * 待支付接口
     */
    @POST("charger/{version}/api/order/unpaid")
    Observable<BaseResponse<ChargeOrBookRes>> queryUnpaid(@Path(ApiConfig.VERSION) String version,
                                               @Header(ApiConfig.HEADER_TOKEN) String token,
                                               @Body BaseRequest request);

    /**
     * 订单列表
     */
    @POST("charger/{version}/api/order/list")
    Observable<BaseResponse<OrderListRes>> getOrderList(@Path(ApiConfig.VERSION) String version,
                                                 @Header(ApiConfig.HEADER_TOKEN) String token,
                                                 @Body BaseRequest request);

    /**
     * 订单详情
     */
    @POST("charger/{version}/api/order/detail")
    Observable<BaseResponse<OrderDetailRes>> getOrderDetail(@Path(ApiConfig.VERSION) String version,
                                                       @Header(ApiConfig.HEADER_TOKEN) String token,
                                                       @Body BaseRequest request);

    /**
     * 预约列表
     */
    @POST("charger/{version}/api/booking/list")
    Observable<BaseResponse<ReserveListRes>> getReserveList(@Path(ApiConfig.VERSION) String version,
                                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                                         @Body BaseRequest request);

    /**
     * 预约详情
     */
    @POST("charger/{version}/api/booking/detail")
    Observable<BaseResponse<ReserveDetailRes>> getReserveDetail(@Path(ApiConfig.VERSION) String version,
                                                               @Header(ApiConfig.HEADER_TOKEN) String token,
                                                               @Body BaseRequest request);

    /**
     * 锁定接口
     */
    @POST("charger/{version}/api/charge/pile/lock")
    Observable<BaseResponse<PreChargeRes>> lockPile(@Path(ApiConfig.VERSION) String version,
                                               @Header(ApiConfig.HEADER_TOKEN) String token,
                                               @Body BaseRequest request);

    /**
     * 开始充电
     */
    @POST("charger/{version}/api/charge/start")
    Observable<BaseResponse<ChargeDetailRes>> startCharge(@Path(ApiConfig.VERSION) String version,
                                                     @Header(ApiConfig.HEADER_TOKEN) String token,
                                                     @Body BaseRequest request);

    /**
     * 充电详情
     */
    @POST("charger/{version}/api/charge/detail")
    Observable<BaseResponse<ChargeDetailRes>> getChargeDetail(@Path(ApiConfig.VERSION) String version,
                                                         @Header(ApiConfig.HEADER_TOKEN) String token,
                                                         @Body BaseRequest request);

    /**
     * 充电详情精简版
     */
    @POST("charger/{version}/api/charge/detail/simple")
    Observable<BaseResponse<ChargeSimpleRes>> getChargeSimple(@Path(ApiConfig.VERSION) String version,
                                                               @Header(ApiConfig.HEADER_TOKEN) String token,
                                                               @Body BaseRequest request);

    /**
     * 停止充电
     */
    @POST("charger/{version}/api/charge/stop")
    Observable<BaseResponse<ChargeDetailRes>> stopCharge(@Path(ApiConfig.VERSION) String version,
                                                    @Header(ApiConfig.HEADER_TOKEN) String token,
                                                    @Body BaseRequest request);

    /**********************************
     * MERCHANT
     **********************************/

    /**
     * 获取附近电站地区列表
     */
    @POST("md/{version}/api/site/location/nearby")
    Observable<BaseResponse<AreaRes>> getArea(@Path(ApiConfig.VERSION) String version,
                                                 @Body BaseRequest request);

    /**
     * 获取站点列表
     */
    @POST("md/{version}/api/site/list")
    Observable<BaseResponse<SiteListRes>> getMapSites(@Path(ApiConfig.VERSION) String version,
                                               @Body BaseRequest request);

    /**
     * 获取站点简单信息
     */
    @POST("md/{version}/api/site/simple")
    Observable<BaseResponse<SiteSimpleRes>> getSiteSimple(@Path(ApiConfig.VERSION) String version,
                                                     @Header(ApiConfig.HEADER_TOKEN) String token,
                                                     @Body BaseRequest request);

    /**
     * 获取线路范围内电站
     */
    @POST("md/{version}/api/site/route/range/list")
    Observable<BaseResponse<SiteListRes>> getRouteSites(@Path(ApiConfig.VERSION) String version,
                                                           @Header(ApiConfig.HEADER_TOKEN) String token,
                                                           @Body BaseRequest request);

    /**
     * 搜索周边电站
     */
    @POST("md/{version}/api/site/nearby/list")
    Observable<BaseResponse<SiteListRes>> getSiteList(@Path(ApiConfig.VERSION) String version,
                                                     @Body BaseRequest request);

    /**
     * 获取预约界面数据
     */
    @POST("md/{version}/api/site/subscribe/index")
    Observable<BaseResponse<PreReserveRes>> getPreReserve(@Path(ApiConfig.VERSION) String version,
                                                     @Header(ApiConfig.HEADER_TOKEN) String token,
                                                     @Body BaseRequest request);


    /**
     * 获取站点详情
     */
    @POST("md/{version}/api/site/detail")
    Observable<BaseResponse<SiteDetailRes>> getSiteDetail(@Path(ApiConfig.VERSION) String version,
                                                     @Header(ApiConfig.HEADER_TOKEN) String token,
                                                     @Body BaseRequest request);

    /**
     * 查看枪头接口
     */
    @POST("md/{version}/api/interface/list")
    Observable<BaseResponse<PileListRes>> getPileList(@Path(ApiConfig.VERSION) String version,
                                               @Body BaseRequest request);

    /**
     * 获取站点评论
     */
    @POST("md/{version}/api/site/comment/list")
    Observable<BaseResponse<CommentListRes>> getCommentList(@Path(ApiConfig.VERSION) String version,
                                                     @Header(ApiConfig.HEADER_TOKEN) String token,
                                                     @Body BaseRequest request);

    /**
     * 评论标签列表
     */
    @POST("md/{version}/api/site/comment/tag/list")
    Observable<BaseResponse<ComTagRes>> getComTags(@Path(ApiConfig.VERSION) String version,
                                                 @Body BaseRequest request);

    /**
     * 获取评论tags
     */
    @POST("md/{version}/api/site/comment/tag/get")
    Observable<BaseResponse<ComTagRes>> getComTag(@Path(ApiConfig.VERSION) String version,
                                                 @Header(ApiConfig.HEADER_TOKEN) String token,
                                                 @Body BaseRequest request);

    /**
     * 获取电站价格详情
     */
    @POST("md/{version}/api/site/price/template/detail")
    Observable<BaseResponse<PriceDetailRes>> getPriceDetail(@Path(ApiConfig.VERSION) String version,
                                                       @Body BaseRequest request);

    /**
     * 发表评论
     */
    @POST("md/{version}/api/site/comment/create")
    Observable<BaseResponse> createCom(@Path(ApiConfig.VERSION) String version,
                                        @Header(ApiConfig.HEADER_TOKEN) String token,
                                        @Body BaseRequest request);

    /**
     * 提交电站纠错
     */
    @POST("md/{version}/api/site/correction")
    Observable<BaseResponse> correctSite(@Path(ApiConfig.VERSION) String version,
                                      @Header(ApiConfig.HEADER_TOKEN) String token,
                                      @Body BaseRequest request);

    /**
     * 点赞接口
     */
    @POST("md/{version}/api/site/comment/like")
    Observable<BaseResponse> likeCom(@Path(ApiConfig.VERSION) String version,
                                    @Header(ApiConfig.HEADER_TOKEN) String token,
                                    @Body BaseRequest request);

    /**
     * 取消点赞接口
     */
    @POST("md/{version}/api/site/comment/like/cancel")
    Observable<BaseResponse> cancelLikeCom(@Path(ApiConfig.VERSION) String version,
                                    @Header(ApiConfig.HEADER_TOKEN) String token,
                                    @Body BaseRequest request);
}
