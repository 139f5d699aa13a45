/*
 * Holds one parsed page of notices: status code and message, then data with the info list and a
 * hasmore flag. NoticeListAdapter shows the title, content and time of each info entry. Nested
 * types have getters only.
 */
package com.example.mutapp.bean;

import java.util.List;

/**
 * One page of one of the user's notice lists (orders, risk control or newest).
 */
public class NoticeListBean {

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

        /**
         * Null when the reply omits info, so check before handing it to an adapter.
         */
        private List<InfoBean> info;
        /**
         * A primitive boolean, so a reply without hasmore reads as false and paging stops.
         */
        private boolean hasmore;

        public List<InfoBean> getInfo() {
            return info;
        }

        public boolean isHasmore() {
            return hasmore;
        }

        /**
         * One notice: its title, content and time.
         */
        public static class InfoBean {

            private String title;
            private String content;
            private String time;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
