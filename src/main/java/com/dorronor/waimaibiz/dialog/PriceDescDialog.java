/*
 * Shows price breakdown items as a stack of sections in a full-window dialog. Callers queue
 * sections with addSections before the dialog is shown. onCreate then binds views and, for each
 * section, adds a vertical RecyclerView backed by a PriceAdapter, with thin divider views between
 * sections. Items of the final section are recolored before its adapter is built, and the close
 * button dismisses the dialog.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.biz.httputils.mode.PriceItemModel;
import com.dorronor.waimaibiz.adapter.PriceAdapter;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

public class PriceDescDialog extends Dialog {

    private Context context;
    @BindView(R.id.ll_container_vertical)
    LinearLayout llContainerVertical;

    /**
     * Pixel sizes computed once from dp: a 1dp divider line and 16dp of spacing above and below
     * it.
     */
    private int dividerHeight, sectionSpacing;
    private List<List<PriceItemModel>> sections;
    private Unbinder unbinder;

    public PriceDescDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);

        this.context = context;
        sections = new ArrayList<>(10);
        // 处理间距
        dividerHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, (float) 1,
                getContext().getResources().getDisplayMetrics());
        sectionSpacing = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, (float) 16,
                getContext().getResources().getDisplayMetrics());
    }

    @NonNull
    private View createDivider() {
        View view = new View(getContext());
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F6F6F6));
        view.setLayoutParams(createDividerParams());
        return view;
    }

    @NonNull
    private LinearLayout.LayoutParams createDividerParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
        // Margins on both sides of the line separate sections by spacing + line + spacing, e.g. 16
        // + 1 + 16 = 33px at density 1.0.
        layoutParams.topMargin = layoutParams.bottomMargin = sectionSpacing;
        return layoutParams;
    }

    @NonNull
    private LinearLayout.LayoutParams createSectionParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate, and null or empty input is
     * ignored. Returning this allows chaining before show(). Sections added after onCreate has run
     * are not drawn, because views are built only there.
     */
    public PriceDescDialog addSections(List<List<PriceItemModel>> sections) {
        if (sections != null && sections.size() > 0) {
            this.sections.addAll(sections);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_price_desc_layout);
        unbinder = ButterKnife.bind(this, this);

        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        // 填充区域
        for (int i = 0; i < sections.size(); i++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutParams(createSectionParams());
            llContainerVertical.addView(recyclerView);

            // Dividers go only between sections: with 3 sections the order is list, divider, list,
            // divider, list.
            if (i < sections.size() - 1) {
                llContainerVertical.addView(createDivider());
            }

            // The last section's models are recolored in place, so the caller's own item objects
            // are modified too.
            if (i == sections.size() - 1) {
                for (PriceItemModel mode : sections.get(sections.size() - 1)) {
                    mode.setColorStr("#F15533");
                }
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            PriceAdapter adapter = new PriceAdapter(context, sections.get(i));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }
}
