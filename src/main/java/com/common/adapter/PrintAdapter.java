/*
 * Lists printers, each with a name, a copy count with minus and plus buttons, and a connect
 * toggle; an empty list shows one tip row saying no Bluetooth or cloud device was found. Count
 * changes are written back into the PrintInfo item, reported through OnCountChangeListener and
 * followed by a rebind of that row. Toggling connect flips the item's flag and resets the count to
 * "1" when turning off. It then hands the first connected printer and the toggled one to
 * OnClickConnectListener. setDeviceType must be called before the empty row is created, since the
 * tip text is chosen at creation.
 */
package com.common.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.ViewGroup;

import com.common.bleutils.ValueStoreUtil;
import com.common.utils.NumberParse;
import com.mirara.waimaibiz.R;

public class PrintAdapter extends BaseRvAdapter<PrintAdapter.PrintInfo> {
    /**
     * Each type maps to its own layout in getLayoutResourceId; the empty type is used only when
     * data has no items.
     */
    private static final int VIEW_TYPE_NORMAL = 18;
    private static final int VIEW_TYPE_EMPTY = VIEW_TYPE_NORMAL + 1;
    private OnCountChangeListener onCountChangeListener;
    private OnClickConnectListener onClickConnectListener;
    private boolean isBleDevice;

    public PrintAdapter(Context context) {
        super(context);
    }

    public void addItem(PrintInfo printInfo) {
        data.add(printInfo);
    }

    public void setOnClickConnectListener(OnClickConnectListener onClickConnectListener) {
        this.onClickConnectListener = onClickConnectListener;
    }

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.onCountChangeListener = onCountChangeListener;
    }

    public void setDeviceType(boolean isBleDevice) {
        this.isBleDevice = isBleDevice;
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_NORMAL;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(viewGroup, viewType);
        if (viewType == VIEW_TYPE_EMPTY) {
            // Set once here rather than in onBindViewHolder, so the text follows isBleDevice as it
            // was when this holder was built.
            baseViewHolder.setText(isBleDevice ? R.string.no_ble_device : R.string.no_cloud_device, R.id.tv_tip);
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_EMPTY) {
            return;
        }

        final PrintInfo printInfo = data.get(position);
        viewHolder.setText(printInfo.getName(), R.id.tv_name);
        viewHolder.setText(printInfo.getCount(), R.id.tv_count);
        // The count buttons are enabled only for connected printers.
        viewHolder.getView(R.id.iv_subtract).setEnabled(printInfo.isConnect());
        viewHolder.getView(R.id.iv_add).setEnabled(printInfo.isConnect());
        viewHolder.setOnClickListener(R.id.iv_subtract, v -> {
            // Stops at 1: a count of "3" becomes 2, while "1" would give 0 and is raised back to
            // 1.
            int count = NumberParse.parseInt(printInfo.getCount()) - 1;
            if (count < 1) {
                count = 1;
            }
            printInfo.setCount(String.valueOf(count));
            onCountChange(printInfo, count);
            // Uses the position captured at bind time; the rebind shows the new count, or the
            // stored print count if the row is connected.
            notifyItemChanged(position);
        });

        viewHolder.setOnClickListener(R.id.iv_add, v -> {
            int count = NumberParse.parseInt(printInfo.getCount()) + 1;
            printInfo.setCount(String.valueOf(count));
            onCountChange(printInfo, count);
            notifyItemChanged(position);
        });

        viewHolder.getView(R.id.iv_connect).setSelected(printInfo.isConnect());
        // For a connected row, the count shown comes from the shared "printCount" store value and
        // replaces the item's own count set above.
        if (viewHolder.getView(R.id.iv_connect).isSelected()) {
            viewHolder.setText(
                    (String) ValueStoreUtil.getInstance().getValue("printCount"), R.id.tv_count);
        }
        viewHolder.getView(R.id.iv_connect).setOnClickListener(v -> {
            // Turning a printer off resets its count to "1". The listener gets the first connected
            // item in list order, looked up before this item is toggled.
            PrintInfo preConnectedDevice = getPreConnectedDevice();
            boolean selected = !printInfo.isConnect();
            printInfo.setConnect(selected);
            if (!selected) {
                printInfo.setCount("1");
            }
            if (onClickConnectListener != null) {
                onClickConnectListener.onClickConnec(preConnectedDevice, printInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports one row when empty so the VIEW_TYPE_EMPTY tip row is drawn; onBindViewHolder
        // skips binding for it.
        return super.getItemCount() == 0 ? 1 : super.getItemCount();
    }

    private void onCountChange(PrintInfo printInfo, int count) {
        if (onCountChangeListener != null) {
            onCountChangeListener.onCountChange(printInfo, count);
        }
    }

    private PrintInfo getPreConnectedDevice() {
        PrintInfo preConnectedDevice = null;
        for (PrintInfo printInfo : data) {
            if (printInfo.isConnect()) {
                preConnectedDevice = printInfo;
                break;
            }
        }
        return preConnectedDevice;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return viewType == VIEW_TYPE_EMPTY ? R.layout.list_item_print_empty_layout : R.layout
                .list_item_print_layout;
    }

    public interface OnClickConnectListener {
        void onClickConnec(PrintInfo preConnectedInfo, PrintInfo currentInfo);
    }

    public interface OnCountChangeListener {
        void onCountChange(PrintInfo printInfo, int count);
    }

    public interface PrintInfo {
        String getName();

        String getCount();

        void setCount(String value);

        boolean isConnect();

        void setConnect(boolean connect);
    }
}
