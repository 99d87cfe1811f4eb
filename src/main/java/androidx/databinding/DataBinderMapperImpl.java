/*
 * Resolves this app's data-binding layouts. getLayoutId turns a layout root tag into a layout
 * resource id, getDataBinder turns that id into the matching binding object, and
 * convertBrIdToString turns a numeric binding-variable id into its name. The tag chain and the
 * layout chain must list the same six layouts; a layout missing from either one yields 0 or null.
 * The View[] overload always returns null, so none of these layouts can be bound from several root
 * views.
 */
package androidx.databinding;

import android.view.View;

import com.dorronor.waimaibiz.binding.ActivityGoodsSpecEditBinding;
import com.dorronor.waimaibiz.binding.EditAddressBindingImpl;
import com.dorronor.waimaibiz.binding.ItemSpecManagerBindingImpl;
import com.dorronor.waimaibiz.binding.ListItemAddressBindingImpl;
import com.dorronor.waimaibiz.binding.ListItemEmptyBindingImpl;
import com.dorronor.waimaibiz.binding.ListLayoutGoodsLayoutBinding;
import com.mirara.waimaibiz.R;

/** Maps the app's data-binding layouts to their binding classes (generated in a Gradle build). */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each branch checks one resource id in turn. An id that no branch matches falls through
        // to null, which means no binding exists for that layout.
        if (layoutId == R.layout.list_item_address_layout) return new ListItemAddressBindingImpl(component, view);
        if (layoutId == R.layout.activity_edit_address) return new EditAddressBindingImpl(component, view);
        if (layoutId == R.layout.list_layout_goods_layout) return new ListLayoutGoodsLayoutBinding(component, view);
        if (layoutId == R.layout.activity_goods_detail) return new ActivityGoodsSpecEditBinding(component, view);
        if (layoutId == R.layout.item_spec_manager_layout) return new ItemSpecManagerBindingImpl(component, view);
        return layoutId == R.layout.list_item_emtpy_layout ? new ListItemEmptyBindingImpl(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags take the form "layout/<name>_0". Calling equals on the literal accepts a null tag,
        // so an unknown or null tag returns 0.
        if ("layout/list_item_address_layout_0".equals(tag)) return R.layout.list_item_address_layout;
        if ("layout/activity_edit_address_0".equals(tag)) return R.layout.activity_edit_address;
        if ("layout/list_layout_goods_layout_0".equals(tag)) return R.layout.list_layout_goods_layout;
        if ("layout/activity_goods_detail_0".equals(tag)) return R.layout.activity_goods_detail;
        if ("layout/item_spec_manager_layout_0".equals(tag)) return R.layout.item_spec_manager_layout;
        return "layout/list_item_emtpy_layout_0".equals(tag) ? R.layout.list_item_emtpy_layout : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // EditAddressBindingImpl notifies addressInfo as 1, ListItemAddressBindingImpl as 5
        // ActivityGoodsSpecEditBinding: 3 selected, 4 goodsInfo, 10 specInfo; ItemSpecManagerBindingImpl: 3 editable, 11 spec
        String[] names = {null, "addressInfo", null, "selected", "goodsInfo", "addressInfo", "goods", null, null, "goodsState", "specInfo", "spec"};
        // The array index is the variable id. A negative id, an id past the end such as 12, or an
        // empty slot such as 2 or 7 gives null.
        return id >= 0 && id < names.length ? names[id] : null;
    }
}
