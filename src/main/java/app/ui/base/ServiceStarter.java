/*
 * Worker-thread task that calls bind(), which blocks until the remote service connects. It then
 * registers a listener that starts an AppListLoader thread on the activity's control. Because the
 * listener is installed only after bind() returns, it is also invoked at once when the binder
 * already reports connected.
 */
package app.ui.base;

import android.util.Log;

import app.memory.control.AppListLoader;
import app.memory.control.ClearMemoryControl;
import app.service.remote.RemoteServiceBinder;

import com.apps.clear.activity.ClearMemoryActivity;

public class ServiceStarter implements Runnable{
    public final ClearMemoryActivity activity;

    public ServiceStarter(ClearMemoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.memoryModel.bind();
        RemoteServiceBinder memoryModel = activity.memoryModel;
        RemoteServiceBinder.ConnectionListener listener = new RemoteServiceBinder.ConnectionListener() {
            @Override
            public void onConnected() {
                Log.d(activity.TAG2, "serviceConnected");
                ClearMemoryControl control = activity.control;
                if(control!=null){
                    new Thread(new AppListLoader(control)).start();
                }
            }
        };
        memoryModel.listener = listener;
        // 已连接时立即回调
        if (memoryModel.connected) {
            listener.onConnected();
        }
    }

}
