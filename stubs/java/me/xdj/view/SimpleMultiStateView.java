// Stand-in for MultiStateView (me.xdj.view:multistateview): the layout class the app's XML uses.
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleMultiStateView extends MultiStateView {
    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
