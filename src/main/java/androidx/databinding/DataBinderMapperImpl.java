package androidx.databinding;

import android.view.View;

import com.dorronor.waimaibiz.binding.ListItemAddressBindingImpl;
import com.mirara.waimaibiz.R;

/** Maps the app's data-binding layouts to their binding classes (generated in a Gradle build). */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.list_item_address_layout ? new ListItemAddressBindingImpl(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/list_item_address_layout_0".equals(tag) ? R.layout.list_item_address_layout : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == 5 ? "addressInfo" : null;
    }
}
