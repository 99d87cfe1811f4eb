/*
 * Fills product rows from Item objects and turns taps on a row's action texts into string commands
 * for an OnItemOperationListener. getView recycles row views through a tagged ViewHolder, loads
 * the photo, and formats the price and creation time through helper utilities. It also joins the
 * titles of the product's checked categories via getChecked. The shelf state decides both the
 * status label and whether tvTwo sends "off_shelf" or "on_shelf"; tvOne, tvThree and tvFour always
 * send "add_spec", "repair" and "add_attr" with the row position.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.ClassifyModel;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductManagerAdapter extends BaseListAdapter {
    public ProductManagerAdapter(Context context) {
        super(context);
    }

    /**
     * Only controls whether the checkbox is shown; this adapter keeps no selection state of its
     * own.
     */
    private boolean selectionMode = false; // 记录是否处于选择模式

    /**
     * 拼接已选中分类的标题，以逗号分隔
     */
    private String getChecked(List<ClassifyModel> value) {
        // Joins the titles of checked categories with commas. With A checked, B unchecked and C
        // checked, the builder holds "A,C," and the last comma is cut off to give "A,C". If none
        // are checked, the result is an empty string.
        if (value == null || value.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < value.size(); i++) {
            ClassifyModel model = value.get(i);
            if (model.isChecked()) {
                sb.append(model.getTitle());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            return sb.substring(0, sb.length() - 1);
        }
        return "";
    }

    public void buildStatusJson(String status, String itemId) {
        // Puts the status under the key "status"; a JSONException is printed instead of passed on.
        JSONObject jb = new JSONObject();
        try {
            jb.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static class ViewHolder {
        @BindView(com.biz.httputils.R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.iv_group_photo)
        ImageView ivGroupPhoto;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_type)
        TextView tvProductType;
        @BindView(R.id.tv_actual_price)
        TextView tvActualPrice;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_sales_num)
        TextView tvSalesNum;
        @BindView(R.id.tv_shelve_btn)
        TextView tvShelveBtn;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_two)
        TextView tvTwo;
        @BindView(R.id.tv_three)
        TextView tvThree;
        @BindView(R.id.tv_four)
        TextView tvFour;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    OnItemOperationListener operationListener;

    public void setOperationListener(OnItemOperationListener listener) {
        this.operationListener = listener;
    }

    public void setSelectionMode(boolean mode) {
        // Only stores the flag; rows pick it up when getView next draws them.
        this.selectionMode = mode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_product_manager, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (selectionMode) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // The raw list element is cast to Item, so the list must hold Item objects.
        final Item item = (Item) getItems().get(position);
        Utils2.loadImage(context, holder.ivGroupPhoto, item.photo + "");
        holder.tvProductName.setText(item.title);
        String name = getChecked(item.cate_list);
        holder.tvProductType.setText(name);
        holder.tvActualPrice.setText(CurrencyFormatter.getInstance().formatAmount(item.price));
        holder.tvStock.setText(item.sale_sku);
        String createTime = Utils2.formatTimestampString(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvCreateTime.setText(createTime);
        // is_onsale "1" means on shelf and "0" means off shelf. For any other value neither branch
        // runs, so a recycled row keeps the label and the tvTwo handler it had before.
        if (item.is_onsale.equals("1")) {
            holder.tvShelveBtn.setText(R.string.已上架);
            holder.tvTwo.setText(R.string.下架);
            holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationListener.onOperation("off_shelf", position);
                }
            });
        } else if (item.is_onsale.equals("0")) {
            holder.tvShelveBtn.setText(R.string.未上架);
            holder.tvTwo.setText(R.string.上架);
            holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationListener.onOperation("on_shelf", position);
                }
            });
        }
        holder.tvSalesNum.setText(item.sales);

        // Each listener captures this call's position, and the listeners are set again on every
        // draw so a recycled row reports its current index rather than the one it showed before.
        holder.tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationListener.onOperation("repair", position);
            }
        });

        holder.tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationListener.onOperation("add_spec", position);
            }
        });

        holder.tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationListener.onOperation("add_attr", position);
            }
        });

        return convertView;
    }

    // OnClick接口
    public interface OnItemOperationListener {
        void onOperation(String action, int position);
    }
}
