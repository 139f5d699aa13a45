/*
 * Holds the parsed login reply: status code and message at the top level, with setters, and a data
 * object whose user fields have getters only. Every field in DataBean is a String, switches and
 * the expiry date included, so a caller needing a boolean or a date parses it itself.
 */
package com.example.mutapp.bean;

/**
 * The login reply: the user's id, token (key), profile and notification switches.
 */
public class LoginBackBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * is_bind and the three *_open switches are "0" or "1"; headsmall is a path on the server;
     * datatime is the expiry date.
     */
    public static class DataBean {

        private String uid;
        private String key;
        private String nickname;
        private String headsmall;
        /**
         * backup_phone and beifen_phone are separate keys in the reply and are read independently;
         * nothing here links or compares them.
         */
        private String backup_phone;
        private String beifen_phone;
        private String is_bind;
        /**
         * Compared as "1".equals(order_open), a missing switch (null) reads as off, as do
         * risk_open and newest_open.
         */
        private String order_open;
        private String risk_open;
        private String newest_open;
        /**
         * Not parsed here, so its format is whatever the server sends.
         */
        private String datatime;

        public String getUid() {
            return uid;
        }

        public String getKey() {
            return key;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadsmall() {
            return headsmall;
        }

        public String getBackup_phone() {
            return backup_phone;
        }

        public String getBeifen_phone() {
            return beifen_phone;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public String getOrder_open() {
            return order_open;
        }

        public String getRisk_open() {
            return risk_open;
        }

        public String getNewest_open() {
            return newest_open;
        }

        public String getDatatime() {
            return datatime;
        }
    }
}
