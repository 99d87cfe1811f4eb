/*
 * Shows a pull-to-refresh, page-by-page address list loaded through AddressViewModel, and lets the
 * user pick, add, edit or delete entries. onCreate builds the views and listeners in initView,
 * then attaches the view model in observeViewModel. The refresh and load-more listeners move
 * currentPage and call loadAddresses. The pages observer clears the adapter on page 1, appends the
 * items it gets and closes the matching refresh or load-more spinner. currentPage is the cursor
 * shared by those listeners and the observer, and both a successful editor result and each loading
 * emission restart the list from page 1.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirara.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.AddressAdapter;
import com.dorronor.waimaibiz.adapter.BaseItemAdapter;
import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.dorronor.waimaibiz.viewmodel.AddressViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

/**
 * Address book screen. Tapping an entry returns it to the caller with RESULT_OK, under
 * INTENT_PARAM_ADDRESS_INFO. The title-bar button and the edit action both open
 * EditAddressActivity. SetAddressActivity is this screen on the shop's self-pickup addresses
 * (ziti()): one unpaged list, and a tap picks nothing.
 */
public class AddressListActivity extends AppCompatActivity {
    /**
     * Singleton holder assigned in the static block; it has no members of its own.
     */
    @NotNull
    public static final Companion Companion;
    @NotNull
    public static final String INTENT_PARAM_ADDRESS_INFO = "addressInfo";
    /**
     * Passed to startActivityForResult for both adding and editing.
     */
    private static final int REQUEST_CODE_EDIT = 18;
    private AddressViewModel addressViewModel;
    private AddressAdapter addressAdapter;
    /**
     * 1-based page cursor shared by the refresh and load-more listeners and the pages observer;
     * the observer keeps it at 1 or above.
     */
    private int currentPage = 1;

    /**
     * Read by each branch that differs between the two variants: the title, whether load-more is
     * on, the view model mode, both editor intents and tap handling.
     */
    protected boolean ziti() {
        return false;
    }

    static {
        Companion companion = new Companion();
        Companion = companion;
    }

