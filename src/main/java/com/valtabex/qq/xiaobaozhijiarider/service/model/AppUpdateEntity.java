/*
 * Update info parsed by Gson from the server reply; JSON keys must match the field names, and
 * absent keys leave null or 0, so a missing isForceUpdate reads as 0.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 服务器提供的最新版本，isForceUpdate 为 1 时强制更新
 */
public class AppUpdateEntity {
    private String downurl;
    private int versionCode;
    private String versionName;
    private int isForceUpdate;
    private String updateLog;

    public String getDownurl() {
        return downurl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getUpdateLog() {
        return updateLog;
    }
}
