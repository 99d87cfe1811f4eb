/*
 * Lets the user write an order remark, prefilled from the launching intent, and returns it as an
 * activity result. onCreate sets the layout, then initViews wires the back and done buttons, the
 * prefill and a live character counter before calling loadMarks. loadMarks fetches suggested
 * phrases on an IO thread and passes them on the main thread to showMarkTags, which fills a tag
 * flow layout through MarkTagAdapter. Tapping a tag appends its text to the input. The EXTRA_MARK
 * key carries the remark both in and out: createIntent writes it, and the done button returns it
 * with RESULT_OK.
 */
package com.dorronor.waimaibiz.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

import com.biz.httputils.net.RetrofitClient
import com.mirara.waimaibiz.R as AppR
import com.dorronor.waimaibiz.api.BizApi
import com.dorronor.waimaibiz.model.ItemsData
import com.mirara.waimaibiz.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MarkActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_MARK = "mark"

        @JvmStatic
        fun createIntent(context: Context, mark: String?): Intent {
            return Intent(context, MarkActivity::class.java).apply {
                // The extra is only added for a non-null mark, so getStringExtra in initViews then
                // yields null and the input stays empty.
                mark?.let {
                    putExtra(EXTRA_MARK, it)
                }
            }
        }
    }


    @SuppressLint("CheckResult")
    private fun loadMarks() {
        RetrofitClient.getRetrofit().create(BizApi::class.java)
                .getMarks("biz/other/order/intro")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ItemsData<String>> {
                    // Only an error field equal to "0" counts as success; any other value shows
                    // the server message instead, while a failed request is just printed.
                    if ("0" == it.error) {
                        showMarkTags(it.items)
                    } else {
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    }
                }, Throwable::printStackTrace);
    }

    private fun initViews() {
        findViewById<ImageView>(AppR.id.title_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(AppR.id.title_name).setText(R.string.备注)
        findViewById<TextView>(AppR.id.right_tv).apply {
            setText(R.string.完成)
            visibility = View.VISIBLE
        }
        findViewById<TextView>(AppR.id.right_tv).setOnClickListener {
            val etMark = findViewById<EditText>(AppR.id.etMark)
            val mark = etMark.text.toString()
            // Only zero-length input is rejected; a remark of spaces passes and is returned.
            if (TextUtils.isEmpty(mark)) {
                Toast.makeText(this, R.string.请填写备注信息, Toast.LENGTH_SHORT).show()
            } else {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(EXTRA_MARK, mark)
                })
                finish()
            }
        }

        intent.getStringExtra(EXTRA_MARK)?.let {
            findViewById<EditText>(AppR.id.etMark).apply {
                setText(it)
                // Puts the cursor after the prefilled text, e.g. at 5 for "hello", so typing
                // continues at the end.
                setSelection(findViewById<EditText>(AppR.id.etMark).text.toString().length)
            }
        }
        findViewById<EditText>(AppR.id.etMark).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(AppR.id.tvCountIndex).apply {
                    text = getString(R.string.text_index, s?.length ?: 0)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

        })
        // Needed because the prefill above runs before the watcher is attached, so without this
        // the counter would not reflect prefilled text until the next edit.
        findViewById<TextView>(AppR.id.tvCountIndex).text = getString(R.string.text_index, findViewById<EditText>(AppR.id.etMark).text.length)
        loadMarks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mark)
        initViews()
    }

    private fun showMarkTags(items: ArrayList<String>?) {
        // A null or empty list returns early, leaving the tag layout without an adapter.
        items ?: return
        if (items.size == 0) return;
        val inflater = LayoutInflater.from(this)
        val tagLayout = findViewById<TagFlowLayout>(AppR.id.tflTag)
        tagLayout.adapter = MarkTagAdapter(
                inflater, items)
        // A tapped tag's text is appended to the mark input
        findViewById<TagFlowLayout>(AppR.id.tflTag).setOnTagClickListener { view, position, parent ->
            val tv = (view as ViewGroup).getChildAt(0) as TextView
            findViewById<EditText>(AppR.id.etMark).run {
                // Each tag adds a trailing space, so tapping "A" then "B" gives "A B ", and the
                // watcher updates the counter.
                append(tv.text.toString() + " ")
            }
            true
        }
    }

    class MarkTagAdapter(private val inflater: LayoutInflater, items: ArrayList<String>) : TagAdapter<String>(items) {
        override fun getView(parent: FlowLayout, position: Int, t: String): View {
            // Passing the parent with attachToRoot false gives the view its layout params without
            // attaching it, leaving placement to the tag layout.
            val tv = inflater.inflate(R.layout.item_order_marks_layout, parent, false) as TextView
            tv.text = t
            return tv
        }
    }
}
