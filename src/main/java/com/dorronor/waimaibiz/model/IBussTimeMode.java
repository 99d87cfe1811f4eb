package com.dorronor.waimaibiz.model;

/** Model of the business-time MVP: loads the settings and hands them to the listener. */
public interface IBussTimeMode {
    void loadGirl(BussTimeOnLoadListener loadListener);

    interface BussTimeOnLoadListener {
        void onComplete(BussTimeMode bussTimeMode);
    }
}
