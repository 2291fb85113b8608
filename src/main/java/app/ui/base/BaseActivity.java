/*
 * Fullscreen base screen that fills a content frame with a layout chosen at startup, and on
 * destroy detaches view listeners and unbinds the remote service. onCreate casts itself to
 * ClearMemoryActivity, so a subclass of any other type throws ClassCastException. It creates the
 * control and, when ClearApplication reports the service available, picks activity_main and starts
 * a background bind; otherwise it picks activity_main_other. It stores the choice in layoutRes
 * before loadUI inflates it and calls attachContent. Firebase Analytics is created last, only when
 * Google Play services reports SUCCESS.
 */
package app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import app.memory.control.ClearMemoryControl;
import app.service.remote.RemoteServiceBinder;
import app.text.StringUtils;

import com.apps.clear.ClearApplication;
import com.apps.clear.activity.ClearMemoryActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mk.tv.booster.R;

public abstract class BaseActivity extends Activity {
    public final String tag = BaseActivity.class.getSimpleName();
    public View mainView = null;
    public FrameLayout contentLayout = null;
    public View splashView = null;
    /**
     * -1 means no layout was chosen; loadUI then finishes the activity.
     */
    public int layoutRes = -1;
    public boolean isSplash = false;

    private static final String FA_TAG = "fbAnalytisc";

    public abstract void attachContent(View content);

    /** 加载布局 */
    public final void loadUI() {
        Log.i(tag, "[loadUI] start!");
        // Any exception here, such as a null mainView or a missing base_splash view, is logged and
        // finishes the activity.
        try {
            if (splashView == null) {
                splashView = mainView.findViewById(R.id.base_splash);
            }
            splashView.setVisibility(View.GONE);

            if (layoutRes != -1) {
                // With a non-null root, inflate attaches the layout to contentLayout and returns
                // contentLayout itself, so attachContent receives the frame rather than the
                // inflated child.
                View view = LayoutInflater.from(BaseActivity.this).inflate(layoutRes, contentLayout);


                attachContent(view);

            } else {
                Log.i(tag, "[loadUI] error, BaseActivity.this.finish()！");
                this.finish();
            }
        } catch (Exception e) {
            Log.e(tag, e.toString());
            this.finish();
        } finally {
            // Runs on every path, so splashView is always null after loadUI.
            hideSplash();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(tag, "[onCreate] start!");
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.base_layout);

        // 初始化ClearMemoryActivity的控制器、远程服务和布局
        ClearMemoryActivity activity = (ClearMemoryActivity) this;
        Log.d(activity.TAG2, "[addLayout] start!");
        activity.control = new ClearMemoryControl();
        int layout;
        if (ClearApplication.isServiceAvailable()) {
            activity.memoryModel = RemoteServiceBinder.getInstance(activity);
            Log.d(activity.TAG2, "startAidlConnect");
            // bind() waits on a latch that onServiceConnected releases, and that callback is
            // delivered on the main thread, so binding here would never return; a worker thread
            // does it instead.
            new Thread(new ServiceStarter(activity)).start();
            layout = R.layout.activity_main;
        } else {
            layout = R.layout.activity_main_other;
        }
        // Must be set before loadUI below reads it.
        activity.layoutRes = layout;

        Log.i(tag, StringUtils.newBuilder("[init] start! mIsSplash=").append(isSplash).toString());
        mainView = findViewById(R.id.base_main);
        contentLayout = findViewById(R.id.base_content);
        // Both branches end in loadUI; the splash branch only looks up splashView first, a lookup
        // loadUI also does when it is null.
        if (isSplash) {
            Log.i(tag, "[init] initSplash!");
            splashView = findViewById(R.id.base_splash);
            loadUI();
        } else {
            Log.i(tag, "[init] loadUI!");
            loadUI();
        }

        Log.i(tag, "[init] initFirebaseAnalytics!");
        if (true) {
            boolean DEBUG_MODE = true;
            if (DEBUG_MODE)
                Log.d(FA_TAG, "mFA 为空！");

            if (DEBUG_MODE)
                Log.d(FA_TAG, "商店连接状态码："+GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this));
            // Analytics is created only when Google Play services answers SUCCESS. Any other value is
            // just logged.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
                    == ConnectionResult.SUCCESS) {
                // The returned instance is not kept; the call creates the shared analytics
                // instance.
                FirebaseAnalytics.getInstance(this);
                if (DEBUG_MODE)
                    Log.d(FA_TAG, "服务连接成功，初始化firebase");
            }
            else{
                if (DEBUG_MODE)
                    Log.d(FA_TAG, "服务连接失败，初始化firebase");
            }


        }
        Log.i(tag, "[init] end!");
    }

    @Override
    public void onDestroy() {
        Log.i(tag, "onDestroy");
        super.onDestroy();

        hideSplash();
        contentLayout = null;
        //回收界面相关控件
        ClearMemoryActivity activity = (ClearMemoryActivity) this;
        Log.d(activity.TAG2, "[recycleView] start!");
        ClearMemoryControl control = activity.control;
        // Only fields already set are cleared; actionView and clearButton lose their listeners but
        // stay referenced by the control.
        if (control != null) {
            View actionView = control.actionView;
            if (actionView != null) {
                actionView.setOnClickListener(null);
            }
            Button clearButton = control.clearButton;
            if (clearButton != null) {
                clearButton.setOnClickListener(null);
            }
            ListView appListView = control.appListView;
            if (appListView != null) {
                appListView.setOnHierarchyChangeListener(null);
                control.appListView = null;
            }
            if (control.adapter != null) {
                control.adapter = null;
            }
            if (control.appList != null) {
                control.appList = null;
            }
            if (control.callback != null) {
                control.callback = null;
            }
        }

        //解绑服务
        RemoteServiceBinder memoryModel = activity.memoryModel;
        // memoryModel is only set when the service was available in onCreate, so this check skips
        // unbinding otherwise.
        if(memoryModel != null) {
            memoryModel.unbind();
        }

        ViewRecycler.recycle(mainView);
    }


    @Override
    public void onResume() {
        Log.i(tag, "onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        Log.i(tag, "onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.i(tag, "onStop");
        super.onStop();
    }

    /**
     * Only drops the reference; hiding the view itself is done by loadUI.
     */
    public final void hideSplash() {
        if (splashView != null) {

            splashView = null;
        }
    }
}
