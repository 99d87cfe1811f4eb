/*
 * Lists days of the week with a selection toggle. Each row shows the day text and, when that day
 * is selected, a check image and selected state. A tap flips the Week's select flag and updates
 * that row's views directly instead of calling notify, then passes the position to the optional
 * listener. The weeks list is changed in place, so the caller reads the selections from its own
 * list.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.waimaibiz.model.Week;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.MyHolder> {

    private Context context;
    private ArrayList<Week> weeks;
    private LayoutInflater inflater;
    /**
     * This is optional; when it is null, taps only toggle the day.
     */
    private OnItemClickListener listener;

    public WeekAdapter(Context context, ArrayList<Week> weeks) {
        this.context = context;
        this.weeks = weeks;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public WeekAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_week_item, parent, false);
        WeekAdapter.MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WeekAdapter.MyHolder holder, final int position) {
        holder.tvDay.setText(weeks.get(position).getDay());
        // An unselected day's image is GONE, so it takes no space.
        holder.ivSelect.setVisibility(weeks.get(position).isSelect() ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(weeks.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The views are set from the old flag before the next lines flip it, so the order
                // matters. An unselected day becomes VISIBLE and selected, and its flag becomes
                // true.
                holder.ivSelect.setVisibility(weeks.get(position).isSelect() ? View.GONE : View.VISIBLE);
                holder.itemView.setSelected(!weeks.get(position).isSelect());
                weeks.get(position).setSelect(!weeks.get(position).isSelect());
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return weeks == null ? 0 : weeks.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        MyHolder(View itemView) {
            super(itemView);
            // Butter Knife uses WeekAdapter$MyHolder$$ViewBinder to fill tvDay and ivSelect from
            // this item view.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The listener is read at click time, so it can be set before or after rows are bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
