/*
 * RecyclerView adapter that shows POI search results as rows with a name and an address and passes
 * row taps to a single listener. clearData and addData only change the backing list, so the owner
 * calls notifyDataSetChanged itself, as AddressChooseActivity does. Row 0 is styled differently
 * from the rest.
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

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.NormalHolder> {

    private final Context context;
    private final LayoutInflater layoutInflater;
    /**
     * Backing list. It is never null and is changed in place by addData and clearData.
     */
    private List<PoiItem> mData;
    private OnItemClickListener onItemClickListener;

    static class NormalHolder extends RecyclerView.ViewHolder {

        private ImageView ivLocation;
        private TextView tvName;
        private TextView tvAddress;

        public NormalHolder(View view) {
            super(view);
            ivLocation = (ImageView) view.findViewById(R.id.iv_location);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PoiItem poiItem);
    }

    public PoiAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    /**
     * Looks up the item when the row is tapped. If no listener is set, the tap does nothing.
     */
    private void onItemClicked(int position, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, mData.get(position));
        }
    }

    public void addData(List<PoiItem> poiItems) {
        // Null or empty input leaves the list unchanged.
        if (poiItems == null || poiItems.size() == 0) {
            return;
        }

        mData.addAll(poiItems);
    }

    public void clearData() {
        mData.clear();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull NormalHolder holder, int position) {
        final boolean isFirst = position == 0;

        // Rows other than the first hide the icon with INVISIBLE, which keeps its space so the
        // text stays aligned. The first row shows the icon and uses a different name color.
        holder.ivLocation.setVisibility(isFirst ? View.VISIBLE : View.INVISIBLE);
        holder.tvName.setTextColor(Color.parseColor(isFirst ? "#298FFF" : "#333333"));
        holder.tvName.setText(mData.get(position).getTitle());
        holder.tvAddress.setText(mData.get(position).getSnippet());
        // The listener captures the position at bind time. It stays correct because the owner
        // notifies a full data change, which rebinds every row.
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    @NonNull
    @Override
    public NormalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself. The parent still
        // supplies the layout params.
        View view = layoutInflater.inflate(R.layout.list_item_poi_layout, parent, false);

        return new NormalHolder(view);
    }
}
