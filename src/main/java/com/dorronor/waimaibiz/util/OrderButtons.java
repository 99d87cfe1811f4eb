package com.dorronor.waimaibiz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirara.waimaibiz.R;

import f.j2;

import h.b.a.d_2;
import h.b.a.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@f.h0(bv = {1, 0, 3}, d1 = "\0V\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u001c\u0010\u001dJE\u0010\t\u001a\u0012\u0012\u0004\u0012\u00020\u00070\u0006j\b\u0012\u0004\u0012\u00020\u0007`\b2&\u0010\u0005\u001a\"\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u0002j\u0010\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u0003\u0018\u0001`\u0004\u00a2\u0006\u0004\b\t\u0010\nJ\u001d\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\f\u001a\u00020\u000b2\u0006\u0010\r\u001a\u00020\u0007\u00a2\u0006\u0004\b\u000f\u0010\u0010J#\u0010\u0016\u001a\u00020\u00152\u0006\u0010\u0012\u001a\u00020\u00112\f\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u000e0\u0013\u00a2\u0006\u0004\b\u0016\u0010\u0017R2\u0010\u001b\u001a\u001e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00070\u0018j\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u0007`\u00198\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0016\u0010\u001a\u00a8\u0006\u001e", d2 = {"Lcom/dorronor/waimaibiz/k/y0;", "", "Ljava/util/HashMap;", "", "Lkotlin/collections/HashMap;", "showButtons", "Ljava/util/ArrayList;", "Lcom/dorronor/waimaibiz/k/n;", "Lkotlin/collections/ArrayList;", "c", "(Ljava/util/HashMap;)Ljava/util/ArrayList;", "Landroid/content/Context;", "context", "buttonConfig", "Landroid/view/View;", "b", "(Landroid/content/Context;Lcom/dorronor/waimaibiz/k/n;)Landroid/view/View;", "Landroid/view/ViewGroup;", "container", "", "buttonList", "Lf/j2;", "a", "(Landroid/view/ViewGroup;Ljava/util/List;)V", "Ljava/util/LinkedHashMap;", "Lkotlin/collections/LinkedHashMap;", "Ljava/util/LinkedHashMap;", "btnOrder", "<init>", "()V", "app_release"}, k = 1, mv = {1, 4, 2})
public final class OrderButtons {
    private final LinkedHashMap<String, ButtonConfig> btnOrder = new LinkedHashMap<>();

    public OrderButtons() {
        btnOrder.put("cancel", new ButtonConfig("cancel", R.drawable.bg_btn_negative_shape, R.string.取消订单, R.color.color_666666));
        btnOrder.put("refuse", new ButtonConfig("refuse", R.drawable.bg_btn_negative_shape, R.string.拒绝退款, R.color.color_666666));
        btnOrder.put("seeComment", new ButtonConfig("seeComment", R.drawable.bg_btn_negative_shape, R.string.查看评论, R.color.color_666666));
        btnOrder.put("jiedan", new ButtonConfig("jiedan", R.drawable.bg_btn_positive_shape, R.string.接单, android.R.color.white));
        btnOrder.put("makeProduct", new ButtonConfig("makeProduct", R.drawable.bg_btn_positive_shape, R.string.准备出餐, android.R.color.white));
        btnOrder.put("setpei", new ButtonConfig("setpei", R.drawable.bg_btn_positive_shape, R.string.开始配送, android.R.color.white));
        btnOrder.put("replyCui", new ButtonConfig("replyCui", R.drawable.bg_btn_positive_shape, R.string.回复催单, android.R.color.white));
        btnOrder.put("delivered", new ButtonConfig("delivered", R.drawable.bg_btn_positive_shape, R.string.确认送达, android.R.color.white));
        btnOrder.put("setSpend", new ButtonConfig("setSpend", R.drawable.bg_btn_positive_shape, R.string.验证核销, android.R.color.white));
        btnOrder.put("agree", new ButtonConfig("agree", R.drawable.bg_btn_positive_shape, R.string.同意退款, android.R.color.white));
        btnOrder.put("replyComment", new ButtonConfig("replyComment", R.drawable.bg_btn_positive_shape, R.string.回复评论, android.R.color.white));
        j2 unit = j2.a;
    }

    public final void addButtons(@d_2 ViewGroup container, @d_2 List<? extends View> buttonList) {
        f.b3.w.k0.p(container, "container");
        f.b3.w.k0.p(buttonList, "buttonList");
        int size = buttonList.size();
        // 获取上下文环境
        Context context = container.getContext();
        f.b3.w.k0.o(context, "container.context");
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
                f.b3.w.k0.o(context2, "container.context");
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
                    f.b3.w.k0.o(context3, "container.context");
                    layoutParams.leftMargin = (int) AppExtensionsKt.dpToPx(8, context3);
                }
            }
            // 将按钮添加到容器中
            buttonList.get(i2).setLayoutParams(layoutParams);
            container.addView(buttonList.get(i2));
        }
    }

    @d_2
    public final View createButtonView(@d_2 Context context, @d_2 ButtonConfig buttonConfig) {
        f.b3.w.k0.p(context, "context");
        f.b3.w.k0.p(buttonConfig, "buttonConfig");
        TextView textView = new TextView(context);
        textView.setGravity(17);
        textView.setTextColor(androidx.core.content.d_2.e(context, buttonConfig.getTextColorRes()));
        textView.setBackgroundResource(buttonConfig.getBackgroundRes());
        textView.setText(buttonConfig.getTextRes());
        textView.setTag(buttonConfig.getKey());
        return textView;
    }

    @d_2
    public final ArrayList<ButtonConfig> getShowButtons(@e_2 HashMap<String, String> hashMap) {
        ArrayList<ButtonConfig> arrayList = new ArrayList<>();
        if (hashMap != null) {
            for (Map.Entry<String, ButtonConfig> next : this.btnOrder.entrySet()) {
                // 遍历所有支持显示的按钮, 并根据条件过滤出需要显示的按钮
                if (f.b3.w.k0.g("1", hashMap.get(next.getKey()))) {
                    arrayList.add(next.getValue());
                }
            }
        }
        return arrayList;
    }
}
