/*
 * RecyclerView of reason strings in which at most one row is highlighted. selectedPosition starts
 * at -1. A tap stores the row's adapter position and redraws every row, so the old highlight
 * clears and the new row turns blue. getSelectedReason reads the same index. addData appends rows
 * and notifies.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of cancel reasons; a tap selects the row. No row is selected at first.
 */
public class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> data = new ArrayList<>();
    private int selectedPosition = -1;

    public ReasonAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<String> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /** The selected reason, or null while none is selected. */
    public String getSelectedReason() {
        // -1 means no choice yet, so null is returned instead of indexing the list.
        return selectedPosition < 0 ? null : data.get(selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gridview_adapter, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = holder.itemView.findViewById(R.id.text);
        textView.setText(data.get(position));
        textView.setSelected(position == selectedPosition);
        textView.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.color_00A6F0 : R.color.text_black));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind; if the row is gone it
            // is -1 (NO_POSITION), which getSelectedReason treats as no choice.
            selectedPosition = holder.getAdapterPosition();
            // A full refresh is needed so the previously selected row is redrawn without its
            // highlight.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
