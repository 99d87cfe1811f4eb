package androidx.databinding;

import android.view.View;

import com.dorronor.waimaibiz.binding.EditAddressBindingImpl;
import com.dorronor.waimaibiz.binding.ListItemAddressBindingImpl;
import com.dorronor.waimaibiz.binding.ListItemEmptyBindingImpl;
import com.dorronor.waimaibiz.binding.ListLayoutGoodsLayoutBinding;
import com.mirara.waimaibiz.R;

/** Maps the app's data-binding layouts to their binding classes (generated in a Gradle build). */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.list_item_address_layout) return new ListItemAddressBindingImpl(component, view);
        if (layoutId == R.layout.activity_edit_address) return new EditAddressBindingImpl(component, view);
        if (layoutId == R.layout.list_layout_goods_layout) return new ListLayoutGoodsLayoutBinding(component, view);
        return layoutId == R.layout.list_item_emtpy_layout ? new ListItemEmptyBindingImpl(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/list_item_address_layout_0".equals(tag)) return R.layout.list_item_address_layout;
        if ("layout/activity_edit_address_0".equals(tag)) return R.layout.activity_edit_address;
        if ("layout/list_layout_goods_layout_0".equals(tag)) return R.layout.list_layout_goods_layout;
        return "layout/list_item_emtpy_layout_0".equals(tag) ? R.layout.list_item_emtpy_layout : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // EditAddressBindingImpl notifies addressInfo as 1, ListItemAddressBindingImpl as 5
        return id == 1 || id == 5 ? "addressInfo" : id == 6 ? "goods" : id == 9 ? "goodsState" : null;
    }
}
