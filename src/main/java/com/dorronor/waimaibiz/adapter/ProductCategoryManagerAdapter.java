/*
 * Backs a list of ClassifyModel categories that can switch between a browse mode and a selection
 * mode. getView draws each row, and selectionMode decides where a row tap goes: to
 * onCheckboxClicked, which flips the item's selected flag and keeps selectedCount in step, or to
 * the action listener with "subclass". The edit icon always reports "repair". selectedCount
 * follows how many items are selected and drives isAllSelected and the OnSelectionChangeListener,
 * so the mode, bulk and removal methods all adjust it alongside the items' flags.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.ClassifyModel;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryManagerAdapter extends BaseListAdapter<ClassifyModel> {

    /**
     * Running number of selected items, held in the range 0 to items.size() by the updates below;
     * isAllSelected compares it to the list size instead of scanning the items.
     */
    private int selectedCount = 0;
    private boolean selectionMode = false; // 记录是否处于选择模式
    private OnSelectionChangeListener selectionListener;

    public ProductCategoryManagerAdapter(Context context) {
        super(context);
    }

    public interface OnItemActionListener{
        void onAction(String action, int position, ClassifyModel classifyModel);
    }

    OnItemActionListener actionListener;

    public void setActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 处理复选框点击事件
     */
    private void onCheckboxClicked(final ViewHolder holder, final ClassifyModel item, View v) {
        // The checkbox state is read before it is flipped, so isChecked is the old state, and the
        // model and the count follow its opposite.
        boolean isChecked = holder.checkbox.isChecked();
        // 使用当前选中状态的相反来更新
        holder.checkbox.setChecked(!isChecked);
        item.setSelected(!isChecked); // 更新数据模型

        // 更新选中计数
        boolean shouldIsAllChecked = items.size() == selectedCount;
        if (!isChecked) {
            selectedCount++;
            // Clamped so the count stays within 0 to items.size().
            if (selectedCount > items.size()) {
                selectedCount = items.size();
            }
        } else {
            selectedCount--;
            if (selectedCount < 0) {
                selectedCount = 0;
            }
        }
        boolean isAllChecked = items.size() == selectedCount;
        // 更新全选状态
        if (selectionListener != null && (shouldIsAllChecked ^ isAllChecked)) {
            selectionListener.onSelectionChanged(isAllChecked);
        }
    }

    /**
     * 处理编辑按钮点击事件
     */
    private void onModifyClicked(int position, ClassifyModel item, View v) {
        if (actionListener == null) {
            return;
        }
        actionListener.onAction("repair", position, item);
    }

    /**
     * 清除所有选中项
     */
    private void clearSelection() {
        for (ClassifyModel item : items) {
            item.setSelected(false);
        }
    }

    /**
     * 清空并重新设置数据列表
     *
     * @param tempLists 新的数据列表
     */
    @Override
    public void setItems(List<ClassifyModel> tempLists) {
        // A null or empty list returns early, so the current items stay and no refresh happens;
        // this method cannot be used to empty the list.
        if (tempLists == null || tempLists.size() == 0) {
            return;
        }
        items.clear();
        items.addAll(tempLists);
        notifyDataSetChanged();
    }

    /**
     * 设置所有项的选中状态
     */
    public void setAllSelected(boolean isSelected) {
        // Does nothing outside selection mode; inside it, every flag is set and the count jumps
        // straight to the list size or to zero.
        if (!selectionMode) {
            return;
        }
        // 更新数据模型
        for (ClassifyModel item : items) {
            item.setSelected(isSelected);
        }
        // 更新选中计数
        if (isSelected) {
            selectedCount = items.size();
        } else {
            selectedCount = 0;
        }
        // 刷新列表
        notifyDataSetChanged();
    }

    public void removeItems(@NonNull List<ClassifyModel> tempList) {
        if (tempList == null || tempList.size() == 0) {
            return;
        }
        for (ClassifyModel item:tempList) {
            // The count drops only for an item that was actually in the list and was selected, so
            // unknown or unselected items leave it alone.
            if (items.remove(item) && item.isSelected() && selectedCount > 0) {
                selectedCount--;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    public List<ClassifyModel> getSelectedItems() {
        List<ClassifyModel> selectedItems = new ArrayList<>();
        for (ClassifyModel item : items) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public boolean isAllSelected(){
        // With an empty list and a count of 0, this returns true.
        return items.size() == selectedCount;
    }

    static class ViewHolder {
        @BindView(com.biz.httputils.R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.iv_modify)
        ImageView ivModify;
        @BindView(R.id.tv_display_setting)
        TextView tvDisplaySetting;

        /**
         * Kept so getView can put the tap handler on the whole row.
         */
        View rootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new view is inflated and tagged with its holder only when none is
        // passed in; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_product_category, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ClassifyModel item = (ClassifyModel) getItem(position); // 获取当前项目

        // 根据选择模式显示或隐藏复选框
        if (selectionMode) {
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.checkbox.setChecked(item.isSelected()); // 设置复选框状态
            // The row, not the checkbox, handles the tap. Outside selection mode a tap opens the
            // category's sub-categories.
            holder.rootView.setOnClickListener(v -> onCheckboxClicked(holder, item, v));
        } else {
            holder.checkbox.setVisibility(View.GONE);
            holder.rootView.setOnClickListener(v -> actionListener.onAction("subclass", position, item));
        }
        holder.tvCategory.setText(item.getTitle()); // 设置标题
        holder.tvDisplaySetting.setText(item.getDispalySettingStr());
        // Listeners are set again on every call because a recycled row would otherwise keep the
        // item and position of the row it showed before.
        holder.ivModify.setOnClickListener(v -> onModifyClicked(position, item,v));
        return convertView; // 返回视图
    }

    /**
     * 设置选择模式
     */
    public void setSelectionMode(boolean mode) {
        // Every mode change resets the count to zero. Leaving selection mode also clears every
        // item's flag, and the refresh redraws rows with or without checkboxes.
        this.selectionMode = mode;
        this.selectedCount = 0; // 重置选中计数
        if (!mode) {
            clearSelection(); // 清除选中状态
        }
        notifyDataSetChanged(); // 刷新列表
    }

    /**
     * 设置选择变化监听器
     */
    public void setSelectionListener(OnSelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    /**
     * 选择变化监听器接口
     */
    public interface OnSelectionChangeListener {
        void onSelectionChanged(boolean isAllSelected);
    }
}
