/*
 * Bottom dialog that shows a list of ClassifyModel items in a four-column grid, with cancel and
 * confirm buttons. Callers set the models and an optional OnConfirmListener before the dialog is
 * first shown, because onCreate reads models once to build the adapter. Confirm notifies the
 * listener with the clicked view and then dismisses; cancel only dismisses.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.mode.ClassifyModel;
import com.dorronor.waimaibiz.adapter.ClassifyDialogListAdapter;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;

public class ClassifyDialog extends Dialog {
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Handed directly to the adapter in onCreate, so calling setModels after creation does not
     * change the list that adapter holds.
     */
    private ArrayList<ClassifyModel> models;

    public ArrayList<ClassifyModel> getModels() {
        return models;
    }

    public void setModels(ArrayList<ClassifyModel> models) {
        this.models = models;
    }


    public ClassifyDialog(@NonNull Context context) {
        super(context,R.style.DialogTheme);
    }


    private OnConfirmListener confirmListener;

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Receives the confirm TextView that was tapped; the dialog dismisses right after the call.
     */
    public interface OnConfirmListener {
        void onConfirm(View view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_classify);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM; //对齐方式，此处靠下
        wl.windowAnimations = R.style.BottomDialogAnimation; //动画
        // Height is half of Utils2.getScreenHeight in integer division, so 1921 gives 960 px; the
        // width spans the full screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Utils2.getScreenHeight(getContext()) / 2);
        getWindow().setAttributes(wl);
        // Binding must follow setContentView, because the views are looked up in the dialog's
        // content.
        ButterKnife.bind(this);
        ClassifyDialogListAdapter adapter = new ClassifyDialogListAdapter(getContext(), models);
        rvList.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvList.setLayoutManager(layoutManager);

    }

    /**
     * Both buttons share this handler; the view id picks the branch, and any other id does
     * nothing.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener is optional; without it, confirm behaves like cancel.
                if (confirmListener != null) {
                    confirmListener.onConfirm(view);
                }
                dismiss();
                break;
        }
    }
}
