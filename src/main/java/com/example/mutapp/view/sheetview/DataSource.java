/*
 * Holds the table data for a sheet view: one header and a list of rows, each made of a single
 * fixed left cell and a list of right-hand cells. ValueSource adds nothing to TitleSource, so the
 * header and every row share the same left and right accessors. Every field stays null until its
 * setter is called.
 */
package com.example.mutapp.view.sheetview;

import java.util.List;

/**
 * FuckMutView的数据源：表头和每一行，左边一列固定，右边多列
 */
public class DataSource {

    private TitleSource title;
    /**
     * One entry per row, in display order.
     */
    private List<ValueSource> value;

    public TitleSource getTitle() {
        return title;
    }

    public void setTitle(TitleSource title) {
        this.title = title;
    }

    public List<ValueSource> getValue() {
        return value;
    }

    public void setValue(List<ValueSource> value) {
        this.value = value;
    }

    /**
     * 表头
     */
    public static class TitleSource {
        private String left;
        /**
         * One entry per right-hand column.
         */
        private List<String> right;

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public List<String> getRight() {
            return right;
        }

        public void setRight(List<String> right) {
            this.right = right;
        }
    }

    /**
     * 一行数据，和表头一样是左边一格、右边多格
     */
    public static class ValueSource extends TitleSource {
    }
}
