/*
 * Callback interface for a click on a Tag, given an int id and the Tag.
 */
package com.dorronor.waimaibiz.tagview;

public interface OnTagClickListener {
    void onTagClick(int id, Tag tag);
}
