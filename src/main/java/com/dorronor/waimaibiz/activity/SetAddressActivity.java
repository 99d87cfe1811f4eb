package com.dorronor.waimaibiz.activity;

/**
 * The shop's self-pickup (自提) addresses, biz/waimai/addr/* (店铺地址): the address list screen on
 * that API family. Opened from the 地址 row of ShopSettingActivity.
 */
public class SetAddressActivity extends AddressListActivity {
    @Override
    protected boolean ziti() {
        return true;
    }
}
