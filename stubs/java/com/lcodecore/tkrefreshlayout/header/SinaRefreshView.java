// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout): the pull header (never shown by the stand-in layout).
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.widget.FrameLayout;

public class SinaRefreshView extends FrameLayout {
    public SinaRefreshView(Context context) {
        super(context);
    }

    public void setArrowResource(int resId) {
    }

    public void setTextColor(int color) {
    }
}
