/*
 * Closes one listed app for each ring step. It kills the background processes of every package
 * under the adapter's first entry and adds that entry's usage to the ring's used figure. It then
 * drops the entry, lowers the ring's remaining count and rewrites the count label from the
 * adapter's new size.
 */
package app.main.core.cleaner;

import android.app.ActivityManager;
import android.content.Context;

import app.booster.model.ProcessInfo;
import app.memory.control.ClearMemoryControl;
import app.ui.list.AppListAdapter;

import com.apps.clear.view.RoundProgressBar;

/**
 * Called by the ring at each step of its scroll: closes the first listed app.
 */
public class AppCleanerListener implements RoundProgressBar.ProgressListener {
    public final ClearMemoryControl controller;

    public AppCleanerListener(ClearMemoryControl controller) {
        this.controller = controller;
    }

    public void onProgressUpdate() {
        AppListAdapter adapter = controller.adapter;
        RoundProgressBar bar = controller.roundProgressBar;
        // With an empty list nothing is killed or counted; only the startX update below still
        // runs.
        if (adapter.getCount() > 0) {
            ProcessInfo process = (ProcessInfo) adapter.getItem(0);
            ActivityManager am = (ActivityManager) controller.activity.getSystemService(Context.ACTIVITY_SERVICE);
            for (ProcessInfo.AppInfo app : process.apps) {
                am.killBackgroundProcesses(app.pkgName);
            }
            // Usage is truncated to int before it is added, so an entry of 12.5 adds 12 and the
            // ring's total is a sum of whole parts.
            bar.setUsedProgress(bar.getUsedProgress() + (int) process.usage);
            adapter.removeFirstApp();
            bar.setRestAppCount(bar.getRestAppCount() - 1);
            controller.appCountText.setText(String.valueOf(adapter.getCount()));
        }
        // This runs on every call, empty list or not, so startX always follows the ring's current
        // progress.
        bar.scrollTask.startX = bar.getProgress();
    }
}
