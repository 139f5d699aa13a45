/*
 * Holds a reply with an int code, a text message and one detail object of fourteen String fields,
 * each with a plain get and set pair. Values pass straight through: setters store, getters return,
 * and nothing is parsed, checked or derived. A new instance reads code 0 and null for everything
 * else.
 */
package com.example.mutapp.bean;

public class ProductDetailBean {

    /**
     * 0 when unset, indistinguishable from an explicit 0.
     */
    private int code;
    private String message;
    /**
     * A single object that is null until setData runs, so callers must test it before reading its
     * fields.
     */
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
     * Static nested type that can be created without an outer ProductDetailBean.
     */
    public static class DataBean {

        /**
         * fid and id are separate fields with no link enforced between them.
         */
        private String fid;
        private String id;
        private String name;
        private String p_type;
        private String profit;
        private String specs;
        /**
         * Kept as one String, with no splitting or list form provided here.
         */
        private String tags;
        private String investment;
        private String term;
        private String smeta_title;
        private String smeta;
        private String investment_goods;
        private String pay_ways;
        /**
         * Text rather than boolean, so a caller reading it as a flag must compare its text and
         * handle null, which it holds until set.
         */
        private String is_favorites;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getIs_favorites() {
            return is_favorites;
        }

        public void setIs_favorites(String is_favorites) {
            this.is_favorites = is_favorites;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getP_type() {
            return p_type;
        }

        public void setP_type(String p_type) {
            this.p_type = p_type;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getSpecs() {
            return specs;
        }

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getInvestment() {
            return investment;
        }

        public void setInvestment(String investment) {
            this.investment = investment;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public String getSmeta_title() {
            return smeta_title;
        }

        public void setSmeta_title(String smeta_title) {
            this.smeta_title = smeta_title;
        }

        public String getSmeta() {
            return smeta;
        }

        public void setSmeta(String smeta) {
            this.smeta = smeta;
        }

        public String getInvestment_goods() {
            return investment_goods;
        }

        public void setInvestment_goods(String investment_goods) {
            this.investment_goods = investment_goods;
        }

        public String getPay_ways() {
            return pay_ways;
        }

        /**
         * The last setter; like the rest, it overwrites the value without checks.
         */
        public void setPay_ways(String pay_ways) {
            this.pay_ways = pay_ways;
        }
    }
}
