/*
 * Lets a user create or edit a category, including its child categories, its display type and a
 * list of display time ranges, then submit it through CategoryViewModel. An existing CateInfoBean
 * passed in the intent switches the screen to edit mode and fills the fields from it. Save reads
 * the form, builds a JSONObject and sends its string with the edit flag to createOrEditCate. Time
 * rows are views in llTimeContainer, each carrying its TimeInfoBean in its tag, and they are read
 * back from those tags on save. A true result from either the save or delete LiveData sets
 * RESULT_OK and closes the screen.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.waimaibiz.adapter.SubCateAdapter
import com.dorronor.waimaibiz.dialog.EditDialog
import com.dorronor.waimaibiz.dialog.TimePickerDialog
import com.dorronor.waimaibiz.dialog.UniversalItemDialog
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.model.SubCateInfoBean
import com.dorronor.waimaibiz.model.TimeInfoBean
import com.dorronor.waimaibiz.util.DragSortCallback
import com.dorronor.waimaibiz.util.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.CategoryViewModel
import com.mirara.waimaibiz.R
import com.orhanobut.hawk.Hawk
import org.json.JSONArray
import org.json.JSONObject

/**
 * 分类编辑页：新增/修改分类，含子分类列表与展示时间段。
 */
class ClassificationEditActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before initViews and observeViewModel run, so neither may be called
     * earlier.
     */
    private lateinit var classifyViewModel: CategoryViewModel

    /** 外卖模板：隐藏子分类区 */
    private val isWaiMai: Boolean = "waimai" == Hawk.get<String>("tmpl_type")

    /**
     * True only when the intent carried a CateInfoBean; it selects the title, shows the delete
     * button and changes how empty child ids are serialized.
     */
    private var isEditType: Boolean = false
    /**
     * Sent as cate_id on save and used for delete; it stays null in create mode, and also in edit
     * mode if the passed bean had no cate_id.
     */
    private var cateId: String? = null

    // SubCateAdapter 需要 Context，在 initViews 中创建
    private lateinit var subCateAdapter: SubCateAdapter

    /**
     * Lazy so getString is not called while the activity is being constructed; the three labels
     * are also the values that buildCateJson later matches to a show_type code.
     */
    private val showTypeItems: ArrayList<String> by lazy {
        ArrayList<String>().apply {
            add(getString(R.string.全天展示))
            add(getString(R.string.不展示))
            add(getString(R.string.自定义展示))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classification_edit)
        classifyViewModel = obtainViewModel(CategoryViewModel::class.java)
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        // 外卖：隐藏子分类区
        findViewById<Group>(R.id.groupSubCate).setVisibility(
            if (isWaiMai) View.GONE else View.VISIBLE
        )

        // A missing extra or one that is not a CateInfoBean gives null, which means create mode.
        val subCate = intent.getSerializableExtra(INTENT_PARAM_SUB_CATE) as? CateInfoBean
        cateId = subCate?.cate_id
        isEditType = subCate != null

        findViewById<TextView>(R.id.right_tv).apply {
            setText(R.string.保存)
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tvTitle).setText(
            if (isEditType) R.string.修改分类 else R.string.添加分类
        )
        findViewById<TextView>(R.id.tvDelete).visibility =
            if (isEditType) View.VISIBLE else View.GONE

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        // 拖动排序 RecyclerView
        val rv = findViewById<RecyclerView>(R.id.rvSubCate)
        rv.layoutManager = LinearLayoutManager(this)
        subCateAdapter = SubCateAdapter(this)
        rv.adapter = subCateAdapter
        // DragSortCallback drives drag reordering, and the adapter receives the same helper so it
        // can use it from its rows.
        val helper = ItemTouchHelper(DragSortCallback())
        subCateAdapter.setItemTouchHelper(helper)
        helper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rvSubCate))

        // 行内编辑（点击子分类行 → 弹 InputDialog 改标题 + notifyItemChanged）
        subCateAdapter.setOnItemClickListener(::showEditDialog)

        // 添加子分类
        findViewById<TextView>(R.id.tvAddSubCate).setOnClickListener {
            subCateAdapter.addSubCate()
        }

        // 排序切换按钮（tag 记录当前状态）
        findViewById<TextView>(R.id.tvSort).setOnClickListener { v ->
            val isSort = (v.getTag() as? Boolean) ?: false
            (v as TextView).setText(if (isSort) R.string.排序 else R.string.完成)
            // The tag is null before the first tap and is read as false, so the first tap shows
            // the 完成 label, switches the adapter to mode 19 and stores true; the next tap returns
            // to 排序 and mode 18.
            subCateAdapter.setItemMode(if (isSort) 18 else 19)
            subCateAdapter.notifyDataSetChanged()
            v.setTag(!isSort)
        }

        // 展示类型选择 → 切 "自定义展示" 时显示时间列表
        findViewById<View>(R.id.layoutShowType).setOnClickListener { showTypeDialog() }

        // 添加时间（每点一次追加一行 TimeInfoBean 视图）
        findViewById<TextView>(R.id.tvAddTime).setOnClickListener {
            // A new TimeInfoBean starts with whatever default times it has; the user sets them by
            // tapping the row.
            val item = TimeInfoBean()
            val inflater = LayoutInflater.from(this)
            addTimeView(item, inflater)
        }

        // 有 cateInfo 时回填
        subCate?.let { bindCateInfo(it) }

        // 保存
        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            // A null result means the name or sort field was empty, so nothing is sent.
            val json = buildCateJson()
            if (json == null) {
                Toast.makeText(this, R.string.请将内容填写完整, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val originalJson = json.toString()
            classifyViewModel.createOrEditCate(this, originalJson, isEditType)
        }

        // 删除
        findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            // Does nothing when cateId is null.
            cateId?.let { id ->
                classifyViewModel.deleteCate(this, id)
            }
        }
    }

    /** 名称、排序未填时返回 null */
    private fun buildCateJson(): JSONObject? {
        // Both fields are kept as raw text; orderby is sent as a string, not as a number.
        val title = findViewById<EditText>(R.id.etName).text.toString()
        val orderby = findViewById<EditText>(R.id.etSort).text.toString()
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(orderby)) {
            return null
        }
        val param = JSONObject()
        // The code comes from comparing the displayed text with the localized labels, so text
        // matching none of them, such as an unset field, falls back to 0.
        val showTypeText = findViewById<TextView>(R.id.tvShowType).text.toString()
        // 自定义展示 = 1，不展示 = -1，全天展示 = 0
        val showType = when (showTypeText) {
            getString(R.string.自定义展示) -> 1
            getString(R.string.不展示) -> -1
            else -> 0
        }
        param.put("title", title)
        param.put("orderby", orderby)
        param.put("show_type", showType)
        param.put("time", buildTimeJson())
        param.put("childrens", buildSubCateJson())
        // Omitted in create mode, so the server can tell a new category from an update by its
        // presence.
        cateId?.let { param.put("cate_id", it) }
        return param
    }

    /**
     * Reads the adapter's current list, so the array follows the order left by drag sorting.
     */
    private fun buildSubCateJson(): JSONArray {
        val array = JSONArray()
        for (subCate in subCateAdapter.data) {
            val item = JSONObject()
            item.put("title", subCate.title)
            // The fallback is written back into the adapter's bean: in edit mode a new child gets
            // "0" and is sent with cate_id "0", while in create mode it stays null and the key is
            // left out.
            if (TextUtils.isEmpty(subCate.cate_id)) {
                subCate.cate_id = if (isEditType) "0" else null
            }
            subCate.cate_id?.let { item.put("cate_id", it) }
            array.put(item)
        }
        return array
    }

    /**
     * Time rows are serialized even when the display type is not custom and the container is
     * hidden.
     */
    private fun buildTimeJson(): JSONArray {
        val array = JSONArray()
        // Children whose tag is not a TimeInfoBean are skipped, so only rows made by addTimeView
        // contribute entries.
        val childCount = findViewById<LinearLayout>(R.id.llTimeContainer).childCount
        for (index in 0 until childCount) {
            val timeInfo = findViewById<LinearLayout>(R.id.llTimeContainer)
                .getChildAt(index).tag as? TimeInfoBean
            if (timeInfo != null) {
                val item = JSONObject()
                item.put("stime", timeInfo.stime)
                item.put("ltime", timeInfo.ltime)
                array.put(item)
            }
        }
        return array
    }

    private fun bindCateInfo(subCate: CateInfoBean) {
        findViewById<TextView>(R.id.etName).setText(subCate.title)
        findViewById<TextView>(R.id.etSort).setText(subCate.orderby)
        // show_type is compared as a string, so "-1" and "1" pick their labels and any other
        // value, including null, shows all-day.
        val showTypeRes = when (subCate.show_type) {
            "-1" -> R.string.不展示
            "1" -> R.string.自定义展示
            else -> R.string.全天展示
        }
        findViewById<TextView>(R.id.tvShowType).setText(showTypeRes)
        // Matches the visibility rule used when the type is chosen in showTypeDialog.
        findViewById<LinearLayout>(R.id.llTimeContainer).visibility =
            if ("1" == subCate.show_type) View.VISIBLE else View.GONE
        addTimeViews(subCate.settime)
        subCateAdapter.addData(subCate.childrens)
    }

    /**
     * 展示类型选择 Dialog
     */
    private fun showTypeDialog() {
        // A fresh dialog is built on each tap; only the displayed text and the container
        // visibility change, and the code is computed at save time.
        UniversalItemDialog<String>(this).apply {
            setItems(showTypeItems)
            setListener { _, item ->
                this@ClassificationEditActivity.findViewById<TextView>(R.id.tvShowType).setText(item)
                // 自定义展示时展开时间列表
                this@ClassificationEditActivity.findViewById<LinearLayout>(R.id.llTimeContainer).visibility =
                    if (getString(R.string.自定义展示) == item) View.VISIBLE else View.GONE
            }
        }.show()
    }

    /**
     * The view passed in is the whole time row, so its tag gives the bean to update and its child
     * TextViews give the labels to refresh.
     */
    private fun showTimePicker(v: View) {
        TimePickerDialog(this).apply {
            setListener { startTime, endTime ->
                // 选中的时间写回该行的 TimeInfoBean 并刷新显示
                (v.tag as? TimeInfoBean)?.apply {
                    stime = startTime
                    ltime = endTime
                }
                v.findViewById<TextView>(R.id.tvStartTime).text = startTime
                v.findViewById<TextView>(R.id.tvEndTime).text = endTime
            }
        }.show()
    }

    /**
     * 行内编辑子分类标题（InputDialog）
     */
    private fun showEditDialog(position: Int, subItem: SubCateInfoBean) {
        // The click position is captured when the dialog opens, so the refresh targets the row
        // tapped then.
        EditDialog(this).apply {
            setTitleRes(R.string.子分类名称)
            setMessage(subItem.title)
            setConfirmListener { _, newText ->
                subItem.title = newText as String
                subCateAdapter.notifyItemChanged(position)
            }
            show()
        }
    }

    private fun observeViewModel() {
        // A false value does nothing, so the screen stays open for another attempt.
        classifyViewModel.createOrEditResult.observe(this, Observer<Boolean> { aBoolean ->
            if (aBoolean) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        classifyViewModel.deleteResult.observe(this, Observer<Boolean> { aBoolean ->
            if (aBoolean) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    /**
     * A null list adds no rows.
     */
    private fun addTimeViews(list: List<TimeInfoBean>?) {
        val inflater = LayoutInflater.from(this)
        list?.forEach { item ->
            addTimeView(item, inflater)
        }
    }

    /** 往 timeContainer 插一行 item_time_set_layout，tag 挂 TimeInfoBean；点时间 → picker，点删除 → 自己 remove */
    private fun addTimeView(item: TimeInfoBean, inflater: LayoutInflater) {
        // The row is inflated with the container as parent for layout params but not attached,
        // because addView below inserts it at a chosen index.
        val v = inflater
            .inflate(R.layout.item_time_set_layout, findViewById<LinearLayout>(R.id.llTimeContainer), false)
            .apply {
                tag = item
                findViewById<TextView>(R.id.tvStartTime).setText(item.stime)
                findViewById<TextView>(R.id.tvEndTime).setText(item.ltime)
                findViewById<TextView>(R.id.tvDelete).setOnClickListener {
                    (parent as? ViewGroup)?.removeView(this)
                }
                setOnClickListener { showTimePicker(this) }
            }
        // Each row goes in before the container's last child; with an empty container the index is
        // -1, which addView treats as appending at the end.
        findViewById<LinearLayout>(R.id.llTimeContainer).addView(
            v,
            findViewById<LinearLayout>(R.id.llTimeContainer).childCount - 1
        )
    }

    companion object {
        const val INTENT_PARAM_SUB_CATE = "subCate"

        /**
         * Leaving subCate null adds no extra, which opens the screen in create mode.
         */
        @JvmStatic
        fun createIntent(context: Context, subCate: CateInfoBean? = null): Intent {
            return Intent(context, ClassificationEditActivity::class.java).apply {
                if (subCate != null) {
                    putExtra(INTENT_PARAM_SUB_CATE, subCate)
                }
            }
        }
    }
}
