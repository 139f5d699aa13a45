package com.example.mutapp.bean;

import java.util.List;

/**
 * One page of the activity list: data.act holds the activities and data.hasmore tells whether a
 * further page exists.
 */
public class ActivityListBean {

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

        private List<ActBean> act;
        private boolean hasmore;

        public List<ActBean> getAct() {
            return act;
        }

        public boolean isHasmore() {
            return hasmore;
        }

        /**
         * smeta is the image URL and text the HTML body shown when the activity is opened.
         */
        public static class ActBean {

            private String title;
            private String smeta;
            private String text;
            private String time;

            public String getTitle() {
                return title;
            }

            public String getSmeta() {
                return smeta;
            }

            public String getText() {
                return text;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
