/*
 * Checks the JSON of every HTTP response for a result code, then hands the response back
 * unchanged. It buffers the whole body, reads a copy of it as text and parses that into
 * BaseResultEntity. For certain codes it posts UI work to the main thread: either a toast of the
 * server message, or for 8007 a jump to LoginActivity followed by closing the tracked activities.
 * Bodies that fail to parse, and codes not listed, leave the response untouched.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.manager;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.valtabex.qq.xiaobaozhijiarider.base.BaseResultEntity;
import com.valtabex.qq.xiaobaozhijiarider.constants.AllActivitiesHolder;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.LoginActivity;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class AppHttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request goes on unmodified; only the response is examined.
        Response proceed = chain.proceed(chain.request());
        ResponseBody body = proceed.body();
        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset UTF8 = Charset.forName("UTF-8");
        Charset charset = UTF8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            // A charset named in Content-Type wins; UTF-8 is used when none is named or there is
            // no content type at all.
            charset = contentType.charset(UTF8);
        }
        // Reading a clone leaves the buffered bytes in place, so whoever receives the returned
        // response can still read its body. Reading the buffer itself would consume them.
        String json = buffer.clone().readString(charset);
        BaseResultEntity parsed;
        try {
            parsed = new Gson().fromJson(json, BaseResultEntity.class);
        } catch (JsonParseException e) {
            // Not a JSON object (an error page, an array, a file): no code to prompt, the body passes on
            parsed = null;
        }
        // Copied to a final local so that the anonymous Runnables below can capture it.
        final BaseResultEntity entity = parsed;
        if (entity != null) {
            //对于返回的状态码，进行错误提示
            switch (entity.getCode()) {
                case 500:
                case 900:
                case 8001:
                case 8002:
                case 9999:
                    // Posted to the main looper because the interceptor runs on whatever thread
                    // makes the call, while toasts and activity starts belong on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(entity.getMessage());
                        }
                    });
                    break;
                // Back to login and close every open screen
                case 8007:
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // LoginActivity is started before finishAllAct runs, so the start is
                            // issued from an activity that is still open.
                            AllActivitiesHolder.getCurrentActivity().startActivity(new Intent(AllActivitiesHolder.getCurrentActivity(), LoginActivity.class));
                            ToastUtil.showToast(entity.getMessage());
                            AllActivitiesHolder.finishAllAct();
                        }
                    });
                    break;
            }
        }
        // The same Response is returned whatever the code, so these codes are reported here and
        // still reach the caller's subscriber.
        return proceed;
    }
}
