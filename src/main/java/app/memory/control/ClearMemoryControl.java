/*
 * Drives the clear-memory screen. When message 9 arrives on the main looper, it builds the list
 * adapter from appList, fills the count, memory and version lines, sets the ring's used percent
 * and arms the clear button. Pressing the button resets the ring and gives each scroll step to an
 * AppCleanerListener that closes one app. It also reloads MemoryInfo and redraws the memory line
 * every 500 ms, and starts the ring's scroll across its max value. memoryDetails must be set
 * before showAppList runs, since both memory methods read it.
 */
package app.memory.control;

import android.app.ActivityManager;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.booster.model.ProcessInfo;
import app.main.core.cleaner.AppCleanerListener;
import app.memory.clear.context.MemoryInfo;
import app.text.StringUtils;
import app.ui.list.AppListAdapter;

import com.apps.clear.activity.ClearMemoryActivity;
import com.apps.clear.view.RoundProgressBar;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面的控制器：显示应用列表、内存信息，并执行清理
 */
public class ClearMemoryControl {
    public static final String TAG = "ClearMemoryControl";
    public ClearMemoryActivity activity;
    public ListView appListView;
    public TextView appCountText;
    public RoundProgressBar roundProgressBar;
    public Button clearButton;
    public ImageView roundImage;
    public TextView memoryText;
    public TextView versionText;
    public View actionView;
    public RotateAnimation rotateAnimation;
    public ActivityManager.MemoryInfo memoryDetails;
    public List<ProcessInfo> appList;
    public AppListAdapter adapter;
    public AppCleanerListener callback;
    public Timer timer;

    // message 9: the app list is ready
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9) {
                showAppList();
            }
        }
    };

    /**
     * appList must be non-null here, because its size is read for the log before anything else.
     */
    public void showAppList() {
        Log.d(TAG, "[showAppList] count=" + appList.size());
        adapter = new AppListAdapter(activity, appList);
        appListView.setAdapter(adapter);
        appCountText.setText(String.valueOf(appList.size()));
        showMemory();
        roundProgressBar.setUsedProgress(usedPercent());
        roundProgressBar.invalidate();
        try {
            // If the package is not found, the version line keeps its previous text and the rest
            // of the setup still completes.
            versionText.setText(activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startClear();
            }
        });
    }

    /**
     * Gives the whole percent of memory in use, multiplying before dividing in long arithmetic;
     * Math.max keeps a zero total from dividing by zero. With 4000 MB total and 1000 MB free: 3000
     * × 100 / 4000 = 75.
     */
    public int usedPercent() {
        return (int) ((memoryDetails.totalMem - memoryDetails.availMem) * 100 / Math.max(memoryDetails.totalMem, 1));
    }

    // 内存行：已用/总内存
    public void showMemory() {
        // 1048576 is bytes per MB, and both figures truncate. For example, 2048 MB total with 700
        // MB free shows "1348MB / 2048MB".
        long usedMB = (memoryDetails.totalMem - memoryDetails.availMem) / 1048576;
        memoryText.setText(StringUtils.buildString(32, "", (int) usedMB, "MB / ",
                (int) (memoryDetails.totalMem / 1048576)) + "MB");
    }

    // 开始清理：转圈并逐个关闭列表中的应用
    public void startClear() {
        RoundProgressBar bar = roundProgressBar;
        // Progress and the used figure go to zero, and both app counts take the adapter's size,
        // before the listener is wired. Each step's decrement therefore starts from the full
        // count.
        bar.setStatusEnum(RoundProgressBar.ClearStatus.clearing);
        bar.setProgress(0);
        bar.setUsedProgress(0);
        bar.setAppCount(adapter.getCount());
        bar.setRestAppCount(adapter.getCount());
        callback = new AppCleanerListener(this);
        bar.listener = callback;
        // A new Timer is made on every press, with its first run at once and then every 500 ms.
        // Its task only posts to the handler, so the memory views are touched on the main looper.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MemoryInfo.getInstance(activity).load();
                        showMemory();
                    }
                });
            }
        }, 0L, 500L);
        // startX is reset to 0 to match the scroll's start. The scroller then runs from 0 to
        // getMax over animDuration ms, and posting scrollTask to the view begins the stepping.
        bar.scrollTask.startX = 0;
        bar.scrollTask.scroller.startScroll(0, 0, bar.getMax(), 0, bar.animDuration);
        bar.post(bar.scrollTask);
    }
}
