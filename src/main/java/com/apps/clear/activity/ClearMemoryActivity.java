/*
 * Activity for the memory-clearing screen, driven by a ClearMemoryControl held in the control
 * field. attachContent copies the screen's views into that control and starts an endless spin on
 * the round image. It then loads memory details through the MemoryInfo singleton. On a board that
 * isSupportedBoard rejects, it sets an empty app list and posts message 9 to the control's
 * handler. The D-pad up key is swallowed, and OnTouchClick closes the screen.
 */
package com.apps.clear.activity;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import app.memory.clear.context.MemoryInfo;
import app.memory.control.ClearMemoryControl;
import app.service.remote.RemoteServiceBinder;
import app.ui.base.BaseActivity;

import com.apps.clear.ClearApplication;
import com.mk.tv.booster.R;

import java.util.ArrayList;

public class ClearMemoryActivity extends BaseActivity {
    public final String TAG2 = ClearMemoryActivity.class
            .getSimpleName();
    public ClearMemoryControl control = null;
    public RemoteServiceBinder memoryModel;

    @Override
    public void attachContent(View view) {
        Log.d(this.TAG2, "[onInit] start!");
        // When no control has been set, none of the setup below runs.
        ClearMemoryControl control = this.control;
        if (control != null) {
            control.activity = this;
            control.appListView = view.findViewById(R.id.list);
            control.appCountText = view.findViewById(R.id.app_count);
            control.roundProgressBar = view.findViewById(R.id.roundProgressBar);
            control.clearButton = view.findViewById(R.id.clear_button);
            control.roundImage = view.findViewById(R.id.round);
            control.memoryText = view.findViewById(R.id.tx_mem);
            control.versionText = view.findViewById(R.id.app_version);
            Log.d("ClearMemoryControl", "[onInit] start");
            // Rotates a full turn about the image's own centre, since both pivots are 0.5 of its
            // own size.
            control.rotateAnimation = new RotateAnimation(0.0F, 360.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            // One full turn per 1000 ms, repeated until the animation is cleared, with the end
            // position kept afterwards.
            control.rotateAnimation.setDuration(1000L);
            control.rotateAnimation.setRepeatCount(Animation.INFINITE);
            control.rotateAnimation.setFillAfter(true);
            control.roundImage.startAnimation(control.rotateAnimation);
            MemoryInfo memoryInfo = MemoryInfo.getInstance(this);
            // The loaded flag keeps the singleton from reloading on every attach; load is expected
            // to fill details.
            if (!memoryInfo.loaded) {
                memoryInfo.load();
            }
            control.memoryDetails = memoryInfo.details;
            Log.d("ClearMemoryControl", "[onInit] end");
            // On a board that isSupportedBoard rejects, the list is set empty before message 9 is
            // posted, so the handler sees an empty list rather than null.
            if (!ClearApplication.isSupportedBoard()) {
                control.appList = new ArrayList<>();
                Handler handler = control.handler;
                // The message is skipped when the control has no handler.
                if (handler != null) {
                    handler.sendEmptyMessage(9);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(this.TAG2, "[onKeyDown] start! keyCode=" + keyCode);
        switch (keyCode) {
            // the D-pad up key is consumed
            case KeyEvent.KEYCODE_DPAD_UP:
                // Returning true marks the key as handled, so the default handling never sees it.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Has the public (View) shape that an android:onClick handler needs; it simply ends this
     * activity.
     */
    public void OnTouchClick(View view) {
        this.finish();
    }
}
