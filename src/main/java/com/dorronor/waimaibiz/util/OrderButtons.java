package com.dorronor.waimaibiz.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirara.waimaibiz.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderButtons {
    private final LinkedHashMap<String, ButtonConfig> btnOrder = new LinkedHashMap<>();

    public OrderButtons() {
        btnOrder.put("cancel", new ButtonConfig("cancel", R.drawable.bg_btn_negative_shape, R.string.取消订单, R.color.color_666666));
        btnOrder.put("refuse", new ButtonConfig("refuse", R.drawable.bg_btn_negative_shape, R.string.拒绝退款, R.color.color_666666));
        btnOrder.put("seeComment", new ButtonConfig("seeComment", R.drawable.bg_btn_negative_shape, R.string.查看评论, R.color.color_666666));
        btnOrder.put("jiedan", new ButtonConfig("jiedan", R.drawable.bg_btn_positive_shape, R.string.接单, android.R.color.white));
        btnOrder.put("jie", new ButtonConfig("jie", R.drawable.bg_btn_positive_shape, R.string.接单, android.R.color.white));
        btnOrder.put("pay", new ButtonConfig("pay", R.drawable.bg_btn_positive_shape, R.string.客户已支付, android.R.color.white));
        btnOrder.put("makeProduct", new ButtonConfig("makeProduct", R.drawable.bg_btn_positive_shape, R.string.准备出餐, android.R.color.white));
        btnOrder.put("setpei", new ButtonConfig("setpei", R.drawable.bg_btn_positive_shape, R.string.开始配送, android.R.color.white));
        btnOrder.put("replyCui", new ButtonConfig("replyCui", R.drawable.bg_btn_positive_shape, R.string.回复催单, android.R.color.white));
        btnOrder.put("delivered", new ButtonConfig("delivered", R.drawable.bg_btn_positive_shape, R.string.确认送达, android.R.color.white));
        btnOrder.put("setSpend", new ButtonConfig("setSpend", R.drawable.bg_btn_positive_shape, R.string.验证核销, android.R.color.white));
        btnOrder.put("agree", new ButtonConfig("agree", R.drawable.bg_btn_positive_shape, R.string.同意退款, android.R.color.white));
        btnOrder.put("replyComment", new ButtonConfig("replyComment", R.drawable.bg_btn_positive_shape, R.string.回复评论, android.R.color.white));
        Unit unit = Unit.INSTANCE;
    }

    public final void addButtons(@NotNull ViewGroup container, @NotNull List<? extends View> buttonList) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(buttonList, "buttonList");
        int size = buttonList.size();
        // 获取上下文环境
        Context context = container.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "container.context");
        // 将36dp转换为像素单位,得到按钮的高度
        int contextHeight = (int) AppExtensionsKt.dpToPx(36, context);

        int contextWidth = 0;
        // 遍历按钮列表
        size = buttonList.size();
        for (int i2 = 0; i2 < size; i2 = i2 + 1) {
            // 根据长度计算宽度
            if (buttonList.size() > 1) {
                contextWidth = 0;
            } else {
                Context context2 = container.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "container.context");
                // 只有一个按钮时宽度固定为100dp
                contextWidth = (int) AppExtensionsKt.dpToPx(100, context2);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(contextWidth, contextHeight);
            // 如果按钮个数大于1, 则按权重分配宽度, 第一个以外的按钮左边距8dp
            if (size > 1) {
                if (i2 == 0) {
                    layoutParams.weight = 1.0f;
                } else {
                    layoutParams.weight = (size <= 2) ? 2f : 1f;
                    Context context3 = container.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "container.context");
                    layoutParams.leftMargin = (int) AppExtensionsKt.dpToPx(8, context3);
                }
            }
            // 将按钮添加到容器中
            buttonList.get(i2).setLayoutParams(layoutParams);
            container.addView(buttonList.get(i2));
        }
    }

    @NotNull
    public final View createButtonView(@NotNull Context context, @NotNull ButtonConfig buttonConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(buttonConfig, "buttonConfig");
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, buttonConfig.getTextColorRes()));
        textView.setBackgroundResource(buttonConfig.getBackgroundRes());
        textView.setText(buttonConfig.getTextRes());
        textView.setTag(buttonConfig.getKey());
        return textView;
    }

    @NotNull
    public final ArrayList<ButtonConfig> getShowButtons(@Nullable HashMap<String, String> hashMap) {
        ArrayList<ButtonConfig> arrayList = new ArrayList<>();
        if (hashMap != null) {
            for (Map.Entry<String, ButtonConfig> next : this.btnOrder.entrySet()) {
                // 遍历所有支持显示的按钮, 并根据条件过滤出需要显示的按钮
                if (Intrinsics.areEqual("1", hashMap.get(next.getKey()))) {
                    arrayList.add(next.getValue());
                }
            }
        }
        return arrayList;
    }
}
