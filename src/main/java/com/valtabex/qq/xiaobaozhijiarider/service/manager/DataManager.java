/*
 * Wraps the Retrofit endpoint interface so that screens call plain methods instead of building
 * requests. Most methods forward their arguments straight to the matching RetrofitService call,
 * and four of them fix the type argument to 3. Five methods pack their arguments into a HashMap,
 * serialize it with Gson and send it as a JSON RequestBody. Each method returns the Observable
 * that Retrofit produces, so no request is made until something subscribes, and the result arrives
 * wrapped in BaseResultEntity.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.manager;

import android.content.Context;
import android.util.Log;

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
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DataManager {
    /**
     * Obtained once in the constructor and shared by every method, so all calls go through this
     * one service.
     */
    private RetrofitService mRetrofitService;

    /**
     * The context is used only to reach RetrofitHelper.getInstance; the service it returns is kept
     * for the life of this object.
     */
    public DataManager(Context context) {
        mRetrofitService = RetrofitHelper.getInstance(context).getService();
    }

    public Observable<BaseResultEntity<AppUpdateEntity>> getAppUpdateInfo() {
        return mRetrofitService.getAppUpdateInfo();
    }

    /**
     * The service's type field is fixed to 3 here, as it is in judgePhoneExist, phoneCodeLoginApp
     * and forgetPassword, so callers cannot choose it.
     */
    public Observable<BaseResultEntity<LoginEntity>> goToLogin(String username, String password) {
        return mRetrofitService.gotoLogin(username, password, 3);
    }

    /**
     * Sends the number and the fixed type as query parameters; a result with no payload comes back
     * as BaseResultEntity<Object>.
     */
    public Observable<BaseResultEntity<Object>> judgePhoneExist(String username) {
        return mRetrofitService.judgePhoneExist(username, 3);
    }

    /**
     * Unlike the login calls, the type here comes from the caller and is not fixed.
     */
    public Observable<BaseResultEntity<Object>> sendVerificationCode(String mobile, int type) {
        return mRetrofitService.sendVerificationCode(mobile, type);
    }

    public Observable<BaseResultEntity<ConfigEntity>> getAppConfig() {
        return mRetrofitService.getAppConfig();
    }

    public Observable<BaseResultEntity<Object>> certificationAndBindNewPhone(String authCode, String phone, int type) {
        return mRetrofitService.certificationAndBindNewPhone(authCode, phone, type);
    }

    /**
     * Sent as a JSON body rather than as form fields. The map becomes, for example,
     * {"authCode":"a","mobile":"m","password":"p","schoolId":12,"type":1}, with schoolId and type
     * boxed and written as JSON numbers. Under Gson's default settings, a null string value drops
     * its key from the JSON instead of sending null.
     */
    public Observable<BaseResultEntity<RegisterEntity>> registerApp(String authCode, String mobile, String password, int schoolId, int type) {
        Map<String, Object> params = new HashMap<>();

        params.put("authCode", authCode);
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("schoolId", schoolId);
        params.put("type", type);

        Gson gson = new Gson();
        String json = gson.toJson(params);
        //构建body
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.registerAccount(body);
    }

    public Observable<BaseResultEntity<List<SchoolEntity>>> getSchoolNameList(String searchName) {
        return mRetrofitService.getSchoolNameList(searchName);
    }

    public Observable<BaseResultEntity<LoginEntity>> phoneCodeLoginApp(String authCode, String mobile) {
        return mRetrofitService.phoneCodeLoginApp(authCode, mobile, 3);
    }

    /**
     * The caller's type is passed straight through as a query parameter next to the code.
     */
    public Observable<BaseResultEntity<ThreeLoginEntity>> threePartLoginApp(String code, int type) {
        return mRetrofitService.threePartLoginApp(code, type);
    }

    /**
     * openId and unionId both go in the JSON body; if either is null, Gson's default settings
     * leave that key out rather than sending null.
     */
    public Observable<BaseResultEntity<ThreeLoginEntity>> threePartBindPhone(String authCode, String mobile, String openId, String unionId) {
        Map<String, Object> params = new HashMap<>();

        params.put("authCode", authCode);
        params.put("mobile", mobile);
        params.put("openId", openId);
        params.put("unionId", unionId);

        Gson gson = new Gson();
        String json = gson.toJson(params);
        Log.i("json", json);
        //构建body
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.threePartBindPhone(body);
    }

    public Observable<BaseResultEntity<Object>> forgetPassword(String authCode, String mobile, String password) {
        // Type is fixed to 3 here as well, and the new password is sent as a form field alongside
        // the code and the mobile number.
        return mRetrofitService.forgetPassword(authCode, mobile, password, 3);
    }

    /**
     * The caller's state is sent as the service's type query parameter. A null day leaves that
     * parameter out of the URL, because Retrofit omits null query values.
     */
    public Observable<BaseResultEntity<PageEntityOne<OrderTaskEntity>>> getOrderTaskList(int pageNo, int state, String day) {
        return mRetrofitService.getOrderTaskList(pageNo, state, day);
    }

    public Observable<BaseResultEntity<OrderTaskEntity>> getOrderDetailData(int id) {
        return mRetrofitService.getOrderDetailData(id);
    }

    public Observable<BaseResultEntity<Object>> userConfirmOrder(int id, int type) {
        return mRetrofitService.userConfirmOrder(id, type);
    }

    public Observable<BaseResultEntity<Object>> userReceiveOrder(int id) {
        return mRetrofitService.userReceiveOrder(id);
    }

    /**
     * The Part must already carry its form-data name and file body; this method adds nothing to
     * it.
     */
    public Observable<BaseResultEntity<String>> updateSinglePic(MultipartBody.Part file) {
        return mRetrofitService.uploadSingleImage(file);
    }

    public Observable<BaseResultEntity<PersonalEntity>> getHorseManInfo() {
        return mRetrofitService.getHorseManInfo();
    }

    /**
     * Nine arguments become one JSON object. headImg is written under the key headImage, while
     * every other key matches its parameter name. Type is the only number, and any null string is
     * dropped from the JSON.
     */
    public Observable<BaseResultEntity<Object>> riderCommitCertification(String idCardFront, String idCardBack, String truename, String idCardNo, String studentCard, String headImg, int type, String ocrTruename, String ocrIdCardNo) {
        Map<String, Object> params = new HashMap<>();

        params.put("idCardFront", idCardFront);
        params.put("idCardBack", idCardBack);
        params.put("truename", truename);
        params.put("idCardNo", idCardNo);
        params.put("studentCard", studentCard);
        params.put("headImage", headImg);
        params.put("type", type);
        params.put("ocrTruename", ocrTruename);
        params.put("ocrIdCardNo", ocrIdCardNo);

        Gson gson = new Gson();
        String json = gson.toJson(params);
        // Only the field names are logged: the values are the rider's name, ID number and photos.
        Log.i("json", params.keySet().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.riderCommitCertification(body);
    }

    public Observable<BaseResultEntity<CertificationInfoEntity>> getCertificationInfo() {
        return mRetrofitService.getCertificationInfo();
    }

    public Observable<BaseResultEntity<UserInfoEntity>> getUserInfoData() {
        return mRetrofitService.getUserInfoData();
    }

    /**
     * The image travels as a multipart part, while type goes in the URL query of the same request.
     */
    public Observable<BaseResultEntity<OCREntity>> getOCRInfo(MultipartBody.Part imgs, int type) {
        return mRetrofitService.getOCRInfo(imgs, type);
    }

    public Observable<BaseResultEntity<BankCardEntity>> getBankCard() {
        return mRetrofitService.getBankCard();
    }

    /**
     * Both values go in the URL query string, not in a request body.
     */
    public Observable<BaseResultEntity<Object>> addBankCard(String account, String bankCard) {
        return mRetrofitService.addBankCard(account, bankCard);
    }

    public Observable<BaseResultEntity<PageEntity<IncomeDetailEntity>>> getBillDetail(int pageNo, int type) {
        return mRetrofitService.getBillDetail(pageNo, type);
    }

    public Observable<BaseResultEntity<WithdrawConfigEntity>> getWithdrawConfig() {
        return mRetrofitService.getWithdrawConfig();
    }

    /**
     * Because price is a double, Gson writes it with a decimal point: a price of 25 and a type of
     * 1 become {"price":25.0,"type":1}. Key order follows HashMap iteration and is not fixed.
     */
    public Observable<BaseResultEntity<Object>> startWithdrawMoney(double price, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("price", price);
        params.put("type", type);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Log.i("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.startWithdrawMoney(body);
    }

    public Observable<BaseResultEntity<Integer>> getOrderMessageNum() {
        return mRetrofitService.getOrderMessageNum();
    }

    public Observable<BaseResultEntity<PageEntity<FirstMessageEntity>>> getFirstMessage(int pageNo) {
        return mRetrofitService.getFirstMessage(pageNo);
    }

    public Observable<BaseResultEntity<Object>> cancellationUser() {
        return mRetrofitService.cancellationUser();
    }

    public Observable<BaseResultEntity<Object>> modifyPassword(String newPsw, String oldPsw, int type) {
        return mRetrofitService.modifyPassword(newPsw, oldPsw, type);
    }

    public Observable<BaseResultEntity<String>> deleteOrder(int orderId) {
        return mRetrofitService.deleteOrder(orderId);
    }

    public Observable<BaseResultEntity<Integer>> exitLogin() {
        return mRetrofitService.exitLogin();
    }

    /**
     * Same shape as getOrderTaskList but against the express endpoints, and here the caller's
     * value is already named type.
     */
    public Observable<BaseResultEntity<PageEntityOne<ExpressOrderEntity>>> getMyExpressOrder(int pageNo, int type, String day) {
        return mRetrofitService.getMyExpressOrder(pageNo, type, day);
    }

    public Observable<BaseResultEntity<Object>> expressReceiveOrder(int id) {
        return mRetrofitService.expressReceiveOrder(id);
    }

    public Observable<BaseResultEntity<Object>> expressGetAndDelivery(int id, int type) {
        return mRetrofitService.expressGetAndDelivery(id, type);
    }

    public Observable<BaseResultEntity<ExpressOrderDetailEntity>> getExpressOrderDetailEntity(int id) {
        return mRetrofitService.getExpressOrderDetailEntity(id);
    }

    public Observable<BaseResultEntity<Object>> deleteExpressOrder(int orderId) {
        return mRetrofitService.deleteExpressOrder(orderId);
    }

    public Observable<BaseResultEntity<List<String>>> getReturnMoneyReason(int type) {
        return mRetrofitService.getReturnMoneyReason(type);
    }

    public Observable<BaseResultEntity<CancelOrderDetailEntity>> getCancelOrderDetailData(int id) {
        return mRetrofitService.getCancelOrderDetailData(id);
    }

    public Observable<BaseResultEntity<Object>> recallCancelOrder(int id) {
        return mRetrofitService.recallCancelOrder(id);
    }

    /**
     * Id is the only numeric field, and images is sent as one string value, not as a JSON array.
     */
    public Observable<BaseResultEntity<Object>> cancelExpressOrder(String explain, int id, String images, String refundReason) {
        Map<String, Object> params = new HashMap<>();
        params.put("explain", explain);
        params.put("id", id);
        params.put("images", images);
        params.put("refundReason", refundReason);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Log.i("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.cancelExpressOrder(body);
    }

    /**
     * All the parts go in a single multipart request, and the result payload is one String.
     */
    public Observable<BaseResultEntity<String>> updateImages(List<MultipartBody.Part> files) {
        return mRetrofitService.updateImages(files);
    }

    public Observable<BaseResultEntity<ExpressOrderNumEntity>> getExpressOrderNum() {
        return mRetrofitService.getExpressOrderNum();
    }

    /**
     * Returns the same ExpressOrderNumEntity type as getExpressOrderNum, but reads it from the
     * horsemanOrder count endpoint instead of the express one.
     */
    public Observable<BaseResultEntity<ExpressOrderNumEntity>> getFoodsOrderNum() {
        return mRetrofitService.getFoodsOrderNum();
    }

    public Observable<BaseResultEntity<Object>> messageSetLook(int id) {
        return mRetrofitService.messageSetLook(id);
    }
}
