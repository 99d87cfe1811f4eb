/*
 * Hosts a search screen in which a result fragment fills the container, driven by a text box, a
 * clear button and a back button. onCreate installs a fresh SearchResultFragment created with a
 * null argument, then attaches the listeners. The search action on the text box passes a non-empty
 * keyword to the fragment's search method. Views are fetched through a per-activity map from id to
 * view that fills on first lookup.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.dorronor.waimaibiz.fragment.SearchResultFragment;
import com.mirara.waimaibiz.R;

import java.util.HashMap;

public final class OrderSearchActivity extends BaseActivity {
    private HashMap _$_findViewCache;
    private SearchResultFragment fragment;

    /**
     * On a miss this calls findViewById and stores the result, so later calls for the same id skip
     * the view search; a stored null still counts as a miss next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Empties the cache but keeps the map, so the next lookup refills it.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_order_search);
        this.fragment = SearchResultFragment.Companion.newInstance(null);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fm_container, this.fragment);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        transaction.commitAllowingStateLoss();
        ((TextView) _$_findCachedViewById(R.id.tv_clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText searchText = (EditText) _$_findCachedViewById(R.id.et_search);
                // Clearing the text does not start a search; only the editor action does.
                searchText.setText(null);
            }
        });
        ((EditText) _$_findCachedViewById(R.id.et_search)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // 3 is the IME "search" action
                if (actionId == 3) {
                    EditText searchText = (EditText) _$_findCachedViewById(R.id.et_search);
                    String keyword = searchText.getText().toString();
                    // An empty keyword is ignored, yet the action is still reported as handled by
                    // returning true.
                    if (!TextUtils.isEmpty(keyword)) {
                        fragment.search(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
