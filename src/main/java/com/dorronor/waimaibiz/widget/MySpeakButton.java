/*
 * Turns touches on a button into recording callbacks: a press starts, a lift stops, and dragging
 * above the button switches to a cancel state in which a lift cancels. inCancelZone holds that
 * state between events, and moves fire a callback only when it changes.
 */
package com.dorronor.waimaibiz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Hold-to-talk button: press starts a recording, release stops it; sliding the finger up above
 * the button offers to cancel (release there cancels), sliding back resumes.
 */
public class MySpeakButton extends AppCompatButton {
    private OnButtonOptChangedListener listener;
    private boolean inCancelZone;

    public interface OnButtonOptChangedListener {
        void onRecordStart();

        void onShowCancel();

        void onRecordStop();

        void onRecordResume();

        void onRecordCancel();
    }

    public MySpeakButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnButtonOptChangedListener(OnButtonOptChangedListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener it acts as a plain button.
        if (listener == null) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                inCancelZone = false;
                setPressed(true);
                listener.onRecordStart();
                break;
            case MotionEvent.ACTION_MOVE:
                // The cancel zone starts one button height above the top: for a 100 px tall
                // button, y = -150 is in it and y = -50 is not.
                boolean cancel = event.getY() < -getHeight();
                if (cancel != inCancelZone) {
                    inCancelZone = cancel;
                    if (cancel) listener.onShowCancel();
                    else listener.onRecordResume();
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (inCancelZone) listener.onRecordCancel();
                else listener.onRecordStop();
                break;
            // A gesture taken away by a parent or the system always ends as a cancel.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                listener.onRecordCancel();
                break;
        }
        // Consuming every event, the down included, is what keeps the move and up events coming to
        // this view.
        return true;
    }
}
