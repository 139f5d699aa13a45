package com.example.mutapp.bean;

import java.util.List;

/**
 * One page of news: data.info holds the items and data.hasmore tells whether a further page exists.
 */
public class NewsListBean {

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
        private boolean hasmore;

        public List<InfoBean> getInfo() {
            return info;
        }

        public boolean isHasmore() {
            return hasmore;
        }

        /**
         * did is the id that notice_post takes to fetch the text; smeta is the image URL.
         */
        public static class InfoBean {

            private String did;
            private String title;
            private String time;
            private String smeta;

            public String getDid() {
                return did;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getSmeta() {
                return smeta;
            }
        }
    }
}
