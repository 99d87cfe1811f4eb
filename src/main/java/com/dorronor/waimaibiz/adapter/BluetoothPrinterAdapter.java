/*
 * Shows paired Bluetooth printers in a RecyclerView, each with a print-count stepper and a print
 * button. The count for each printer is stored in Hawk under the device address, defaulting to 1,
 * and the latest count for the selected printer is also written under "print_num". Only the row
 * whose address equals selectedAddress gets enabled stepper buttons and selected styling; binding
 * records each row's selection in selectedStates, which isSelected reads. Print button taps go to
 * the registered OnItemClickListener with the row position.
 */
package com.dorronor.waimaibiz.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirara.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;

public class BluetoothPrinterAdapter extends RecyclerView.Adapter<BluetoothPrinterAdapter.DeviceViewHolder> {
    private Context context;
    private List<BluetoothDevice> devices;
    private String selectedAddress;
    private final LayoutInflater inflater;

    private OnItemClickListener listener;
    /**
     * Entries are added only as rows are bound, keyed by device address, so there are entries just
     * for rows that have been displayed.
     */
    private HashMap<String, Boolean> selectedStates = new HashMap<>();

    /**
     * Returns false for a device whose row has not been bound yet, since the map then has no entry
     * for its address.
     */
    public boolean isSelected(int position) {
        return selectedStates.get(devices.get(position).getAddress()) == null ? false
                : selectedStates.get(devices.get(position).getAddress());
    }

    public BluetoothPrinterAdapter(Context context, List<BluetoothDevice> devices, String selectedAddress) {
        this.context = context;
        this.devices = devices;
        this.selectedAddress = selectedAddress;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public void onBindViewHolder(BluetoothPrinterAdapter.DeviceViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public BluetoothPrinterAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_new_btdevice, parent, false);
        return new DeviceViewHolder(view);
    }

    /**
     * Changes the selection styling and the "print_num" write only on the next bind of each row.
     */
    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView minusButton;
        private TextView countText;
        private ImageView plusButton;
        private ImageView printButton;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_blu_name);
            minusButton = (ImageView) itemView.findViewById(R.id.tv_blu_jian);
            countText = (TextView) itemView.findViewById(R.id.tv_blu_num);
            plusButton = (ImageView) itemView.findViewById(R.id.tv_blu_jia);

            printButton = (ImageView) itemView.findViewById(R.id.tb_bluetooth_print);
        }

        public void bind(final int position) {
            nameText.setText(devices.get(position).getName());
            // Reads the stored count for this printer; a printer whose count was never adjusted
            // shows 1.
            int printnum = Hawk.get(devices.get(position).getAddress(), 1).intValue();
            countText.setText(String.valueOf(printnum));
            // Only the selected row passes its count to Hawk.put under "print_num" during bind. The
            // plus and minus handlers below do the same on every click.
            if (devices.get(position).getAddress().equals(selectedAddress)) {
                selectedStates.put(devices.get(position).getAddress(), true);
                Hawk.put("print_num", printnum);
                printButton.setSelected(true);
                plusButton.setSelected(true);
                minusButton.setSelected(true);
                plusButton.setEnabled(true);
                minusButton.setEnabled(true);
            } else {
                selectedStates.put(devices.get(position).getAddress(), false);
                printButton.setSelected(false);
                plusButton.setSelected(false);
                plusButton.setEnabled(false);
                minusButton.setEnabled(false);
                minusButton.setSelected(false);
            }
            // This check reads back the entry just written above, so the print button ends up
            // selected exactly for the row matching selectedAddress.
            if (selectedStates.get(devices.get(position).getAddress()) != null) {
                if (selectedStates.get(devices.get(position).getAddress())) {
                    printButton.setSelected(true);
                } else {
                    printButton.setSelected(false);
                }
            } else {
                printButton.setSelected(false);
            }
            // The handlers capture the position given at bind time, so a click reports and edits
            // the device that was at that position when the row was last bound.
            printButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });
            // Stepper buttons are disabled on unselected rows, so these handlers act only on the
            // selected printer.
            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int printnum = Hawk.get(devices.get(position).getAddress(), 1).intValue();
                    // The count never goes below 1. For example, 2 becomes 1, and further minus
                    // clicks leave it at 1 without calling Hawk.put.
                    if (printnum > 1) {
                        printnum--;
                        Hawk.put(devices.get(position).getAddress(), printnum);
                        countText.setText(String.valueOf(printnum));
                        Hawk.put("print_num", printnum);
                    }

                }
            });
            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored value, not the displayed text, is the base for each step; for
                    // example a stored 3 becomes 4, which is saved under the address, shown, and
                    // copied to "print_num". This code sets no upper limit.
                    int printnum = Hawk.get(devices.get(position).getAddress(), 1).intValue();
                    printnum++;
                    Hawk.put(devices.get(position).getAddress(), printnum);
                    countText.setText(String.valueOf(printnum));
                    Hawk.put("print_num", printnum);
                }
            });
        }
    }

    /**
     * Implemented by the host to handle taps on a row's print button; position is the adapter
     * position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
