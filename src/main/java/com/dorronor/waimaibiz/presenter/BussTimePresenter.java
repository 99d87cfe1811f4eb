/*
 * Drives a business-hours screen: loadBussTime puts the view into its loading state, asks the
 * model created in the constructor to load, and hands the resulting BussTimeMode to the view from
 * inside the listener.
 */
package com.dorronor.waimaibiz.presenter;

import com.dorronor.waimaibiz.model.BussTimeMode;
import com.dorronor.waimaibiz.model.BussTimeModeImp;
import com.dorronor.waimaibiz.model.IBussTimeMode;
import com.dorronor.waimaibiz.model.IBussTimeView;

public class BussTimePresenter {
    IBussTimeMode model;
    IBussTimeView view;

    public BussTimePresenter(IBussTimeView view) {
        this.view = view;
        model = new BussTimeModeImp();
    }


    public void loadBussTime() {
        view.showLoading();
        if (model != null) {
            model.loadGirl(new IBussTimeMode.BussTimeOnLoadListener() {
                @Override
                public void onComplete(BussTimeMode bussTimeMode) {
                    view.showBussTime(bussTimeMode);
                }
            });
        }
    }

}
