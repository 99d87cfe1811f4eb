/*
 * Shows a full-screen, untitled dialog where the user types a quick text and adds it or cancels.
 * onCreate applies the style and reads the two optional arguments that newInstance packs into the
 * bundle. onCreateView sizes the window to fill the screen and wires two buttons. Add hands the
 * trimmed text to onAddQuickTextListener and clears the field, leaving the dialog open. Cancel
 * dismisses it.
 */
package com.dorronor.waimaibiz.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.mirara.waimaibiz.R

class AddQuickTextDialogFragment : DialogFragment() {
    private var firstParam: String? = null
    private var secondParam: String? = null

    /**
     * Must be assigned before Add is tapped, because reading an unassigned lateinit property
     * throws.
     */
    lateinit var onAddQuickTextListener :(String) ->Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);

        arguments?.let {
            firstParam = it.getString("param1")
            secondParam = it.getString("param2")
        }
        // Debug logger, currently not used
        val log = { msg: String -> Log.d("jyw", msg) }
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
         val window = dialog!!.window!!
        // Zero padding together with MATCH_PARENT width and height lets the content reach the
        // screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.windowAnimations = R.style.BottomSheetDialog
        window.attributes = lp

        val view = inflater.inflate(R.layout.add_quicktext_dialogview, container, false)

        val b = view.findViewById<EditText>(R.id.et_content)
        val addView = view.findViewById<TextView>(R.id.tv_add)
        val cancelView = view.findViewById<TextView>(R.id.tv_cancel)

        addView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                var text = b.text.toString()
                text = text.trim()
                // Text such as "  soup " arrives as "soup". Whitespace-only input still arrives,
                // as an empty string.
                onAddQuickTextListener(text)
                // Clearing the field rather than dismissing lets the user add several texts in a
                // row.
                b.setText("")
            }
        })
        cancelView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
            }

        })
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String? = null, param2: String? = null) =
                AddQuickTextDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }

}
