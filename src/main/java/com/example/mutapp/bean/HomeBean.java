/*
 * Holds the parsed home page reply: a status code and message, then a data object with three lists
 * for the carousel, activities and counsel items. Only the top level has setters. The nested types
 * expose getters only, so their private fields can be set from outside only through reflection. An
 * image field holds a URL for a loader, and a text field holds HTML for display.
 */
package com.example.mutapp.bean;

import java.util.List;

/**
 * The home page: the banner pictures (carousel), the activities and the news items (counsel).
 */
public class HomeBean {

    /**
     * code reads 0 and message null when the reply leaves them out.
     */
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
     * Any of the three lists is null when the reply lacks that key, so a caller checks before
     * iterating.
     */
    public static class DataBean {

        private List<CarouselBean> carousel;
        private List<ActivityBean> activity;
        private List<CounselBean> counsel;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public List<CounselBean> getCounsel() {
            return counsel;
        }

        /**
         * picture is the full image URL.
         */
        public static class CarouselBean {

            /**
             * Kept as a single String, so a missing picture reaches the image loader as null.
             */
            private String picture;

            public String getPicture() {
                return picture;
            }
        }

        /**
         * text is the HTML body and smeta the image URL.
         */
        public static class ActivityBean {

            private String title;
            private String text;
            private String smeta;

            public String getTitle() {
                return title;
            }

            public String getText() {
                return text;
            }

            public String getSmeta() {
                return smeta;
            }
        }

        /**
         * Like ActivityBean, plus is_top, "1" for an item marked hot.
         */
        public static class CounselBean {

            private String title;
            private String text;
            private String smeta;
            /**
             * A String, so test it with "1".equals(is_top): null or any other value then counts as
             * not hot.
             */
            private String is_top;

            public String getTitle() {
                return title;
            }

            public String getText() {
                return text;
            }

            public String getSmeta() {
                return smeta;
            }

            public String getIs_top() {
                return is_top;
            }
        }
    }
}
