package com.dorronor.waimaibiz.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-sort for lists whose adapter implements OnItemMoveListener: a dragged row is moved by the
 * adapter. Dragging starts from the adapter (ItemTouchHelper.startDrag), not by a long press.
 */
public class DragSortCallback extends ItemTouchHelper.Callback {

    public interface OnItemMoveListener {
        boolean onMove(int from, int to);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                          @NonNull RecyclerView.ViewHolder to) {
        return recyclerView.getAdapter() instanceof OnItemMoveListener
                && ((OnItemMoveListener) recyclerView.getAdapter()).onMove(from.getAdapterPosition(), to.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
