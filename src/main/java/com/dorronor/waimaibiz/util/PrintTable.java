/*
 * Holds a table for ReceiptPrinter.printTable. Each PrintColumn gives a column's map key, title
 * and byte width, and each row is a map from column key to cell text. keyField names one further
 * row value, which is printed on its own line under the row.
 */
package com.dorronor.waimaibiz.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrintTable {
    private String keyField;
    /**
     * getRows and setRows use this field, which starts as an empty list; getColumns and setColumns
     * use the field below, which stays null until setColumns is called.
     */
    private List<Map<String, String>> columns = new ArrayList<>();
    private List<PrintColumn> rows;

    public List<Map<String, String>> getRows() {
        return columns;
    }

    public List<PrintColumn> getColumns() {
        return rows;
    }

    public String getKeyField() {
        return keyField;
    }

    public void setRows(List<Map<String, String>> rows) {
        this.columns = rows;
    }

    public void setColumns(List<PrintColumn> columns) {
        rows = columns;
    }

    public void setKeyField(String keyField) {
        this.keyField = keyField;
    }

    public static class PrintColumn {
        private String key;
        private String title;
        private int width;

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public int getWidth() {
            return width;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public PrintColumn(String title, String key, int width){
            this.title = title;
            this.key = key;
            this.width = width;

        }
        public PrintColumn(){

        }
    }


}
