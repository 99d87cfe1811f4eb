/*
 * Lets the user fill in a delivery order (receiver name, phone, address with house number, remark
 * and tip) and submit it as JSON. On creation it binds views, sets the state view to 10002 and
 * fetches the minimum delivery fee. Success stores the raw fee as the tag of tvDeliveryAmount and
 * shows content; failure shows state 10004, whose retry button repeats the fetch. The fee tag and
 * the tip are summed into tvBeiyongjin whenever the tip changes. Address, remark and saved-address
 * screens are opened for result, and onActivityResult copies their data into the form and into
 * latitude/longitude, which buildOrderJson reads when the create button submits.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.OrderApi;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.renbevan.mapwrapper.AddressChooseActivity;
import com.renbevan.mapwrapper.model.AddressModel;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONObject;

public class CreateNewOrderActivity extends AppCompatActivity {

    public static final String TAG = CreateNewOrderActivity.class.getSimpleName();

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_receive_phone_num)
    EditText etReceivePhoneNum;
    @BindView(R.id.et_receive_name)
    EditText etReceiveName;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_delivery_amount)
    TextView tvDeliveryAmount;
    @BindView(R.id.et_tip_amount)
    EditText etTipAmount;
    @BindView(R.id.tv_create_order)
    TextView tvCreateOrder;
    @BindView(R.id.tv_beiyongjin)
    TextView tvBeiyongjin;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.et_house_num)
    EditText etHouseNum;
    View rootView;

    private OptionsPickerView<String> picker;
    /**
     * Tip choices "0" to "50" for the picker, filled lazily by initHourOptions.
     */
    private ArrayList<String> hourOptions;
    /**
     * Request codes let onActivityResult tell which launched screen a result comes from.
     */
    private static final int REQUEST_MARK = 18;
    private static final int REQUEST_ADDRESS_CHOOSE = 19;
    private static final int REQUEST_ADDRESS_LIST = 20;
    /**
     * Coordinates as strings, null until an address result arrives in onActivityResult; they are
     * passed to the map chooser and put into the order JSON.
     */
    private String latitude;
    private String longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_order);
        ButterKnife.bind(this);

        initMultiStateView();
        loadMinDeliveryFee();
    }

    private void initMultiStateView() {
        // State 10002 stays until the fetch callback switches to 10001 through showContentState or
        // to 10004 through showErrorState.
        multiStateView.setViewState(10002);
        // The retry button exists only once a state's view has been inflated, so its listener is
        // attached from this callback.
        multiStateView.setOnInflateListener((i, view) -> onStateViewInflated(i, view));
    }

    private void onStateViewInflated(int i, View view) {
        // the error view (10004) carries a retry button
        if (i == 10004) {
            view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetryClick(view);
                }
            });
        }
    }

    private void onRetryClick(View view) {
        multiStateView.setViewState(10002);
        loadMinDeliveryFee();
    }

    private void loadMinDeliveryFee() {
        titleName.setText(R.string.新建订单);
        OrderApi.getInstance().fetchMinDelivery(new OrderApi.OrderQueryCallback() {
            @Override
            public void onError(String message) {
                showErrorState();
                Toast.makeText(CreateNewOrderActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BizResponse response) {
                String min_pei = response.data.min_pei;
                // An empty min_pei is handled like onError, so the tag on tvDeliveryAmount is only
                // ever set to a non-empty fee.
                if (TextUtils.isEmpty(min_pei)) {
                    showErrorState();
                    Toast.makeText(CreateNewOrderActivity.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
                    return;
                }
                showContentState();
                // The raw fee string goes in the tag because the visible text is formatted;
                // onTextChanged and the tip picker read the tag for arithmetic.
                tvDeliveryAmount.setTag(min_pei);
                tvDeliveryAmount.setText(formatPrice(min_pei));
                double deliveryAmount = Utils2.toDouble(min_pei);
                // The tip comes from the tag set below, e.g. min_pei "5" and tip tag "0" give 5.0
                // followed by the R.string.元 text.
                double tip = Utils2.toDouble((String) etTipAmount.getTag());
                double sum = deliveryAmount + tip;
                tvBeiyongjin.setText(sum + getString(R.string.元));
            }
        });
        // Setting the tip text fires onTextChanged through the bound watcher, and the tag gives
        // the success callback a tip of "0".
        etTipAmount.setText("0");
        etTipAmount.setTag("0");
    }

    private void showErrorState() {
        multiStateView.setViewState(10004);
    }

    private void showContentState() {
        multiStateView.setViewState(10001);
    }

    private SpannableString formatPrice(String price) {
        String format = CurrencyFormatter.getInstance().formatAmount(price);
        SpannableString ss = new SpannableString(format);
        // Only the first character of the formatted amount is drawn at 12sp, converted to pixels
        // for this screen's density; because the span covers 0 to 1, the formatted string needs at
        // least one character.
        ss.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Recomputes the total from the fee tag and the current tip text, e.g. fee "5" and tip "2.5"
     * show 7.5; empty text counts as "0".
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.et_tip_amount)
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        String minDelivery = (String) tvDeliveryAmount.getTag();
        String tipAmountTemp = charSequence.toString();
        if (TextUtils.isEmpty(tipAmountTemp)) {
            tipAmountTemp = "0";
        }
        double deliveryDouble = 0;
        double tipDouble = 0;
        try {
            deliveryDouble = Utils2.toDouble(minDelivery);
            tipDouble = Double.parseDouble(tipAmountTemp);
        } catch (Exception e) {
            Toast.makeText(this, "格式错误！", Toast.LENGTH_SHORT).show();
            etTipAmount.setText("0");
            etTipAmount.setSelection(etTipAmount.getText().toString().length());
            etTipAmount.setTag("0");

            deliveryDouble = Utils2.toDouble(minDelivery);
            tipDouble = Double.parseDouble("0");
            return;
        }

        tvBeiyongjin.setText((deliveryDouble + tipDouble) + getString(R.string.元));
    }

    @OnClick({R.id.title_back, R.id.tv_receive_address, R.id.tv_create_order, R.id.tv_mark, R.id.tvAddressList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.tv_receive_address:
                Intent intent = new Intent(CreateNewOrderActivity.this, AddressChooseActivity.class);
                // The previous coordinates go to the chooser as "position" only when both are set.
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    LatLng position = new LatLng(Utils2.toDouble(latitude), Utils2.toDouble(longitude));
                    intent.putExtra("position", position);
                }
                startActivityForResult(intent, REQUEST_ADDRESS_CHOOSE);
                break;
            case R.id.tv_create_order:
                submitOrder();
                break;
            case R.id.tv_mark:
                // MarkActivity receives the current remark text; its result comes back under
                // "mark".
                startActivityForResult(MarkActivity.createIntent(this, tvMark.getText().toString()), REQUEST_MARK);
                break;
            case R.id.tvAddressList:
                // The saved-address list's result can fill every receiver field at once.
                startActivityForResult(new Intent(this, AddressListActivity.class),REQUEST_ADDRESS_LIST);
        }
    }

    private void submitOrder() {

        String json = buildOrderJson();
        // A null JSON means buildOrderJson has already shown its toast, so nothing is sent.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Progress is shown in onStart and dismissed by whichever of onFailure, onFinish or
        // onSuccess runs.
        OrderApi.getInstance().dispatchOrder(json, new OrderApi.OrderActionCallback() {
            @Override
            public void onStart() {
                ProgressHelper.showProgress(CreateNewOrderActivity.this);
            }

            @Override
            public void onFailure(String message) {
                ProgressHelper.dismissProgress();
                Toast.makeText(CreateNewOrderActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(String message) {

                Toast.makeText(CreateNewOrderActivity.this, message, Toast.LENGTH_SHORT).show();
                ProgressHelper.dismissProgress();
                // RESULT_OK tells the opening screen an order was created before this one closes.
                setResult(RESULT_OK);
                finish();
            }
        });

    }


    @NonNull
    private OptionsPickerView<String> getPicker() {
        // The picker is built once and reused; setPicker takes hourOptions as it is then, so
        // initHourOptions has to have run first, as showTipPicker does.
        if (picker != null) {
            return picker;
        }

        picker = new OptionsPickerView<String>(this);
        picker.setPicker(hourOptions);
        picker.setLabels(getString(R.string.元));
        picker.setTitle("选择小费");
        picker.setCyclic(true);
        return picker;
    }

    private void initHourOptions() {
        if (hourOptions == null) {
            // 51 entries, the strings "0" through "50".
            hourOptions = new ArrayList<String>(51);
            for (int i = 0; i < 51; i++) {
                hourOptions.add("" + i);
            }
        }
    }

    @Nullable
    public String buildOrderJson() {
        String receiverName = etReceiveName.getText().toString();
        String receiverPhoneNum = etReceivePhoneNum.getText().toString();
        String address = tvReceiveAddress.getText().toString();
        String remark = tvMark.getText().toString();
        String tip = etTipAmount.getText().toString();
        String houseNum = etHouseNum.getText().toString();
        // Name, phone, address and house number are required; remark and tip may be empty, and an
        // empty tip is sent as "0".
        if (TextUtils.isEmpty(receiverName) || TextUtils.isEmpty(receiverPhoneNum) || TextUtils.isEmpty(address) || TextUtils.isEmpty(houseNum)) {
            Toast.makeText(this, "请将信息填写完整！", Toast.LENGTH_SHORT).show();
            return null;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("contact", receiverName);
            obj.put("mobile", receiverPhoneNum);
            // The house number is appended with no separator, e.g. "A Road" and "3-201" give "A
            // Road3-201".
            obj.put("addr", address+etHouseNum.getText().toString());
            // JSONObject.put with a null value removes the key, so lat and lng are left out while
            // no coordinates have been received.
            obj.put("lat", latitude);
            obj.put("lng", longitude);
            obj.put("tip", TextUtils.isEmpty(tip) ? "0" : tip);
            obj.put("intro", remark);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "程序出错！", Toast.LENGTH_SHORT).show();
            return null;
        }

        return obj.toString();
    }

    private void showTipPicker(final TextView view) {
        initHourOptions();
        OptionsPickerView<String> picker = getPicker();
        // A call while the picker is showing closes it instead of reopening it.
        if (picker.isShowing()) {
            picker.dismiss();
            return;
        }
        // The chosen string becomes both text and tag of view and the total is recomputed, e.g.
        // fee "5" and position 3 give "3" and 8.0; without a fee tag only a toast is shown.
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int position2, int position3) {
                view.setText(hourOptions.get(position));
                view.setTag(hourOptions.get(position));

                String deliveryFee = (String) tvDeliveryAmount.getTag();
                if (TextUtils.isEmpty(deliveryFee)) {
                    Toast.makeText(CreateNewOrderActivity.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
                    return;
                }

                double deliveryAmount = Utils2.toDouble(deliveryFee);
                double tip = Utils2.toDouble(hourOptions.get(position));
                double sum = deliveryAmount + tip;
                tvBeiyongjin.setText(sum + getString(R.string.元));
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent is ignored for every request code, even with RESULT_OK.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_MARK:
                    String intro = data.getStringExtra("mark");
                    tvMark.setText(intro);
                    break;
                case REQUEST_ADDRESS_CHOOSE:
                    AddressModel addressModel = (AddressModel) data.getSerializableExtra("address");
                    tvReceiveAddress.setText(addressModel.getAddress());
                    // The coordinates are kept in their string form, which buildOrderJson and the
                    // chooser both read.
                    latitude = addressModel.getLatitude() + "";
                    longitude = addressModel.getLongitude() + "";
                    break;

                case REQUEST_ADDRESS_LIST:
                    // A saved address also fills the receiver name, phone and house number, and
                    // its lat/lng strings replace any earlier pick.
                    AddressInfoBean addressInfoBean = (AddressInfoBean) data.getSerializableExtra("addressInfo");
                    tvReceiveAddress.setText(addressInfoBean.getAddr());
                    latitude = addressInfoBean.getLat();
                    longitude = addressInfoBean.getLng();
                    etReceiveName.setText(addressInfoBean.getContact());
                    etReceivePhoneNum.setText(addressInfoBean.getMobile());
                    etHouseNum.setText(addressInfoBean.getHouse());
                    break;

            }
        }
    }
}
