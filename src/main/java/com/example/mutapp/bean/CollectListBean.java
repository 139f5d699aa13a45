package com.example.mutapp.bean;

import java.util.List;

/**
 * One page of the user's favourites. Each entry wraps the collected product, which has the same
 * fields as a product list item and so reuses ProductBean.DataBean.PdataBean.
 */
public class CollectListBean {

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
         * fid is the favourite's own id; product is the collected product.
         */
        public static class InfoBean {

            private String fid;
            private ProductBean.DataBean.PdataBean product;

            public ProductBean.DataBean.PdataBean getProduct() {
                return product;
            }
        }
    }
}
