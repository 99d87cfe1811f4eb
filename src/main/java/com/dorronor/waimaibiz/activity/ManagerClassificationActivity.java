/*
 * Shows a shop's categories from CategoryViewModel in a RecyclerView through a CategoryAdapter.
 * The user can open an edit screen for one category, or for a new one, and can drag rows into a
 * new order in sort mode. onCreate gets the view model, builds the views and adapter in initViews,
 * attaches the list observer, then asks for the list. Every list the view model emits replaces the
 * adapter's contents. A successful return from the edit screen requests the list again. The
 * adapter must exist before the observer or any listener fires, or the accessors throw.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.listener.BaseListener;
import com.dorronor.waimaibiz.adapter.CategoryAdapter;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.dorronor.waimaibiz.util.DragSortCallback;
import com.dorronor.waimaibiz.model.CateInfoBean;
import com.dorronor.waimaibiz.viewmodel.CategoryViewModel;
import com.mirara.waimaibiz.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class ManagerClassificationActivity extends AppCompatActivity {
   /**
    * Used for both the edit and the add launch; onActivityResult reloads only when a result comes
    * back with this code and RESULT_OK.
    */
   public static final int REQUEST_CODE_EDIT = 18;
   @NotNull
   public static final ManagerClassificationActivity.Companion Companion;
   /**
    * Intent extra key; newIntent writes it and onCreate reads it.
    */
   private static final String IS_TANGSHI;
   /**
    * Map from view id to view, created on first lookup by _$_findCachedViewById and emptied by
    * _$_clearFindViewByIdCache.
    */
   private HashMap _$_findViewCache;


   /**
    * Set in initViews; every read before that throws UninitializedPropertyAccessException.
    */
   private CategoryAdapter adapter;

   /**
    * Set in onCreate before any use; reads while it is unset throw
    * UninitializedPropertyAccessException.
    */
   private CategoryViewModel classifyViewModel;
   /**
    * Taken from the launch intent, false when the extra is absent.
    */
   private boolean mIsTangShi;

   static {
      DefaultConstructorMarker marker = null;
      Companion = new ManagerClassificationActivity.Companion(marker);
      IS_TANGSHI = "is_tangshi";
   }

   /**
    * Lets the anonymous listeners read the adapter, with the same uninitialized check as a direct
    * read.
    */
   public static final CategoryAdapter access$getAdapter$p(ManagerClassificationActivity activity) {
      CategoryAdapter categoryAdapter = activity.adapter;
      if (categoryAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      return categoryAdapter;
   }

   /**
    * Same checked read for the view model, used by the sort toggle listener.
    */
   public static final CategoryViewModel access$getClassifyViewModel$p(ManagerClassificationActivity activity) {
      CategoryViewModel viewModel = activity.classifyViewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("classifyViewModel");
      }

      return viewModel;
   }

   public static final String getIS_TANGSHI() {
      return IS_TANGSHI;
   }

   public static final void access$setAdapter$p(ManagerClassificationActivity activity, CategoryAdapter categoryAdapter) {
      activity.adapter = categoryAdapter;
   }

   public static final void access$setClassifyViewModel$p(ManagerClassificationActivity activity, CategoryViewModel viewModel) {
      activity.classifyViewModel = viewModel;
   }

   /**
    * The observer is tied to this activity's lifecycle. Each emission clears the adapter, adds the
    * whole new list and redraws every row, so no stale rows are left behind.
    */
   private final void observeClassifications() {
      CategoryViewModel viewModel = this.classifyViewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("classifyViewModel");
      }

      viewModel.getCateList().observe(this, new Observer<List<CateInfoBean>>() {
         public final void onChanged(List<CateInfoBean> list) {
            CategoryAdapter categoryAdapter = ManagerClassificationActivity.access$getAdapter$p(ManagerClassificationActivity.this);
            categoryAdapter.clearData();
            ManagerClassificationActivity.access$getAdapter$p(ManagerClassificationActivity.this).addData(list);
            ManagerClassificationActivity.access$getAdapter$p(ManagerClassificationActivity.this).notifyDataSetChanged();
         }
      });
   }

   /**
    * Wires the title bar, the list with drag support, item and add clicks, and the sort toggle.
    */
   private final void initViews() {
      ((ImageView)this._$_findCachedViewById(R.id.title_back)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            ManagerClassificationActivity.this.finish();
         }
      });
      ((TextView)this._$_findCachedViewById(R.id.title_name)).setText(R.string.管理分类);
      int rightId = R.id.right_tv;
      ((TextView)this._$_findCachedViewById(rightId)).setText(R.string.排序);
      TextView rightTv = (TextView)this._$_findCachedViewById(rightId);
      Intrinsics.checkNotNullExpressionValue(rightTv, "right_tv");
      // Shows the sort toggle.
      rightTv.setVisibility(View.VISIBLE);
      int listId = R.id.rvClassification;
      RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(listId);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "rvClassification");
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      this.adapter = new CategoryAdapter(this);
      recyclerView = (RecyclerView)this._$_findCachedViewById(listId);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "rvClassification");
      CategoryAdapter categoryAdapter = this.adapter;
      if (categoryAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      recyclerView.setAdapter(categoryAdapter);
      // DragSortCallback decides how drags move rows. The same helper is passed to the adapter
      // through setTouchHelper.
      ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragSortCallback());
      itemTouchHelper.attachToRecyclerView((RecyclerView)this._$_findCachedViewById(listId));
      categoryAdapter = this.adapter;
      if (categoryAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      categoryAdapter.setTouchHelper(itemTouchHelper);
      CategoryAdapter baseAdapter = this.adapter;
      if (baseAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      // Tapping a row opens the edit screen with that row's bean; a saved result triggers a reload
      // in onActivityResult.
      baseAdapter.setOnItemClickListener(new BaseListener<CateInfoBean>() {
         public final void onItemClick(int position, CateInfoBean bean) {
            ManagerClassificationActivity activity = ManagerClassificationActivity.this;
            ManagerClassificationActivity context = ManagerClassificationActivity.this;
            activity.startActivityForResult(ClassificationEditActivity.createIntent(context, bean), ManagerClassificationActivity.REQUEST_CODE_EDIT);
         }
      });
      ((TextView)this._$_findCachedViewById(R.id.add_tv)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            ManagerClassificationActivity activity = ManagerClassificationActivity.this;
            // A null bean is passed here, in contrast to a row tap, which passes the row's bean.
            activity.startActivityForResult(ClassificationEditActivity.createIntent(activity, null), ManagerClassificationActivity.REQUEST_CODE_EDIT);
         }
      });
      // Toggles sort mode; leaving it saves the new order.
      ((TextView)this._$_findCachedViewById(rightId)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            // The view's tag holds the sort-mode flag. A missing or non-Boolean tag counts as
            // false, so the first tap enters sort mode.
            Object tag = view.getTag();
            if (!(tag instanceof Boolean)) {
               tag = null;
            }

            boolean wasSorting;
            Boolean tagValue = (Boolean)tag;
            if (tagValue != null) {
               wasSorting = tagValue;
            } else {
               wasSorting = false;
            }

            Intrinsics.checkNotNullExpressionValue(view, "it");
            // The flag is flipped before the text and adapter mode change, so the next tap reads
            // the new state.
            view.setTag(!wasSorting);
            TextView rightTv = (TextView)ManagerClassificationActivity.this._$_findCachedViewById(R.id.right_tv);
            int textRes;
            // Example: on the first tap wasSorting is false, so the text becomes R.string.保存 and
            // the show type 19, and nothing is saved. On the second tap it is true, so the text
            // returns to R.string.排序, the show type becomes 18 and the order is saved.
            if (wasSorting) {
               textRes = R.string.排序;
            } else {
               textRes = R.string.保存;
            }

            rightTv.setText(textRes);
            ManagerClassificationActivity.access$getAdapter$p(ManagerClassificationActivity.this).setCurrentShowType(wasSorting ? 18 : 19);
            ManagerClassificationActivity.access$getAdapter$p(ManagerClassificationActivity.this).notifyDataSetChanged();
            // The save runs only when sort mode is left, and sends the ids in the adapter's
            // current, possibly dragged, order.
            if (wasSorting) {
               CategoryViewModel viewModel = ManagerClassificationActivity.access$getClassifyViewModel$p(ManagerClassificationActivity.this);
               ManagerClassificationActivity activity = ManagerClassificationActivity.this;
               viewModel.sortCateList(activity, ManagerClassificationActivity.access$getAdapter$p(activity).getCateIds());
            }

         }
      });
   }

   /**
    * After this call, each lookup goes back to findViewById.
    */
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this._$_findViewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * A null result from findViewById is stored, but it reads back as a miss, so the next call
    * looks the view up again.
    */
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(id);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Both checks must pass; a cancelled edit or another request code changes nothing.
      if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT) {
         CategoryViewModel viewModel = this.classifyViewModel;
         if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("classifyViewModel");
         }

         viewModel.requestCateList(this);
      }

   }

   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before initViews, which looks up views by id.
      this.setContentView(R.layout.activity_manager_classification);
      // The value is kept in mIsTangShi.
      this.mIsTangShi = this.getIntent().getBooleanExtra(IS_TANGSHI, false);
      // The view model comes from the app's extension helper, scoped to this activity.
      this.classifyViewModel = AppExtensionsKt.obtainActivityViewModel(this, CategoryViewModel.class);
      // initViews runs before observeClassifications because the observer reads the adapter that
      // initViews creates.
      this.initViews();
      this.observeClassifications();
      CategoryViewModel viewModel = this.classifyViewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("classifyViewModel");
      }

      // Starts the first load; the result arrives through the observer attached just above.
      viewModel.requestCateList(this);
   }

   /**
    * Holds the factory that other screens use to build this activity's launch intent.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @Nullable
      public final Intent newIntent(@NotNull Context context, boolean tangShi) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intent intent = new Intent(context, ManagerClassificationActivity.class);
         intent.putExtra(ManagerClassificationActivity.getIS_TANGSHI(), tangShi);
         return intent;
      }
   }
}
