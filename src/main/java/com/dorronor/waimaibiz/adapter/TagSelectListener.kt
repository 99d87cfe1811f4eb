/*
 * Copies a tag layout's selection into the sub-category beans. Each child's isSelected becomes
 * true exactly when its index is in the reported set.
 */
package com.dorronor.waimaibiz.adapter

import com.dorronor.waimaibiz.model.SubCateInfoBean
import com.zhy.view.flowlayout.TagFlowLayout

internal class TagSelectListener(private val children: ArrayList<SubCateInfoBean>) : TagFlowLayout.OnSelectListener {
    override fun onSelected(set: Set<Int>) {
        children.indices.forEach { children[it].isSelected = set.contains(it) }
    }
}
