/*
 * Rider certification data parsed by Gson, with field names as the JSON keys. authStatus is an
 * object with a value and a name, not a bare number, so the status codes are read through
 * getAuthStatus().getValue().
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 骑手认证资料，authStatus 1未认证 2审核中 3已通过 4未通过
 */
public class CertificationInfoEntity {
    /**
     * Null when the reply omits it, so check it before calling getValue.
     */
    private StatusBean authStatus;
    private String reason;
    private String idCardFront;
    private String idCardBack;
    private String studentCard;
    private String headImage;
    private String truename;
    private String idCardNo;

    public StatusBean getAuthStatus() {
        return authStatus;
    }

    public String getReason() {
        return reason;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public String getStudentCard() {
        return studentCard;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getTruename() {
        return truename;
    }

    public String getIdCardNo() {
        return idCardNo;
    }
}
