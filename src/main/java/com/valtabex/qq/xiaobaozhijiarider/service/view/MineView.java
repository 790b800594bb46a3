/*
 * Callbacks for the account and "mine" screens: single picture upload, personal and user info,
 * certification submit and lookup, phone change, verification codes, app config, update data and
 * OCR results. A presenter calls the one matching each finished request.
 * CertificationAuditActivity uses only the certification lookup.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.view;

import com.valtabex.qq.xiaobaozhijiarider.base.BaseView;
import com.valtabex.qq.xiaobaozhijiarider.service.model.AppUpdateEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.CertificationInfoEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ConfigEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OCREntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PersonalEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.UserInfoEntity;

public interface MineView extends BaseView {
    /**
     * Receives the address string of the uploaded picture, not the image itself.
     */
    void uploadSinglePicSuccess(String url);

    void getPersonalInfoSuccess(PersonalEntity personalEntity);

    void addCertificationSuccess();

    /**
     * CertificationAuditActivity reads the auth status value, reason, document images, name and ID
     * number from this entity to pick which panel to show.
     */
    void getCertificationSuccess(CertificationInfoEntity entity);

    void modifyPhoneSuccess();

    void getVerificationCodeSuccess(String result);

    void getAppConfig(ConfigEntity entity);

    void getAppUpdateData(AppUpdateEntity entity);

    void getOcrInfoSuccess(OCREntity entity);

    void getUserInfoSuccess(UserInfoEntity entity);
}
