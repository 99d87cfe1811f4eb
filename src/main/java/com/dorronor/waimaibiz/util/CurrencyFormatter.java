/*
 * Formats money amounts through one shared instance that getInstance creates lazily under a lock
 * on first use. Both format and formatAmount go through a currency NumberFormat for the default
 * locale.
 */
package com.dorronor.waimaibiz.util;

import android.text.TextUtils;

import java.text.NumberFormat;

public class CurrencyFormatter {
    static CurrencyFormatter instance;
    private NumberFormat formatter;
    private String currencySymbol;

    public CurrencyFormatter() {
        formatter = NumberFormat.getCurrencyInstance();
        // Caps the decimals at two, so 3.456 is rounded to two places.
        formatter.setMaximumFractionDigits(2);
        // A fixed symbol returned by getCurrencySymbol; the formatter itself uses the symbol of
        // the default locale.
        currencySymbol = "￥";
    }

    public static CurrencyFormatter getInstance() {
        if (instance == null) {
            synchronized (NumberFormat.class) {
                if (instance == null) {
                    instance = new CurrencyFormatter();
                }
            }
        }
        return instance;
    }

    /**
     * 格式化货币
     *
     * @param value 数值
     * @return 格式化后的值
     */
    public String format(double value) {
        return formatter.format(value);
    }

    public String formatAmount(String anmount) {
        // Null or empty input is formatted as 0 instead of being parsed.
        if (!TextUtils.isEmpty(anmount)) {
            return format(Utils2.toDouble(anmount));
        } else {
            return format(Utils2.toDouble("0"));
        }
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }


}
