/*
 * Shows each item as the text of a TextView row and forwards row taps to the base adapter's
 * listener with the position and item. The text is getLabel() when the item implements Labeled and
 * toString() otherwise. A 1dp gap is kept below every row except the last by setting the bottom
 * margin at bind time.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.common.listener.BaseListener;

import com.mirara.waimaibiz.R;

/**
 * Generic adapter for displaying items with label text
 */
public class GenericAdapter<T> extends BaseRvAdapter<T> {
    
  public interface Labeled {
    String getLabel(); 
  }
  private int itemSpacing;
  
  public GenericAdapter(Context ctx) {
    super(ctx);
    // One dip converted to pixels, so a display with density 3.0 gives 3 px after the int cast
    // truncates.
    this.itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, ctx.getResources().getDisplayMetrics());
  }

  private void onItemClicked(int position, View view)  {
    BaseListener<T> clickListener = this.listener;
    if (clickListener != null) {
      clickListener.onItemClick(position, this.data.get(position));
    }
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    T item = this.data.get(position);
    // A null item throws here, because toString() is called on it.
    String label = item instanceof Labeled ? ((Labeled) item).getLabel() : item.toString();
    ((TextView)holder.itemView).setText(label);
    holder.itemView.setOnClickListener(v-> {
      this.onItemClicked(position, v);
    });
    // The cast relies on RecyclerView having attached its own LayoutParams to the item view.
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
    // With 5 items, positions 0 to 3 get itemSpacing and position 4 gets 0. When an item is
    // appended, the old last row keeps 0 until it is bound again.
    layoutParams.bottomMargin = position < (getItemCount() - 1) ? this.itemSpacing : 0;
    holder.itemView.setLayoutParams(layoutParams);
  }

  @Override
  public int getLayoutResourceId(int viewType) {
    return R.layout.list_universal_item_layout;
  }
}
