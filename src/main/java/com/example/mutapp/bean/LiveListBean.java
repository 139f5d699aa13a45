package com.example.mutapp.bean;

import java.util.List;

/**
 * One page of announcements (the live list). Its hasmore is read through NewsListBean, which has
 * the same shape.
 */
public class LiveListBean {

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

    public static class DataBean {

        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        /**
         * did is the id that notice_post takes to fetch the text.
         */
        public static class InfoBean {

            private String did;
            private String title;
            private String time;

            public String getDid() {
                return did;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
