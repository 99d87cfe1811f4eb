// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout): the load-more footer (never shown by the stand-in layout).
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.widget.FrameLayout;

public class LoadingView extends FrameLayout {
    public LoadingView(Context context) {
        super(context);
    }
}
