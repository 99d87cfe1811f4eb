package com.dorronor.waimaibiz.fragment;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listener that forwards the clicked view to a function.
 */
final class ViewClickListener implements View.OnClickListener {
    private final Function1 function;

    ViewClickListener(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onClick(View view) {
        function.invoke(view);
    }
}
