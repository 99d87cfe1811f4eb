/*
 * Shows each category as a row with its title and its sub-categories as selectable tags in a
 * TagFlowLayout. Selection lives on each SubCateInfoBean's isSelected flag. Binding a row checks
 * the tags whose flag is already set, TagSelectListener writes the user's tag choices back into
 * the same beans, and getSelectedSubCates later reads the flags across all categories. The tag
 * layout and the beans stay in step only because both sides use the same list.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.model.SubCateInfoBean
import com.mirara.waimaibiz.R
import com.orhanobut.hawk.Hawk
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class CateSelectAdapter(context: Context) : BaseRvAdapter<CateInfoBean>(context) {
    // In the "waimai" template the category title is hidden
    private val isWaiMai = "waimai" == Hawk.get<String>("tmpl_type")
    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_cate_select_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = data[position]
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = bean.title
        if (isWaiMai) {
            holder.getView<View>(R.id.tv_name).visibility = View.GONE
        }else{
            holder.getView<View>(R.id.tv_name).visibility = View.VISIBLE
        }
        val childrens = bean.childrens

        if (null != childrens && childrens.isNotEmpty()) {
            // Collects the indices of children already flagged as selected. For example, flags
            // [false, true, true] give {1, 2}, so the row opens with those two tags checked.
            val tagSelected = HashSet<Int>()
            for (index in childrens.indices) {
                if (childrens[index].isSelected) {
                    tagSelected.add(index)
                }
            }

            val tflTag = holder.getView<TagFlowLayout>(R.id.tfl_tag)
            val adapter = CateTagAdapter(childrens)
            adapter.setSelectedList(tagSelected)
            tflTag.adapter = adapter
            tflTag.setOnSelectListener(TagSelectListener(childrens))
        } else {
            // A null or empty children list still replaces the adapter and clears the listener, so
            // a reused row does not keep showing or updating another category's tags.
            val tflTag = holder.getView<TagFlowLayout>(R.id.tfl_tag)
            tflTag.adapter = CateTagAdapter(ArrayList())
            tflTag.setOnSelectListener(null)
        }
    }

    private class CateTagAdapter(datas: List<SubCateInfoBean>) : TagAdapter<SubCateInfoBean>(datas) {

        override fun getView(parent: FlowLayout?, position: Int, bean: SubCateInfoBean?): View {
            val tv = LayoutInflater.from(parent!!.context).inflate(R.layout.item_cate_tag_layout,
                    parent, false) as TextView
            tv.text = bean?.title
            return tv
        }
    }

    /** Collects the selected sub-categories of all categories. */
    fun getSelectedSubCates(): MutableList<SubCateInfoBean> {
        val allSubCate = ArrayList<SubCateInfoBean>()
        val data = this.data
        for (cate in data) {
            allSubCate.addAll(cate.childrens ?: ArrayList())
        }
        // Returns a new list, which is empty when no sub-category is flagged or when there is no
        // data.
        return allSubCate.filter { it.isSelected }.toMutableList()
    }
}
