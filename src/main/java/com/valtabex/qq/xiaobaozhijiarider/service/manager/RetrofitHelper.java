/*
 * Builds one Retrofit service whose OkHttp client stamps the current token on each request and
 * then passes the request through AppHttpInterceptor. getInstance hands out the shared helper and
 * rebuilds it when BASE_URL has changed.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.manager;

import android.content.Context;

import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：每个请求在请求头 token 中带上当前登录的 token
 */
public class RetrofitHelper {
    private static RetrofitHelper instance;
    private final String mBaseUrl;
    private final RetrofitService mRetrofitService;

    private RetrofitHelper() {
        mBaseUrl = ConstantInfo.BASE_URL;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", ConstantInfo.user_token)
                        .build()))
                .addInterceptor(new AppHttpInterceptor())
                .build();
        mRetrofitService = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    /**
     * Synchronized so that two threads cannot both build a helper.
     */
    public static synchronized RetrofitHelper getInstance(Context context) {
        // 服务器地址是一项设置，改动后重新创建
        if (instance == null || !instance.mBaseUrl.equals(ConstantInfo.BASE_URL)) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public RetrofitService getService() {
        return mRetrofitService;
    }
}
