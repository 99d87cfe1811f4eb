package com.dorronor.waimaibiz.model;

/** EventBus event telling screens to reload; mMsg names what changed. */
public class RefreshEvent {
    private String mMsg;

    public RefreshEvent(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
