/*
 * Lets a shop view and edit its bank account: the account name, the bank chosen from a drop-down
 * list, and the account number. onCreate binds views through Butter Knife, builds the drop-down
 * content, and starts two requests: my_bank fills the fields and caches the returned Bank in Hawk,
 * and bank_list fills the adapter and creates the PopupWindow. The ll_arrow click toggles the
 * popup, but only once bank_list has succeeded. bt_keep checks that all three values are present
 * and posts them; on success it posts a RefreshEvent, clears the cached Hawk "bank" entry, and
 * returns the submitted Bank with RESULT_OK.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.Bank;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.adapter.BankNameAdapter;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetBankActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.et_bank_number)
    EditText etBankNumber;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.choose_bank)
    LinearLayout chooseBank;

    /**
     * Stays null until bank_list succeeds, so arrow clicks before then do nothing.
     */
    PopupWindow popupWindow;
    /**
     * Replaced by the server's list in loadBankList; the same list is given to the adapter, so
     * list positions line up with the adapter rows.
     */
    List<String> bankNames = new ArrayList<>();

    BankNameAdapter bankAdapter;

    View popupView;
    ListView bankListView;

    /**
     * Tracks whether the drop-down is open; the ll_arrow click toggles based on this flag, not on
     * popupWindow.isShowing().
     */
    boolean popupShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bank);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        titleName.setText(R.string.开户行设置);


        // Inflated once and reused as the content of whichever PopupWindow loadBankList creates.
        popupView = LayoutInflater.from(this).inflate(R.layout.custom_choose_bank, null);
        bankListView = (ListView) popupView.findViewById(R.id.bank_list);
        bankAdapter = new BankNameAdapter(this);
        bankListView.setAdapter(bankAdapter);
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the clicked position to index bankNames, copies that bank name into tvBank,
                // then closes the drop-down.
                tvBank.setText(bankNames.get(position));
                hidePopup();
            }
        });
        // Passing false skips the progress dialog for my_bank, since loadBankList shows one at the
        // same time.
        loadMyBank("biz/shop/info/my_bank", false);
        loadBankList("biz/shop/info/bank_list");
    }

    /**
     * Does nothing unless the popup is currently showing; otherwise it resets the flag and the
     * arrow icon, then dismisses the popup.
     */
    private void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupShowing=false;
            ivArrow.setImageResource(R.mipmap.arrow_down);
            popupWindow.dismiss();
        }
    }

    public void loadMyBank(String url, final boolean isRefresh) {


        //post json请求
        JSONObject o = new JSONObject();
        String json = o.toString();

        // the progress dialog is shown only when the flag is set
        if (isRefresh) {
            ProgressHelper.showProgress(this);
        }
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {

                if (isRefresh) {
                    ProgressHelper.dismissProgress();
                }

            }

            @Override
            public void onSuccess(BizResponse bizResponse) {

                if (isRefresh) {
                    ProgressHelper.dismissProgress();
                }

                // The fields are only filled, and the Bank only cached, when account_name is
                // non-empty; otherwise they are left as the user sees them.
                Bank bank = bizResponse.data.my_bank;
                if (bank != null){
                    if (!TextUtils.isEmpty(bank.account_name)) {
                        Hawk.put("bank", bank);
                        etName.setText(bank.account_name);
                        Log.e("xxx2", bank.account_name);
                        tvBank.setText(bank.account_type);
                        etBankNumber.setText(bank.account_number);
                    }
                }



            }
        });
    }

    public void loadBankList(String url) {

        JSONObject o = new JSONObject();
        String json = o.toString();


        ProgressHelper.showProgress(this);

        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {

                ProgressHelper.dismissProgress();

            }

            @Override
            public void onSuccess(BizResponse bizResponse) {

                ProgressHelper.dismissProgress();

                // The server list replaces bankNames entirely, keeping item clicks aligned with
                // what the adapter shows.
                bankNames=bizResponse.data.bank_list;
                bankAdapter.setItems(bankNames);
                bankAdapter.notifyDataSetChanged();

                // The popup is as wide as tvBank at the moment the response arrives, and its
                // height wraps the list.
                popupWindow = new PopupWindow(popupView, tvBank.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    public void saveBank(String url, final String account_type, final String account_name, final String account_number) {

        //post json请求
        JSONObject o = new JSONObject();

        // If a put throws, the stack trace is printed and the body is sent without the remaining
        // keys.
        try {
            o.put("account_type", account_type);
            o.put("account_name", account_name);
            o.put("account_number", account_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = o.toString();

        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {

                ProgressHelper.dismissProgress();

            }

            @Override
            public void onSuccess(BizResponse bizResponse) {

                ProgressHelper.dismissProgress();

                // Other listeners are told to refresh bank data before this screen closes.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent("bank_refresh"));
                // Overwrites the Bank that loadMyBank stored under "bank".
                Hawk.put("bank", null);
                ToastUtils2.showToastText(SetBankActivity.this, getString(R.string.设置成功));


                // The returned Bank is built from the values that were submitted, not read from
                // the response.
                Intent i = new Intent();
                Bank bank = new Bank();
                bank.account_number = account_number;
                bank.account_name = account_name;
                bank.account_type = account_type;
                i.putExtra("bank", bank);
                setResult(RESULT_OK, i);
                finish();
            }
        });


    }

    @OnClick({R.id.bt_keep, R.id.ll_arrow, R.id.title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_keep:

                String accountName = etName.getText().toString().trim();
                String accountType = tvBank.getText().toString().trim();
                String accountNumber = etBankNumber.getText().toString().trim();

                // The values are trimmed first, so a field containing only whitespace counts as
                // empty and blocks the save.
                if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(accountType) || TextUtils.isEmpty(accountNumber)) {

                    ToastUtils2.showToastText(this, getString(R.string.请将信息补充完整));
                } else {
                    saveBank("biz/shop/shop/account", accountType, accountName, accountNumber);
                }


                break;
            // The popup is dismissed before finishing so it does not outlive the activity.
            case R.id.title_back:
                hidePopup();
                finish();
                break;
            case R.id.ll_arrow:
                // When the popup is closed and popupWindow is still null, this click does nothing.
                if (popupShowing) {
                    hidePopup();
                } else if (popupWindow != null) {
                    ivArrow.setImageResource(R.mipmap.arrow_up);
                    popupWindow.showAsDropDown(chooseBank);
                    popupShowing=true;
                }
                break;
        }
    }
}
