/*
 * Holds a reply whose data is a single object rather than a list, and that object nests two lists
 * of differently typed entries. Reading runs from the outer code and message through getData to
 * the summary fields, then through getXianhuo and getQihuo down to the entries. Every level is a
 * plain holder: setters store what they are given, getters return the same references, and nothing
 * is computed, copied or checked. Each object and list stays null until set, so a reader walking
 * down the levels must test each one.
 */
package com.example.mutapp.bean;

import java.util.List;

public class PositionBean {

    /**
     * Reads 0 when never set, the same as an explicit 0.
     */
    private int code;
    private String message;
    /**
     * A single DataBean, unlike the list-valued data of BuyHistoryBean and OffsetValueBean. Null
     * until setData runs.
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
     * Static, so it can be built without an outer PositionBean. It combines ten text fields with
     * two lists of nested entries.
     */
    public static class DataBean {

        private String id;
        private String pinzhong;
        private String uid;
        /**
         * total_assets through total_capital are kept as text with no conversion. A caller summing
         * or comparing them must parse each one and deal with null. The underscores carry into the
         * accessor names, as in getTotal_assets.
         */
        private String total_assets;
        private String total_loss;
        private String desirable;
        private String available;
        private String total_value;
        private String total_capital;
        private String time;
        /**
         * Null until setXianhuo runs. The list is stored as passed, so adding to it later through
         * either reference changes what this object returns too.
         */
        private List<XianhuoBean> xianhuo;
        /**
         * Holds QihuoBean entries, a different element type from xianhuo, so the two lists cannot
         * be swapped or merged without converting entries.
         */
        private List<QihuoBean> qihuo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPinzhong() {
            return pinzhong;
        }

        public void setPinzhong(String pinzhong) {
            this.pinzhong = pinzhong;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTotal_assets() {
            return total_assets;
        }

        public void setTotal_assets(String total_assets) {
            this.total_assets = total_assets;
        }

        public String getTotal_loss() {
            return total_loss;
        }

        public void setTotal_loss(String total_loss) {
            this.total_loss = total_loss;
        }

        public String getDesirable() {
            return desirable;
        }

        public void setDesirable(String desirable) {
            this.desirable = desirable;
        }

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public String getTotal_value() {
            return total_value;
        }

        public void setTotal_value(String total_value) {
            this.total_value = total_value;
        }

        public String getTotal_capital() {
            return total_capital;
        }

        public void setTotal_capital(String total_capital) {
            this.total_capital = total_capital;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<XianhuoBean> getXianhuo() {
            return xianhuo;
        }

        public void setXianhuo(List<XianhuoBean> xianhuo) {
            this.xianhuo = xianhuo;
        }

        public List<QihuoBean> getQihuo() {
            return qihuo;
        }

        public void setQihuo(List<QihuoBean> qihuo) {
            this.qihuo = qihuo;
        }

        /**
         * Entry type for the xianhuo list. It shares six field names with QihuoBean (shoushu,
         * chicjunj, drift, gm_staut, jiancjia, pz_name_za) and differs only in having breed where
         * QihuoBean has hexuehao.
         */
        public static class XianhuoBean {

            /**
             * All seven fields are text and default to null. The getters are declared in a
             * different order from the fields, which does not affect behavior.
             */
            private String breed;
            private String shoushu;
            private String chicjunj;
            private String drift;
            private String gm_staut;
            private String jiancjia;
            private String pz_name_za;

            public String getPz_name_za() {
                return pz_name_za;
            }

            public void setPz_name_za(String pz_name_za) {
                this.pz_name_za = pz_name_za;
            }

            public String getGm_staut() {
                return gm_staut;
            }

            public void setGm_staut(String gm_staut) {
                this.gm_staut = gm_staut;
            }

            public String getBreed() {
                return breed;
            }

            public void setBreed(String breed) {
                this.breed = breed;
            }

            public String getShoushu() {
                return shoushu;
            }

            public void setShoushu(String shoushu) {
                this.shoushu = shoushu;
            }

            public String getJiancjia() {
                return jiancjia;
            }

            public void setJiancjia(String jiancjia) {
                this.jiancjia = jiancjia;
            }

            public String getChicjunj() {
                return chicjunj;
            }

            public void setChicjunj(String chicjunj) {
                this.chicjunj = chicjunj;
            }

            public String getDrift() {
                return drift;
            }

            public void setDrift(String drift) {
                this.drift = drift;
            }

        }

        /**
         * Entry type for the qihuo list. It shares no supertype with XianhuoBean, so code handling
         * both must treat them separately, even for the six common fields.
         */
        public static class QihuoBean {

            /**
             * hexuehao takes the place that breed holds in XianhuoBean. Like the other six fields,
             * it is text and is not checked here.
             */
            private String hexuehao;
            private String shoushu;
            private String jiancjia;
            private String chicjunj;
            private String drift;
            private String gm_staut;
            private String pz_name_za;

            public String getPz_name_za() {
                return pz_name_za;
            }

            public void setPz_name_za(String pz_name_za) {
                this.pz_name_za = pz_name_za;
            }

            public String getGm_staut() {
                return gm_staut;
            }

            public void setGm_staut(String gm_staut) {
                this.gm_staut = gm_staut;
            }

            public String getHexuehao() {
                return hexuehao;
            }

            public void setHexuehao(String hexuehao) {
                this.hexuehao = hexuehao;
            }

            public String getShoushu() {
                return shoushu;
            }

            public void setShoushu(String shoushu) {
                this.shoushu = shoushu;
            }

            public String getJiancjia() {
                return jiancjia;
            }

            public void setJiancjia(String jiancjia) {
                this.jiancjia = jiancjia;
            }

            public String getChicjunj() {
                return chicjunj;
            }

            public void setChicjunj(String chicjunj) {
                this.chicjunj = chicjunj;
            }

            public String getDrift() {
                return drift;
            }

            /**
             * A plain overwrite like every setter in this file; passing null clears the value.
             */
            public void setDrift(String drift) {
                this.drift = drift;
            }


        }
    }
}
