/*
 * Groups the three cells of one printed row, each a weight and text;
 * BtPrintUtil.addThreeColumnsData gives each cell 32 divided by the weight sum, times its own
 * weight, in GBK bytes.
 */
package com.common.bleutils.print;

import androidx.annotation.NonNull;

public class MutipleColumn {
    public ColumnData leftColumn;
    public ColumnData middleColumn;
    public ColumnData rightColumn;

    public static class ColumnData {
        public int weight;
        public String text;

        public ColumnData(int weight, String text) {
            this.weight = weight;
            this.text = text;
        }
    }

    public MutipleColumn(@NonNull ColumnData leftColumn, @NonNull ColumnData middleColumn, @NonNull ColumnData rightColumn) {
        this.leftColumn = leftColumn;
        this.middleColumn = middleColumn;
        this.rightColumn = rightColumn;
    }
}
