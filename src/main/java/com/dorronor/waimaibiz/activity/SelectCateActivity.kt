/*
 * Lets the user pick categories from a list loaded by CategoryViewModel, then returns the picks to
 * the caller as an activity result. onCreate builds the views and the adapter, starts observing
 * the category LiveData and then asks the view model to load. Each list the observer receives is
 * reshaped in place, either folded into one group or with childless top-level entries turned into
 * their own sub-entry. Entries passed in through the intent extra are then marked selected. The
 * save button collects the adapter's selected sub-categories and finishes with RESULT_OK under the
 * same extra key.
 */
package com.dorronor.waimaibiz.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.waimaibiz.adapter.CateSelectAdapter
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.model.SubCateInfoBean
import com.dorronor.waimaibiz.util.obtainViewModel
import com.dorronor.waimaibiz.util.tipMessage
import com.dorronor.waimaibiz.viewmodel.CategoryViewModel
import com.mirara.waimaibiz.R
import com.orhanobut.hawk.Hawk
import me.xdj.view.SimpleMultiStateView

/**
 * 选择分类
 * 没有二级分类的一级分类，自身作为二级分类可选
 */
class SelectCateActivity : AppCompatActivity() {

    companion object {
        /**
         * The same key carries the incoming preselection and the returned result.
         */
        const val INTENT_PARAM_SELECTED_CATES = "selectedCates"

        /**
         * 生产intent对象
         * @param context Context
         * @param selectedCates 已选择的分类列表，为空时不放入intent
         * @return Intent
         */
        @JvmStatic
        fun newIntent(context: Context, selectedCates: ArrayList<SubCateInfoBean>?): Intent {
            val intent: Intent = Intent(context, SelectCateActivity::class.java)
            // A null or empty list adds no extra, so the screen then opens with nothing checked.
            selectedCates?.let {
                it.ifEmpty {
                    null
                }?.let { cates ->
                    intent.putExtra(INTENT_PARAM_SELECTED_CATES, cates)
                }
            }
            return intent
        }
    }

    /**
     * 是否是外卖单模板，外卖单模板分类没有父子级，全部分类只有一级。
     * 模板类型是 "waimai" 时为外卖单模板
     */
    private val isWaiMai   = "waimai" == Hawk.get<String>("tmpl_type")

    /**
     * Created in initViews; the observer in observeCates uses it, so initViews must run first.
     */
    private lateinit var selectCateListAdapter: CateSelectAdapter

    private lateinit var classificationViewModel: CategoryViewModel

    private fun observeCates() {
        // Each emission rebuilds the adapter from scratch: old data is cleared, the list is
        // reshaped in place by one of the bind methods, and the same list object is then added.
        classificationViewModel.getCateList().observe(this, Observer { cateList: MutableList<CateInfoBean>? ->
            val cateListContainer = findViewById<SimpleMultiStateView>(R.id.sms_view)
            // The container is put in one state by initViews and switched to this one once a list
            // arrives.
            cateListContainer.setViewState(10001)

            selectCateListAdapter.clearData()

            if (isWaiMai) {
                bindFlatCates(cateList)
            } else {
                bindNestedCates(cateList)
            }

            selectCateListAdapter.addData(cateList)
            selectCateListAdapter.notifyDataSetChanged()
        })
    }

