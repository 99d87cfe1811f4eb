/*
 * Shows a list of Tip suggestions in a RecyclerView, with each row giving a name and an address.
 * The row at position 0 is highlighted with a visible location icon and a different text color.
 * Callers fill the list through addData and clearData. Row taps go through dispatchItemClick to
 * one optional listener, together with the tapped Tip.
 */
package com.renbevan.mapwrapper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.renbevan.mapwrapper.R;

import java.util.ArrayList;
import java.util.List;

public class TipAdapter extends RecyclerView.Adapter<TipAdapter.NormalHolder> {
    /**
     * Backing list owned by the adapter, assigned only in the constructor; incoming tips are
     * copied in with addAll rather than keeping the caller's list.
     */
    private List<Tip> mData;
    private final LayoutInflater layoutInflater;
    private final Context         context;

    public TipAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    private OnItemClickListener onItemClickListener;

    private void dispatchItemClick(int pos, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(pos, mData.get(pos));
        }
    }

    /**
     * Null or empty input is ignored. Neither this method nor clearData notifies the RecyclerView,
     * so the caller must request a refresh after changing the data.
     */
    public void addData(List<Tip> list) {
        if (list == null || list.size() == 0) return;
        mData.addAll(list);
    }

    public void clearData() {
        mData.clear();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public NormalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.list_item_poi_layout, parent, false);
        return new NormalHolder(inflate);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull NormalHolder holder, int position) {
        // Both branches always set the icon and color, so a recycled holder that last showed row 0
        // does not keep the highlight; INVISIBLE keeps the icon's space in the row.
        boolean first = position == 0;
        holder.ivLocation.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
        holder.tvName.setTextColor(Color.parseColor(first ? "#298FFF" : "#333333"));
        holder.tvName.setText(mData.get(position).getName());
        holder.tvAddress.setText(mData.get(position).getAddress());
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    static class NormalHolder extends RecyclerView.ViewHolder {
        private ImageView ivLocation;
        private TextView  tvName;
        private TextView  tvAddress;

        public NormalHolder(View itemView) {
            super(itemView);
            ivLocation = itemView.findViewById(R.id.iv_location);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, Tip tip);
    }
}
