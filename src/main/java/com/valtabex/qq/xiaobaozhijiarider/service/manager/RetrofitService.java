/*
 * Declares the app's server endpoints as a Retrofit interface; Retrofit builds the implementation
 * that DataManager calls. Each method maps to a relative path and returns an RxJava Observable of
 * BaseResultEntity, whose payload type ranges from Object to pages, lists and entities. Arguments
 * travel in four ways: form fields on @FormUrlEncoded posts, and URL query parameters, which
 * several POSTs use alone with no body. The other two are a prebuilt JSON RequestBody passed
 * through @Body, and multipart parts for uploads.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.manager;

import com.valtabex.qq.xiaobaozhijiarider.base.BaseResultEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.AppUpdateEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.BankCardEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.CancelOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.CertificationInfoEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ConfigEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderNumEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.FirstMessageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.IncomeDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.LoginEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OCREntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OrderTaskEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntityOne;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PersonalEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.RegisterEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.SchoolEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ThreeLoginEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.UserInfoEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.WithdrawConfigEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitService {
    /**
     * 获取app更新信息
     *
     * @return
     */
    @GET("config/getHorsemanApk")
    Observable<BaseResultEntity<AppUpdateEntity>> getAppUpdateInfo();

    /**
     * 通过用户名和密码登录
     *
     * @param username
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("login/passwordLogin")
    Observable<BaseResultEntity<LoginEntity>> gotoLogin(@Field("username") String username,
                                                        @Field("password") String password,
                                                        @Field("type") int type);

    /**
     * 判断号码是否存在
     *
     * @param mobile
     * @param type
     * @return
     */
    @POST("login/verificationMobile")
    Observable<BaseResultEntity<Object>> judgePhoneExist(@Query("mobile") String mobile,
                                                         @Query("type") int type);


    /**
     * 发送验证码
     *
     * @param mobile
     * @param type
     * @return
     */
    @GET("login/getVerficationCode")
    Observable<BaseResultEntity<Object>> sendVerificationCode(@Query("mobile") String mobile,
                                                              @Query("type") int type);

    /**
     * 获取配置信息
     *
     * @return
     */
    @GET("config/index")
    Observable<BaseResultEntity<ConfigEntity>> getAppConfig();

    /**
     * 更换绑定手机
     *
     * @param authCode
     * @param phone
     * @param type
     * @return
     */
    @POST("userInfo/updatePhone")
    Observable<BaseResultEntity<Object>> certificationAndBindNewPhone(@Query("authCode") String authCode,
                                                                      @Query("phone") String phone,
                                                                      @Query("type") int type);

    /**
     * 注册账号
     *
     * @param body
     * @return
     */
    @POST("login/register")
    Observable<BaseResultEntity<RegisterEntity>> registerAccount(@Body RequestBody body);

    /**
     * 得到学校名称列表
     *
     * @param schoolName
     * @return
     */
    @GET("config/schoolList")
    Observable<BaseResultEntity<List<SchoolEntity>>> getSchoolNameList(@Query("searchName") String schoolName);

    /**
     * 验证码快捷登录APP
     *
     * @param authCode
     * @param mobile
     * @param type
     * @return
     */
    @GET("login/authCodeLogin")
    Observable<BaseResultEntity<LoginEntity>> phoneCodeLoginApp(@Query("authCode") String authCode,
                                                                @Query("mobile") String mobile,
                                                                @Query("type") int type);


    /**
     * 三方登录APP
     *
     * @param code
     * @param type
     * @return
     */
    @GET("login/weChatLogin")
    Observable<BaseResultEntity<ThreeLoginEntity>> threePartLoginApp(@Query("code") String code,
                                                                     @Query("type") int type);

    /**
     * 三方登录绑定新号码
     *
     * @param body
     * @return
     */
    @POST("login/bindingMobile")
    Observable<BaseResultEntity<ThreeLoginEntity>> threePartBindPhone(@Body RequestBody body);

    /**
     * 忘记密码
     *
     * @param authCode
     * @param mobile
     * @param password
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("login/updatePassword")
    Observable<BaseResultEntity<Object>> forgetPassword(@Field("authCode") String authCode,
                                                        @Field("mobile") String mobile,
                                                        @Field("password") String password,
                                                        @Field("type") int type);

    /**
     * 得到订单准备的数据
     *
     * @param pageNo
     * @param type
     * @param day
     * @return
     */
    @GET("horsemanOrder/orderList")
    Observable<BaseResultEntity<PageEntityOne<OrderTaskEntity>>> getOrderTaskList(@Query("pageNo") int pageNo,
                                                                                  @Query("type") int type,
                                                                                  @Query("day") String day);

    /**
     * 上传单个文件
     *
     * @return
     */
    @Multipart
    @POST("upload/uploadImage")
    Observable<BaseResultEntity<String>> uploadSingleImage(@Part MultipartBody.Part file);

    /**
     * 接单
     *
     * @param id
     * @return
     */
    @POST("horsemanOrder/receiveOrder")
    Observable<BaseResultEntity<Object>> userReceiveOrder(@Query("id") int id);

    /**
     * ·确认订单(取餐和送达)
     *
     * @param id
     * @param type
     * @return
     */
    @POST("horsemanOrder/confirmOrder")
    Observable<BaseResultEntity<Object>> userConfirmOrder(@Query("id") int id,
                                                          @Query("type") int type);

    /**
     * 获取骑手订单数据
     *
     * @param id
     * @return
     */
    @GET("horsemanOrder/orderDetail")
    Observable<BaseResultEntity<OrderTaskEntity>> getOrderDetailData(@Query("id") int id);

    /**
     * 获取骑手信息
     *
     * @return
     */
    @POST("userInfo/horsemanInfo")
    Observable<BaseResultEntity<PersonalEntity>> getHorseManInfo();

    /**
     * 骑手提交认证信息
     *
     * @return
     */
    @POST("userInfo/auth/addAuth")
    Observable<BaseResultEntity<Object>> riderCommitCertification(@Body RequestBody body);

    /**
     * 得到认证信息
     *
     * @return
     */
    @GET("userInfo/auth/getAuth")
    Observable<BaseResultEntity<CertificationInfoEntity>> getCertificationInfo();

    /**
     * 刷新用户信息
     *
     * @return
     */
    @GET("userInfo/refreshInfo")
    Observable<BaseResultEntity<UserInfoEntity>> getUserInfoData();

    /**
     * 图片文字识别
     *
     * @return
     */
    @Multipart
    @POST("upload/OCRImage")
    Observable<BaseResultEntity<OCREntity>> getOCRInfo(@Part MultipartBody.Part img, @Query("type") int type);

    /**
     * 获取银行卡信息
     *
     * @return
     */
    @GET("balance/getBankCard")
    Observable<BaseResultEntity<BankCardEntity>> getBankCard();

    /**
     * 添加银行卡
     *
     * @return
     */
    @POST("balance/addBankCard")
    Observable<BaseResultEntity<Object>> addBankCard(@Query("account") String account,
                                                     @Query("bankCard") String bankCard);

    /**
     * 获取账单收益明细
     *
     * @param pageNo
     * @param type
     * @return
     */
    @GET("balance/billDetail")
    Observable<BaseResultEntity<PageEntity<IncomeDetailEntity>>> getBillDetail(@Query("pageNo") int pageNo,
                                                                               @Query("type") int type);

    /**
     * 获取提现配置信息
     *
     * @return
     */
    @GET("balance/withdrawMoney")
    Observable<BaseResultEntity<WithdrawConfigEntity>> getWithdrawConfig();

    /**
     * 提交提现
     *
     * @return
     */
    @POST("balance/addWithdrawMoney")
    Observable<BaseResultEntity<Object>> startWithdrawMoney(@Body RequestBody body);

    /**
     * 查询订单消息数量
     *
     * @return
     */
    @GET("order/my/unreadMessage")
    Observable<BaseResultEntity<Integer>> getOrderMessageNum();

    /**
     * 查询订单消息列表
     *
     * @return
     */
    @GET("order/my/message")
    Observable<BaseResultEntity<PageEntity<FirstMessageEntity>>> getFirstMessage(@Query("pageNo") int pageNO);

    /**
     * 用户注销
     *
     * @return
     */
    @POST("userInfo/cancellationUser")
    Observable<BaseResultEntity<Object>> cancellationUser();

    /**
     * 修改密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("userInfo/updatePassword")
    Observable<BaseResultEntity<Object>> modifyPassword(@Field("newPassword") String newPassword,
                                                        @Field("oldPassword") String oldPassword,
                                                        @Field("type") int type);

    /**
     * 删除订单
     *
     * @return
     */
    @GET("order/my/deleteOrder")
    Observable<BaseResultEntity<String>> deleteOrder(@Query("id") int id);

    /**
     * 注销登陆
     *
     * @return
     */
    @GET("horsemanOrder/outUser")
    Observable<BaseResultEntity<Integer>> exitLogin();

    /******************************************
     * 快递订单接口
     ******************************************/
    /**
     * 得到订单准备的数据
     *
     * @param pageNo
     * @param type
     * @param day
     * @return
     */
    @GET("express/horseman/orderList")
    Observable<BaseResultEntity<PageEntityOne<ExpressOrderEntity>>> getMyExpressOrder(@Query("pageNo") int pageNo,
                                                                                      @Query("type") int type,
                                                                                      @Query("day") String day);

    /**
     * 接单
     *
     * @param id
     * @return
     */
    @POST("express/horseman/receiveOrder")
    Observable<BaseResultEntity<Object>> expressReceiveOrder(@Query("id") int id);

    /**
     * ·确认订单(取件和送达)
     *
     * @param id
     * @param type
     * @return
     */
    @POST("express/horseman/confirmOrder")
    Observable<BaseResultEntity<Object>> expressGetAndDelivery(@Query("id") int id,
                                                               @Query("type") int type);

    /**
     * 获取快递订单详情
     *
     * @param id
     * @return
     */
    @GET("express/horseman/orderDetail")
    Observable<BaseResultEntity<ExpressOrderDetailEntity>> getExpressOrderDetailEntity(@Query("id") int id);

    /**
     * 删除订单
     *
     * @return
     */
    @GET("express/my/deleteOrder")
    Observable<BaseResultEntity<Object>> deleteExpressOrder(@Query("id") int id);

    /**
     * 得到退款原因列表
     *
     * @return
     */
    @GET("order/my/refund/applyRefundList")
    Observable<BaseResultEntity<List<String>>> getReturnMoneyReason(@Query("type") int type);

    /**
     * 获取骑手撤销订单详情
     *
     * @param id
     * @return
     */
    @GET("express/my/cancelOrderDetail")
    Observable<BaseResultEntity<CancelOrderDetailEntity>> getCancelOrderDetailData(@Query("id") int id);

    /**
     * 撤回取消订单
     *
     * @param id
     * @return
     */
    @POST("express/horseman/withdraw")
    Observable<BaseResultEntity<Object>> recallCancelOrder(@Query("id") int id);

    /**
     * 取消订单提交
     *
     * @return
     */
    @POST("express/cancelOrder")
    Observable<BaseResultEntity<Object>> cancelExpressOrder(@Body RequestBody body);

    /**
     * 上传取消原因图片
     *
     * @return
     */
    @Multipart
    @POST("upload/uploadImages")
    Observable<BaseResultEntity<String>> updateImages(@Part List<MultipartBody.Part> files);

    /**
     * 得到快递数量接口信息
     *
     * @return
     */
    @GET("express/horseman/orderCount")
    Observable<BaseResultEntity<ExpressOrderNumEntity>> getExpressOrderNum();

    /**
     * 得到订单数量信息
     *
     * @return
     */
    @GET("horsemanOrder/orderCount")
    Observable<BaseResultEntity<ExpressOrderNumEntity>> getFoodsOrderNum();

    /**
     * 消息设置已经查看
     *
     * @return
     */
    @GET("order/my/setLock")
    Observable<BaseResultEntity<Object>> messageSetLook(@Query("id") int id);
}
