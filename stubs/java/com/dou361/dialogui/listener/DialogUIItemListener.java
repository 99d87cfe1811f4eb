// Stand-in for dialogui (com.dou361.dialogui): sheet item / bottom button callbacks.
package com.dou361.dialogui.listener;

public abstract class DialogUIItemListener {
    public abstract void onItemClick(CharSequence text, int position);

    public void onBottomBtnClick() {
    }
}
