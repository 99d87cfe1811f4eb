package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirara.waimaibiz.R;

import java.util.List;

/**
 * Option rows of a review filter popup; the selected row is highlighted. Row 0 ("全部") is
 * selected until another is chosen, matching the filters' initial value.
 */
public class EvaCommonAdapter extends BaseListAdapter<String> {
    private int selectedPosition = 0;

    public EvaCommonAdapter(Context context) {
        super(context);
    }

    public void setData(List<String> data) {
        setItems(data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview_adapter, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.text);
        textView.setText(items.get(position));
        textView.setSelected(position == selectedPosition);
        textView.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.color_00A6F0 : R.color.text_black));
        return convertView;
    }
}
