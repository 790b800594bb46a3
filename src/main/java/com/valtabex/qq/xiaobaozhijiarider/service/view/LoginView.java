/*
 * Callbacks for the login flow that a presenter drives: verification codes, registration, password
 * and third-party login, password reset, code checks and the school list. BindPhoneActivity
 * implements it and reacts to the code and third-party login callbacks.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.view;

import com.valtabex.qq.xiaobaozhijiarider.base.BaseView;
import com.valtabex.qq.xiaobaozhijiarider.service.model.LoginEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.RegisterEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.SchoolEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ThreeLoginEntity;

import java.util.List;

public interface LoginView extends BaseView {
    /**
     * BindPhoneActivity keeps this string as its latest code and later hands it to the presenter's
     * code check before binding.
     */
    void getVerificationCodeSuccess(String result);

    void registerSuccess(RegisterEntity entity);

    void loginAppSuccess(LoginEntity entity);

    void threeLoginAppSuccess(ThreeLoginEntity entity);

    void forgetPassSuccess();

    /**
     * Takes no data. BindPhoneActivity responds by telling the user the entered code is wrong.
     */
    void checkVerificationCode();

    void passwordJudge(String data);

    void getSchoolList(List<SchoolEntity> list);
}
