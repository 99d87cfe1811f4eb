package com.dorronor.waimaibiz.model;

/** View of the business-time MVP. */
public interface IBussTimeView {
    void showLoading();

    void showBussTime(BussTimeMode bussTimeMode);
}