    /**
     * Assigns addressViewModel, which the refresh and load-more listeners set up in initView
     * dereference; setZiti is applied before the observers are attached.
     */
    private final void observeViewModel() {
        this.addressViewModel = AppExtensionsKt.obtainActivityViewModel(this, AddressViewModel.class);
        AddressViewModel addressViewModel = this.addressViewModel;
        addressViewModel.setZiti(ziti());
        addressViewModel.getPages().observe(this, new Observer<AddressViewModel.AddressPage>() {
            @Override
            public final void onChanged(AddressViewModel.AddressPage addressPage) {
                // Page 1 means a refresh, so the old rows are dropped first and the list is
                // replaced rather than extended; any other page only closes the footer spinner.
                if (addressPage.getPage() == 1) {
                    addressAdapter.clearData();
                    ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).finishRefresh();
                } else {
                    ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).finishLoadMore();
                }

                List<AddressInfoBean> list = addressPage.getItems();
                // Example: a load-more moves currentPage from 2 to 3, and an empty page 3 moves it
                // back to 2. An empty refresh takes it from 1 to 0, which the clamp returns to 1.
                if (list == null || list.isEmpty()) {
                    // Nothing came back: step back so the next load asks for this page again
                    --currentPage;
                    if (currentPage <= 0) {
                        currentPage = 1;
                    }
                } else {
                    addressAdapter.addData(list);
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });
        addressViewModel = this.addressViewModel;
        // The value is ignored: each emission, true or false, starts a pull-down refresh, which
        // reloads page 1 through the refresh listener.
        addressViewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean loading) {
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).autoRefresh();
            }
        });
    }

    /**
     * Must run before observeViewModel, because the pages observer calls into addressAdapter and
     * this is the only place it is created.
     */
    private final void initView() {
        ((TextView) _$_findCachedViewById(R.id.title_name)).setText(ziti() ? "店铺地址" : getString(com.mirara.waimaibiz.R.string.地址簿));
        TextView rightText = (TextView) _$_findCachedViewById(R.id.title_right);
        rightText.setText(com.mirara.waimaibiz.R.string.新增);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens the editor with null where the edit action passes the tapped address,
                // using the same self-pickup flag as this screen.
                startActivityForResult(EditAddressActivity.Companion.buildIntent(AddressListActivity.this, null, ziti()), REQUEST_CODE_EDIT);
            }
        });
        ((ImageView) _$_findCachedViewById(R.id.title_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setRefreshHeader(new ClassicsHeader(this));
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setRefreshFooter(new ClassicsFooter(this));
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(!ziti());
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(@NotNull RefreshLayout it) {
                // A refresh always restarts at the first page, so the observer takes its page-1
                // branch and clears the old rows.
                currentPage = 1;
                addressViewModel.loadAddresses(currentPage);
            }
        });
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(@NotNull RefreshLayout it) {
                // The cursor moves forward before the request; if that page comes back empty, the
                // observer undoes the step.
                ++currentPage;
                addressViewModel.loadAddresses(currentPage);
            }
        });
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).autoRefresh();

        addressAdapter = new AddressAdapter();
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvAddress);
        BaseItemAdapter adapter = addressAdapter;

        // Item taps and row actions go to the inner listener classes below, which call back into
        // this activity.
        adapter.setOnItemClickListener(new ItemClickListener());
        adapter.setOnItemActionListener(new ItemActionListener());
        recyclerView.setAdapter(adapter);
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvAddress);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * putExtra accepts AddressInfoBean only because it is Parcelable or Serializable, so that type
     * must stay one of the two for the result to carry it.
     */
    private final void finishWithResult(AddressInfoBean addressInfo) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_PARAM_ADDRESS_INFO, addressInfo);
        // The caller reads the address under INTENT_PARAM_ADDRESS_INFO.
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Static route used by ItemClickListener to reach the private finishWithResult.
     */
    public static final void returnAddressInfo(AddressListActivity addressListActivity, AddressInfoBean addressInfoBean) {
        addressListActivity.finishWithResult(addressInfoBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes after any successful child result, whatever requestCode it carries.
        if (resultCode == RESULT_OK) {
            ((SmartRefreshLayout) this._$_findCachedViewById(R.id.refreshLayout)).autoRefresh();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.mirara.waimaibiz.R.layout.activity_address_list);
        this.initView();
        this.observeViewModel();
    }

    /**
     * Lazily created map from view id to View, filled by _$_findCachedViewById.
     */
    private HashMap cachedViews;

    public static final class Companion {
        private Companion() {
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    /**
     * Calls findViewById once per id and reuses the result. A null lookup is stored too, but get
     * returns null for it again, so it is retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }

        View view = (View) cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            cachedViews.put(id, view);
        }

        return view;
    }

    final class ItemClickListener extends Lambda implements Function2 {

        @Override
        public Object invoke(Object position, Object itemData) {
            // Position arrives boxed as a Number and the item as an AddressInfoBean; any other
            // item type would throw ClassCastException here.
            this.handleItemClick(((Number) position).intValue(), (AddressInfoBean) itemData);
            return Unit.INSTANCE;
        }

        public final void handleItemClick(int position, @NotNull AddressInfoBean itemData) {
            if (!ziti()) {
                returnAddressInfo(AddressListActivity.this, itemData);
            }
        }

        ItemClickListener() {
            // 2 is the arity of this two-argument callback.
            super(2);
        }
    }


    final class ItemActionListener extends Lambda implements Function3 {

        @Override
        public Object invoke(Object position, Object itemData, Object actionType) {
            this.handleItemAction(((Number) position).intValue(), (AddressInfoBean) itemData, ((Number) actionType).intValue());
            return Unit.INSTANCE;
        }

        public final void handleItemAction(int position, @NotNull AddressInfoBean itemData, int actionType) {
            // Any action code other than 18 or 19 is ignored. The edit case reuses
            // REQUEST_CODE_EDIT, so a successful save refreshes the list through onActivityResult.
            switch (actionType) {
                // edit
                case 18:
                    startActivityForResult(EditAddressActivity.Companion.buildIntent(AddressListActivity.this, itemData, ziti()), REQUEST_CODE_EDIT);
                    break;
                // delete
                case 19:
                    AddressViewModel addressViewModel = AddressListActivity.this.addressViewModel;
                    String addrId = itemData.getAddr_id();
                    // Only asks the view model to delete by addr_id; nothing on this line reloads
                    // the list.
                    addressViewModel.deleteAddress(addrId);
            }
        }

        ItemActionListener() {
            // 3 is the arity of this three-argument callback.
            super(3);
        }
    }
}
