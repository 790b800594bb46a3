/*
 * Checks 11-digit mobile numbers by their prefix and runs the 60-second resend countdown on a code
 * button.
 */
package com.valtabex.qq.xiaobaozhijiarider.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.regex.Pattern;

public class VerificationCodeUtils {
    /**
     * 判断手机号是否合法
     */
    public static boolean isMobile(String mobiles) {
        // The number must be exactly 11 digits: a listed three-digit prefix plus 8 more.
        // 13911112222 passes, but 17900000000 fails because 17[0-8] excludes 179.
        return Pattern.matches("^((13[0-9])|(15[0-9])|(16[0-9])|(17[0-8])|(18[0-9])|(19[0-9])|(14[0-9]))\\d{8}$", mobiles);
    }

    /**
     * 获取验证码的60秒倒计时
     */
    public static void startCountDown(final TextView getVerificationCode) {
        new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                getVerificationCode.setEnabled(false);
                getVerificationCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
            }

            public void onFinish() {
                getVerificationCode.setEnabled(true);
                getVerificationCode.setText("重新获取验证码");
            }
        }.start();
    }
}
