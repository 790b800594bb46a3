/*
 * Reply to an ID photo upload, parsed by Gson; the recognised name and number are null if the
 * reply omits them.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 上传的身份证照片地址及识别出的姓名和身份证号
 */
public class OCREntity {
    private String url;
    private String ocrTruename;
    private String ocrIdCardNo;

    public String getUrl() {
        return url;
    }

    public String getOcrTruename() {
        return ocrTruename;
    }

    public String getOcrIdCardNo() {
        return ocrIdCardNo;
    }
}
