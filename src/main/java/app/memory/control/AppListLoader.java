/*
 * Fetches process info from ClearApplication.boosterService, stores it as the control's appList,
 * then hands off to the control's main-looper handler.
 */
package app.memory.control;

import android.os.RemoteException;

import com.apps.clear.ClearApplication;

/**
 * Reads the running processes from the remote service, then tells the control that the list is
 * ready (message 9).
 */
public class AppListLoader implements Runnable {
    public final ClearMemoryControl control;

    public AppListLoader(ClearMemoryControl control) {
        this.control = control;
    }

    @Override
    public void run() {
        try {
            control.appList = ClearApplication.boosterService.getProcessInfos();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Message 9 is sent even after a RemoteException, so showAppList still runs with whatever
        // appList already held.
        control.handler.sendEmptyMessage(9);
    }
}
