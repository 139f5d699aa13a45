package com.example.mutapp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar timeline: result holds one group per date, each with its items.
 */
public class CalendarAllBean {

    /**
     * Declared as an ArrayList because CalendarFragment keeps it in an ArrayList field.
     */
    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String date;
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String msg;
        }
    }
}
