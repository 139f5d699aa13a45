/*
 * Carries a reply with an int code, a text message and a list of entry objects whose fields are
 * all Strings. Its shape matches BuyHistoryBean field for field, yet the two are separate types.
 * Each setter keeps the reference it gets and each getter hands the same one back, with no copying
 * or checks, so the list is shared with whoever supplied it. Until set, code reads 0 and message
 * and data read null.
 */
package com.example.mutapp.bean;

import java.util.List;

public class OffsetValueBean {

    /**
     * An int, so an unset code and a code of 0 both read 0.
     */
    private int code;
    private String message;
    /**
     * Null until setData runs, so a caller calling getData().size() on a fresh object gets a
     * NullPointerException. An empty list is kept as empty.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type that can be created without an enclosing OffsetValueBean. Its fields and
     * accessors mirror BuyHistoryBean.DataBean, so a change to one does not carry over to the
     * other.
     */
    public static class DataBean {

        /**
         * Every field below is a String that defaults to null. Format and range are not checked,
         * so numeric use needs parsing by the caller.
         */
        private String id;
        private String time;
        private String dvalue;
        private String pvalue;
        private String profit;
        /**
         * qbreed through qprofit and xbreed through xprofit are two six-field groups with the same
         * suffixes. The class keeps them independent and enforces no pairing between them.
         */
        private String qbreed;
        private String qbuy;
        private String qcount;
        private String qjcprice;
        private String qpcprice;
        private String qprofit;
        private String xbreed;
        private String xbuy;
        private String xcount;
        private String xjcprice;
        private String xpcprice;
        private String xprofit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDvalue() {
            return dvalue;
        }

        public void setDvalue(String dvalue) {
            this.dvalue = dvalue;
        }

        public String getPvalue() {
            return pvalue;
        }

        public void setPvalue(String pvalue) {
            this.pvalue = pvalue;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getQbreed() {
            return qbreed;
        }

        public void setQbreed(String qbreed) {
            this.qbreed = qbreed;
        }

        public String getQbuy() {
            return qbuy;
        }

        public void setQbuy(String qbuy) {
            this.qbuy = qbuy;
        }

        public String getQcount() {
            return qcount;
        }

        public void setQcount(String qcount) {
            this.qcount = qcount;
        }

        public String getQjcprice() {
            return qjcprice;
        }

        public void setQjcprice(String qjcprice) {
            this.qjcprice = qjcprice;
        }

        public String getQpcprice() {
            return qpcprice;
        }

        public void setQpcprice(String qpcprice) {
            this.qpcprice = qpcprice;
        }

        public String getQprofit() {
            return qprofit;
        }

        public void setQprofit(String qprofit) {
            this.qprofit = qprofit;
        }

        public String getXbreed() {
            return xbreed;
        }

        public void setXbreed(String xbreed) {
            this.xbreed = xbreed;
        }

        public String getXbuy() {
            return xbuy;
        }

        public void setXbuy(String xbuy) {
            this.xbuy = xbuy;
        }

        public String getXcount() {
            return xcount;
        }

        public void setXcount(String xcount) {
            this.xcount = xcount;
        }

        public String getXjcprice() {
            return xjcprice;
        }

        public void setXjcprice(String xjcprice) {
            this.xjcprice = xjcprice;
        }

        public String getXpcprice() {
            return xpcprice;
        }

        public void setXpcprice(String xpcprice) {
            this.xpcprice = xpcprice;
        }

        public String getXprofit() {
            return xprofit;
        }

        /**
         * Setters return void, so calls cannot be chained. Each call replaces the previous value
         * outright.
         */
        public void setXprofit(String xprofit) {
            this.xprofit = xprofit;
        }
    }
}
