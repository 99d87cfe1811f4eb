/*
 * Adds or edits one address through a data-bound form and sends it to the server. onCreate reads
 * the passed AddressInfoBean, or creates an empty one, and binds it, so the layout edits the same
 * object that save later reads. The map picker's result fills lat, lng and the address text. save
 * checks the required fields and builds the JSON body, then hands it to submit with an endpoint
 * chosen by ziti and isNew. The delete button also goes through submit, and a successful response
 * finishes with RESULT_OK.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.binding.EditAddressBinding;
import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;
import com.renbevan.mapwrapper.AddressChooseActivity;
import com.renbevan.mapwrapper.model.AddressModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds (no address passed) or edits/deletes one address of the errand address book
 * (biz/shop/addr/*), or with INTENT_PARAM_ZITI of the shop's self-pickup addresses
 * (biz/waimai/addr/*). RESULT_OK tells AddressListActivity to reload.
 */
public class EditAddressActivity extends BaseActivity {
    /**
     * Callers reach the intent builder as EditAddressActivity.Companion.buildIntent, since
     * Companion's constructor is private.
     */
    public static final Companion Companion = new Companion();
    private static final String INTENT_PARAM_ZITI = "ziti";
    /**
     * Lets onActivityResult tell the map picker's answer apart from other results.
     */
    private static final int REQUEST_ADDRESS_CHOOSE = 18;
    /**
     * Read once from the intent; true switches both save and delete to the self-pickup endpoints.
     */
    private boolean ziti;
    /**
     * Never null after onCreate; the bound views write edits into this object, and save and delete
     * read from it.
     */
    private AddressInfoBean addressInfo;
    private EditAddressBinding binding;

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null addressInfo opens the screen in add mode. The bean goes in as an extra and is
         * read back with getSerializableExtra.
         */
        public Intent buildIntent(Context context, @Nullable AddressInfoBean addressInfo, boolean ziti) {
            return new Intent(context, EditAddressActivity.class).putExtra(AddressListActivity.INTENT_PARAM_ADDRESS_INFO, addressInfo)
                    .putExtra(INTENT_PARAM_ZITI, ziti);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_address);
        addressInfo = (AddressInfoBean) getIntent().getSerializableExtra(AddressListActivity.INTENT_PARAM_ADDRESS_INFO);
        ziti = getIntent().getBooleanExtra(INTENT_PARAM_ZITI, false);
        // Captured once and closed over by the save listener, so a new address keeps using the
        // create endpoint however often save is pressed.
        boolean isNew = addressInfo == null;
        if (isNew) {
            addressInfo = new AddressInfoBean();
        }
        binding.setAddressInfo(addressInfo);
        ((TextView) findViewById(R.id.title_name)).setText(isNew ? "新增地址" : "编辑地址");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        binding.tvAddress.setOnClickListener(v ->
                startActivityForResult(new Intent(this, AddressChooseActivity.class), REQUEST_ADDRESS_CHOOSE));
        binding.btSave.setOnClickListener(v -> save(isNew));
        // The body is {"addr_id": <id>}; JSONObject.quote escapes the id as a JSON string literal
        // instead of concatenating it raw.
        binding.btDelete.setOnClickListener(v -> submit(ziti ? Api.API_ADDRESS_DELETE : Api.API_SANFANG_DELETE_ADDRESS, "{\"addr_id\":" + JSONObject.quote(addressInfo.getAddr_id()) + "}"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing intent leaves the current address and coordinates
        // untouched.
        if (requestCode == REQUEST_ADDRESS_CHOOSE && resultCode == RESULT_OK && data != null) {
            AddressModel model = (AddressModel) data.getSerializableExtra("address");
            // Coordinates are stored as strings by concatenation, e.g. a latitude of 31.23 becomes
            // "31.23".
            addressInfo.setLat(model.getLatitude() + "");
            addressInfo.setLng(model.getLongitude() + "");
            // the text watcher of the bound view writes addr back into addressInfo
            binding.tvAddress.setText(model.getAddress());
        }
    }

    private void save(boolean isNew) {
        // All four text fields are required; lat and lng are not checked here.
        if (TextUtils.isEmpty(addressInfo.getContact()) || TextUtils.isEmpty(addressInfo.getMobile())
                || TextUtils.isEmpty(addressInfo.getAddr()) || TextUtils.isEmpty(addressInfo.getHouse())) {
            ToastUtils2.showToastText(this, "请将信息填写完整！");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("addr_id", addressInfo.getAddr_id());
            object.put("contact", addressInfo.getContact());
            object.put("mobile", addressInfo.getMobile());
            object.put("addr", addressInfo.getAddr());
            object.put("house", addressInfo.getHouse());
            object.put("lat", addressInfo.getLat());
            object.put("lng", addressInfo.getLng());
        } catch (JSONException e) {
            // The error is only logged, and whatever was put so far is still sent by submit below.
            e.printStackTrace();
        }
        // ziti selects the self-pickup create/edit pair, otherwise the errand pair; isNew then
        // picks create over edit.
        submit(ziti ? (isNew ? Api.API_ADDRESS_CREATE : Api.API_ADDRESS_EDIT)
                : isNew ? Api.API_SANFANG_CREATE_ADDRESS : Api.API_SANFANG_EDIT_ADDRESS, object.toString());
    }

    private void submit(String api, String json) {
        // Only onSuccess is overridden, so this code finishes the screen only after a successful
        // response.
        HttpRequestUtil.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ToastUtils2.showToastText(EditAddressActivity.this, response.message);
                // The result is set before finish so that the caller receives it.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
