/*
 * Login reply parsed by Gson: a token and the user record. UserBean is reused by the register,
 * WeChat login and user info replies, so changing its fields affects all four.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 登录结果；user.type 为 2 时是骑手账号
 */
public class LoginEntity {
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Static, because Gson cannot build a non-static inner class without an enclosing instance.
     */
    public static class UserBean {
        private int id;
        private String name;
        private String mobile;
        private String headImage;
        /**
         * type and authStatus are StatusBean objects, not plain numbers; read them with getValue.
         */
        private StatusBean type;
        private int schoolId;
        private String schoolName;
        private StatusBean authStatus;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadImage() {
            return headImage;
        }

        public StatusBean getType() {
            return type;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public StatusBean getAuthStatus() {
            return authStatus;
        }
    }
}