    /**
     * 非外卖单模板：没有二级分类的一级分类转换为自身的二级分类，并勾选已选中的分类
     */
    private fun bindNestedCates(cateList: List<CateInfoBean>?) {
        // The preselection is read from the launching intent on every emission, so each reload
        // applies it again.
        val selectedCates = intent.getSerializableExtra(INTENT_PARAM_SELECTED_CATES) as? ArrayList<SubCateInfoBean>
        if (cateList?.isNotEmpty() == true) {

            // 一级分类如果没有【二级分类】，把自身也转换为一个[SubCateInfoBean]。
            // 这样的数据结构可以统一处理一级、二级分类的显示。
            for (cateInfo in cateList) {
                val firstLevelSubCates = cateInfo.childrens

                // Example: a top-level entry with cate_id "5" and no children gets one child with
                // cate_id "5", parent_id "0" and the same title, so it can be checked like any
                // sub-category.
                if (firstLevelSubCates.isNullOrEmpty()) {
                    val thisAsSecondClassificationCate = SubCateInfoBean()
                    thisAsSecondClassificationCate.cate_id = cateInfo.cate_id
                    thisAsSecondClassificationCate.parent_id = "0"
                    thisAsSecondClassificationCate.title = cateInfo.title

                    val cloneList = arrayListOf<SubCateInfoBean>()
                    cloneList.add(thisAsSecondClassificationCate)
                    cateInfo.childrens = cloneList
                }
            }

            // 把[cateList]里包含在[selectedCates]的分类项勾选
            if (!selectedCates.isNullOrEmpty()) {
                selectedCates.forEach { selectCate ->

                    cateList.forEach { cateInfo ->
                        if (TextUtils.equals(cateInfo.cate_id, selectCate.parent_id)
                                || TextUtils.equals(cateInfo.cate_id, selectCate.cate_id)) {
                            cateInfo.childrens?.forEach { firstLevelSubCate ->
                                if (firstLevelSubCate.cate_id == selectCate.cate_id) {
                                    firstLevelSubCate.isSelected = true
                                }
                            }
                        }
                    }

                }
            }

        }
    }

    /**
     * 外卖单模板：全部分类作为二级分类放入第0项分类的[CateInfoBean.childrens]，列表只保留该项，
     * 并勾选已选中的分类
     *
     * @param cateList 全部分类
     */
    private fun bindFlatCates(cateList: MutableList<CateInfoBean>?) {
        if (cateList?.isNotEmpty() == true) {

            // Every category becomes a sub-entry with parent_id "0", copying only its id and
            // title.
            val cloneList: MutableList<SubCateInfoBean> = ArrayList(cateList.size)
            cateList.forEach {
                val cloneCate: SubCateInfoBean = SubCateInfoBean()
                cloneCate.cate_id = it.cate_id
                cloneCate.parent_id = "0"
                cloneCate.title = it.title

                cloneList.add(cloneCate)
            }

            // The first element is kept as the single group, and its reference is taken before
            // clear so it survives. Example: categories A, B and C become the list [A], whose
            // children are copies of A, B and C.
            val classificationCate: CateInfoBean = cateList[0]
            classificationCate.childrens = ArrayList(cloneList)
            cateList.clear()
            cateList.add(classificationCate)

            val selectCates: ArrayList<SubCateInfoBean>? =
                    intent.getSerializableExtra(INTENT_PARAM_SELECTED_CATES) as? ArrayList<SubCateInfoBean>
            selectCates?.let {
                if (selectCates.isNotEmpty()) {
                    classificationCate.childrens?.forEach { subClassificationCate: SubCateInfoBean ->
                        selectCates.forEach {
                            // Matching uses cate_id alone, because every entry here has parent_id
                            // "0".
                            if (subClassificationCate.cate_id == it.cate_id) {
                                subClassificationCate.isSelected = true
                            }
                        }
                    }
                }
            }

        }
    }

    private fun initViews() {
        findViewById<SimpleMultiStateView>(R.id.sms_view).setViewState(10002)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        val title = findViewById<TextView>(R.id.tv_title)
        title.setText(R.string.选择分类)

        val rightButton = findViewById<TextView>(R.id.tv_right)
        rightButton.setText(R.string.保存)
        rightButton.visibility = View.VISIBLE
        rightButton.setOnClickListener {

            val selectedSubCates = selectCateListAdapter.getSelectedSubCates()

            // An empty selection shows a tip and keeps the screen open without setting a result.
            if (selectedSubCates.isEmpty()) {
                tipMessage(R.string.请选择分类)
            } else {
                val data = Intent()
                data.putExtra(INTENT_PARAM_SELECTED_CATES, selectedSubCates as ArrayList<SubCateInfoBean>)
                setResult(RESULT_OK, data)
                finish()
            }
        }

        val cateList = findViewById<RecyclerView>(R.id.rvCate)
        cateList.layoutManager = LinearLayoutManager(this)
        selectCateListAdapter = CateSelectAdapter(this)
        cateList.adapter = selectCateListAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_cate)

        classificationViewModel = obtainViewModel(CategoryViewModel::class.java)

        initViews()

        // Registered after initViews has created the adapter and before the load request is made.
        observeCates()

        classificationViewModel.requestCateList(this)
    }

}
