/*
 * Lets the user choose how many copies to print and keeps the count in Hawk storage under
 * "print_num" so that it outlasts the screen. initView loads the stored count, with a default of
 * 1, and shows it. Each minus or plus click changes the count in memory, writes it straight back,
 * and refreshes the text.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import com.mirara.waimaibiz.R;

public class BluPrintSetActivity extends BaseActivity {

    @BindView(R.id.printer_num)
    TextView printerNum;

    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * In-memory copy of the stored "print_num" value. The click handler's bounds checks keep it
     * between 1 and 99.
     */
    private int printCount = 1;


    private void initView() {
        titleName.setText("打印机设置");
        printCount = Hawk.get("print_num", 1);
        printerNum.setText("" + printCount);
    }

    @OnClick({R.id.title_back, R.id.printer_sub, R.id.printer_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.printer_sub:
                // At the lower bound of 1 only a toast is shown, and neither storage nor the text
                // changes.
                if (printCount == 1) {
                    Toast.makeText(this, getString(R.string.不能再减啦), Toast.LENGTH_SHORT).show();
                } else {
                    // The pre-decrement saves the new value. For example, 3 becomes 2, and 2 is
                    // both stored and shown.
                    Hawk.put("print_num", --printCount);
                    printerNum.setText("" + printCount);
                }
                break;
            case R.id.printer_add:
                // 99 is the upper bound. At that value a toast replaces the increment.
                if (printCount == 99) {
                    Toast.makeText(this, getString(R.string.不能再加啦), Toast.LENGTH_SHORT).show();
                } else {
                    Hawk.put("print_num", ++printCount);
                    printerNum.setText("" + printCount);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blu_print_set);
        ButterKnife.bind(this);
        initView();
    }
}
