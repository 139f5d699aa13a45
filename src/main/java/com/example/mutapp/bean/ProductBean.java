/*
 * Holds one parsed page of products: status code and message, then data with the pdata list and a
 * hasmore flag. Each PdataBean keeps one product's fields as Strings. CollectListBean reuses
 * PdataBean for a favourite's product, so changing its fields changes the shape of both replies.
 */
package com.example.mutapp.bean;

import java.util.List;

/**
 * One page of the product list: data.pdata holds the products and data.hasmore tells whether a
 * further page exists.
 */
public class ProductBean {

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

        private List<PdataBean> pdata;
        /**
         * A primitive boolean, so a reply without hasmore reads as false and no further page is
         * requested.
         */
        private boolean hasmore;

        public List<PdataBean> getPdata() {
            return pdata;
        }

        public boolean isHasmore() {
            return hasmore;
        }

        /**
         * One product. tags is comma-separated ("A,B,C") and is_open is "0" or "1". Also the
         * product of a favourite (CollectListBean).
         */
        public static class PdataBean {

            private String id;
            private String name;
            /**
             * A caller splitting on commas gets three tags from "A,B,C", but one empty tag from an
             * empty string.
             */
            private String tags;
            /**
             * profit, investment and term are text; parse them before any arithmetic, and expect
             * null when absent.
             */
            private String profit;
            private String p_type;
            private String investment;
            private String term;
            /**
             * Test it with "1".equals(is_open), so null reads as not open.
             */
            private String is_open;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTags() {
                return tags;
            }

            public String getProfit() {
                return profit;
            }

            public String getP_type() {
                return p_type;
            }

            public String getInvestment() {
                return investment;
            }

            public String getTerm() {
                return term;
            }

            public String getIs_open() {
                return is_open;
            }
        }
    }
}
