/*
 * Lists cloud devices in a RecyclerView; each row has a title, a copy count and print, plus and
 * minus controls. setItems stores the list, redraws it and writes a "cloud" flag to Hawk. bind
 * reads and writes each row's count in Hawk under the item's plat_id, so a count outlives rebinds
 * and list reloads. Rows whose status is "1" get enabled, selected plus and minus buttons. Print
 * clicks go to an optional ItemActionListener along with the row's status.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.mode.Item;
import com.mirara.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class CloudDeviceAdapter extends RecyclerView.Adapter<CloudDeviceAdapter.CloudDeviceViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<Item> items;
    /**
     * Optional; print clicks are dropped while it is null.
     */
    private CloudDeviceAdapter.ItemActionListener itemActionListener;

    public CloudDeviceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CloudDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cloddevice, parent, false);
        return new CloudDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CloudDeviceViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Passes "cloud" to Hawk.put as true if any item has status "1", otherwise false. The loop may
     * pass false several times before the first match, but the last call decides. Example:
     * statuses "0","1","0" give false, then true.
     */
    public void setItems(List<Item> items) {
        this.items = items;
        notifyDataSetChanged();
        if (items.size()==0){
            Hawk.put("cloud",false);
        }else{
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).status.equals("1")){
                    Hawk.put("cloud",true);
                    break;
                }else{
                    Hawk.put("cloud",false);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setItems has supplied a list.
        return items == null ? 0 : items.size();
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    /**
     * msg carries the clicked item's status string, so the receiver can act on enabled and
     * disabled devices differently.
     */
    public interface ItemActionListener {
        void onItemAction(View view, int position, String msg);
    }

    public class CloudDeviceViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView minusButton;
        private TextView countText;
        private ImageView plusButton;
        private ImageView printButton;

        public CloudDeviceViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_blu_name);
            minusButton = (ImageView) itemView.findViewById(R.id.tv_blu_jian);
            countText = (TextView) itemView.findViewById(R.id.tv_blu_num);
            plusButton = (ImageView) itemView.findViewById(R.id.tv_blu_jia);
            printButton = (ImageView) itemView.findViewById(R.id.tb_cloud_print);
        }

        /**
         * Plus and minus follow the flag for both selected and enabled state. The print button
         * only changes its selected look and stays clickable, so the listener fires for every
         * status.
         */
        private void setControlsSelected(boolean b) {

            printButton.setSelected(b);
            plusButton.setSelected(b);
            plusButton.setEnabled(b);
            minusButton.setEnabled(b);
            minusButton.setSelected(b);
        }

        public void bind(final int position) {
            nameText.setText(items.get(position).title);
            // The count is shared by every row with the same plat_id and is 1 when nothing is
            // stored yet.
            int count = Hawk.get(items.get(position).plat_id, 1);
            // 默认出一份
            countText.setText(count + "");
            printButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemActionListener != null) {
                        itemActionListener.onItemAction(view, position,items.get(position).status);
                    }
                }
            });
            // Only status "1" turns the controls on; every other value, including an empty string,
            // turns them off.
            if (items.get(position).status.equals("1")) {
                setControlsSelected(true);
            } else {
                setControlsSelected(false);
            }

            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int count = Hawk.get(items.get(position).plat_id, 1);
                    // Counts never drop below 1: a stored 2 becomes 1, and a stored 1 stays 1 with
                    // no write.
                    if (count > 1) {
                        count--;
                        Hawk.put(items.get(position).plat_id, count);
                        countText.setText(String.valueOf(count));
                    }
                }
            });

            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int count = Hawk.get(items.get(position).plat_id, 1);
                    // Only the minus side is bounded. Plus always adds one and passes the result
                    // to Hawk.put under plat_id.
                    count++;
                    Hawk.put(items.get(position).plat_id, count);
                    countText.setText(String.valueOf(count));
                }
            });
        }
    }
}
