/*
 * Platform settings parsed by Gson from the server reply; each field name is its JSON key, so
 * renaming a field breaks parsing of that value, and missing keys give null.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 平台配置：协议地址、冻结规则、客服电话
 */
public class ConfigEntity {
    private String useHorsemanUrl;
    private String privacyHorsemanUrl;
    private String frozenRule;
    private String phone;

    public String getUseHorsemanUrl() {
        return useHorsemanUrl;
    }

    public String getPrivacyHorsemanUrl() {
        return privacyHorsemanUrl;
    }

    public String getFrozenRule() {
        return frozenRule;
    }

    public String getPhone() {
        return phone;
    }
}
