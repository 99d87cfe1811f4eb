/*
 * Callback interface for a long click on a Tag, given an int id and the Tag.
 */
package com.dorronor.waimaibiz.tagview;

public interface OnTagLongClickListener {
    void onTagLongClick(int id, Tag tag);

}
