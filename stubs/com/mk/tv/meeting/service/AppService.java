// Stand-in for the meeting service app (com.mk.tv.meeting.service), which lives outside this
// project: it answers the binder calls of BinderPool and BoosterService with the device's
// running app processes.
package com.mk.tv.meeting.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binderpool.service.BinderPool;
import app.booster.model.ProcessInfo;
import app.booster.service.BoosterService;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Binding hands out the pool binder, whose transaction code 1 reads an int and replies with the
 * booster binder for 2 and null for any other value. The booster's code 1 replies with one
 * ProcessInfo per running app process, giving package labels (the package name where none is
 * found) and resident memory from /proc. Every other code goes to the superclass's onTransact.
 */
public class AppService extends Service {
    static final String POOL_DESCRIPTOR = "com.mk.tv.meeting.service.IBinderPoolInterface";
    static final String BOOSTER_DESCRIPTOR = "com.mk.tv.booster.service.IBoosterServiceInterface";

    final BoosterService.Stub booster = new BoosterService.Stub() {
        @Override
        public List<ProcessInfo> getProcessInfos() {
            return listProcesses();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(BOOSTER_DESCRIPTOR);
            List<ProcessInfo> result = getProcessInfos();
            reply.writeNoException();
            reply.writeTypedList(result);
            return true;
        }
    };

    final BinderPool.Stub pool = new BinderPool.Stub() {
        @Override
        public IBinder queryBinder(int binderCode) {
            return binderCode == 2 ? booster : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(POOL_DESCRIPTOR);
            IBinder result = queryBinder(data.readInt());
            reply.writeNoException();
            reply.writeStrongBinder(result);
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return pool;
    }

    List<ProcessInfo> listProcesses() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = getPackageManager();
        List<ProcessInfo> result = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // null when nothing runs
        for (ActivityManager.RunningAppProcessInfo running : processes == null
                ? new ArrayList<ActivityManager.RunningAppProcessInfo>() : processes) {
            ProcessInfo process = new ProcessInfo();
            process.pid = running.pid;
            process.uid = running.uid;
            process.processName = running.processName;
            process.usage = residentMB(running.pid);
            process.apps = new ArrayList<>();
            for (String pkg : running.pkgList) {
                ProcessInfo.AppInfo app = new ProcessInfo.AppInfo();
                app.pkgName = pkg;
                try {
                    app.appLabel = pm.getApplicationInfo(pkg, 0).loadLabel(pm).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    app.appLabel = pkg;
                }
                process.apps.add(app);
            }
            result.add(process);
        }
        return result;
    }

    // The kernel's VmRSS line of /proc/<pid>/status, in MB with one decimal; 0 where unreadable.
    static double residentMB(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/status"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("VmRSS:")) {
                    long kb = Long.parseLong(line.replaceAll("[^0-9]", ""));
                    return Math.round(kb / 102.4) / 10.0;
                }
            }
        } catch (IOException | NumberFormatException e) {
            // unreadable: counts as 0
        }
        return 0;
    }
}
