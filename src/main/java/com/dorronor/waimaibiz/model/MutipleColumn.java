/*
 * Holds three text cells, left, middle and right, each paired with an int weight.
 */
package com.dorronor.waimaibiz.model;

import androidx.annotation.NonNull;

public class MutipleColumn {

    public MutipleColumn(@NonNull ColumnData leftColumn, @NonNull ColumnData middleColumn, @NonNull ColumnData rightColumn) {
        this.leftColumn = leftColumn;
        this.middleColumn = middleColumn;
        this.rightColumn = rightColumn;
    }

    /**
     * 显示三个列的对齐排列
     */
    public ColumnData leftColumn;
    public ColumnData middleColumn;
    public ColumnData rightColumn;


    public static class ColumnData{

        public ColumnData(int weight, String text) {
            this.weight = weight;
            this.text = text;
        }

        public int weight;
        public String text;
    }
}
