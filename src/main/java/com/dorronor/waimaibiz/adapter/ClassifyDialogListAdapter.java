/*
 * Shows a RecyclerView list of ClassifyModel entries in which tapping a row flips that model's
 * checked flag, so several rows can be checked at once. The adapter keeps the caller's list
 * reference and writes the flag straight into its models, so the caller reads the choices from
 * that same list afterwards. onBindViewHolder draws each row from the flag and wires the click,
 * and toggleChecked asks for that row to be redrawn.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.ClassifyModel;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;

public class ClassifyDialogListAdapter extends RecyclerView.Adapter<ClassifyDialogListAdapter.NormalViewHolder> {
    /**
     * The models.
     */
    private ArrayList<ClassifyModel> models;

    /**
     * The inflater.
     */
    private final LayoutInflater inflater;
    private Context context;


    /**
     * Instantiates a new classify dialog list adapter.
     *
     * @param context The context
     * @param models  The models
     */
    public ClassifyDialogListAdapter(Context context, ArrayList<ClassifyModel> models) {
        inflater = LayoutInflater.from(context);
        this.models = models;
        this.context = context;
    }


    /**
     * The view argument is not used. notifyItemChanged makes RecyclerView call onBindViewHolder
     * again for itemPos, which repaints the row from the new flag.
     */
    private void toggleChecked(ClassifyModel model, int itemPos, View v) {
        model.setChecked(!model.isChecked());
        notifyItemChanged(itemPos);
    }


    @Override
    public void onBindViewHolder(final NormalViewHolder viewHolder, final int i) {
        final ClassifyModel model = models.get(i);
        viewHolder.tvClassifyName.setText(model.getTitle());
        // A checked row gets the visible tick, the text colour parsed from a string resource and
        // the blue bordered background. An unchecked row reverses all three, which matters because
        // holders are reused between rows.
        if (model.isChecked()) {
            viewHolder.ivSelectTag.setVisibility(View.VISIBLE);
            viewHolder.tvClassifyName.setTextColor(Color.parseColor(context.getString(R.string.string_color_14C0CC)));
            viewHolder.fmContainer.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_border_4dp));
        } else {
            viewHolder.ivSelectTag.setVisibility(View.GONE);
            viewHolder.tvClassifyName.setTextColor(Color.parseColor(context.getString(R.string.string_color_333333)));
            viewHolder.fmContainer.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_border_4dp));
        }
        // The listener is replaced on every bind so it refers to the model and position of the row
        // now shown.
        viewHolder.fmContainer.setOnClickListener(v -> toggleChecked(model, i, v));
    }

    @Override
    public NormalViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final View v = inflater.inflate(R.layout.list_item_dialog_classify, viewGroup, false);
        return new NormalViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fm_container)
        FrameLayout fmContainer;
        @BindView(R.id.tv_classity_name)
        TextView tvClassifyName;
        @BindView(R.id.iv_select_tag)
        ImageView ivSelectTag;

        public NormalViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }


    }
}
