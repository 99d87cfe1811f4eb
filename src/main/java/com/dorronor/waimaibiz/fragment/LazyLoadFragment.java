package com.dorronor.waimaibiz.fragment;

import androidx.fragment.app.Fragment;

/**
 * Pager page that loads its data only once it is shown: userVisible follows the pager's visible
 * hint, and loadData runs each time the page becomes visible.
 */
public abstract class LazyLoadFragment extends Fragment {
    protected boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            loadData();
        }
    }

    protected abstract void loadData();

    /** Called by the host when the page's data should be fetched again. */
    public void onReload() {
    }
}
