package com.dorronor.waimaibiz.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.waimaibiz.model.SubCateInfoBean;
import com.mirara.waimaibiz.R;

import java.util.List;

/** Setters the data-binding classes call to put bound values on views. */
public class BindingAdapters {

    public static void loadImage(ImageView view, String url) {
        Utils2.loadImage(view.getContext(), view, url);
    }

    public static void setSelectedState(ImageView view, boolean selected) {
        view.setImageResource(selected ? R.mipmap.checkbox_on_bg : R.mipmap.checkbox_off_bg);
    }

    /** Shows "￥price" with the currency symbol at symbolSizeSp. */
    public static void setPrice(TextView view, String price, int symbolSizeSp) {
        String symbol = CurrencyFormatter.getInstance().getCurrencySymbol();
        SpannableString text = new SpannableString(symbol + (price == null ? "" : price));
        text.setSpan(new AbsoluteSizeSpan(symbolSizeSp, true), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    /** The chosen categories' titles, separated by "、" (empty when none is chosen, so the hint shows). */
    public static void setCateText(TextView view, List<SubCateInfoBean> cates) {
        StringBuilder text = new StringBuilder();
        if (cates != null) {
            for (SubCateInfoBean cate : cates) {
                text.append(text.length() > 0 ? "、" : "").append(cate.getTitle());
            }
        }
        view.setText(text);
    }
}
