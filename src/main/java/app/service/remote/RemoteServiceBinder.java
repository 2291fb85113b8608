/*
 * Binds to a remote AIDL service and blocks the caller until it connects. bind() creates a
 * one-count latch, requests the binding and waits. onServiceConnected wraps the pool binder,
 * registers the death recipient, and queries the pool with 2 to fill the static booster field of
 * ClearApplication. It then releases the latch and notifies the listener. When the remote process
 * dies, the recipient drops remoteService and calls bind() again; onServiceDisconnected only
 * clears connected and the static interface.
 */
package app.service.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import app.binderpool.service.BinderPool;
import app.booster.service.BoosterService;

import com.apps.clear.ClearApplication;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * 负责与remote service连接和交互
 */
public class RemoteServiceBinder {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile RemoteServiceBinder instance;
    public Context context;
    public BinderPool remoteService;
    public boolean connected = false;

    /**
     * Replaced with a new one-count latch on each bind() call; onServiceConnected releases
     * whichever latch is current.
     */
    public CountDownLatch connectLatch; // 同步用的Latch

    public ConnectionListener listener;
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.d("lst", "onServiceConnected: connect success");
            // 获取远程Service的Binder
            remoteService = BinderPool.Stub.asInterface(binder);
            // Both catches only log, so a failed linkToDeath or queryBinder still reaches the
            // countDown below and bind() still returns.
            try {
                // 监听远程Service
                remoteService.asBinder().linkToDeath(deathRecipient, 0);
                IBinder boosterBinder = null;
                try {
                    if (remoteService != null) {
                        boosterBinder = remoteService.queryBinder(2);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // If the pool returns no binder, the static booster interface keeps its previous
                // value.
                if (boosterBinder != null) {
                    ClearApplication.boosterService = BoosterService.Stub.asInterface(boosterBinder);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // 通知连接建立
            connectLatch.countDown();
            ConnectionListener listener = RemoteServiceBinder.this.listener;
            if (listener != null) {
                listener.onConnected();
            }
            // Set last, after the latch is released and the listener has run.
            connected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("lst", "onServiceConnected: connect fail");
            connected = false;
            ClearApplication.boosterService = null;
        }
    };

    // 远程挂掉时的回调处理
    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // 释放资源
            remoteService.asBinder().unlinkToDeath(deathRecipient, 0);
            remoteService = null;
            // 重新连接服务
            bind();
        }
    };

    public RemoteServiceBinder(Context context) {
        this.context = context;
    }

    // 单例初始化
    public static RemoteServiceBinder getInstance(Context context) {
        // Only the first caller's context is kept; the argument of any later call is ignored.
        if (instance == null) {
            synchronized (RemoteServiceBinder.class) {
                if (instance == null) {
                    instance = new RemoteServiceBinder(context);
                }
            }
        }
        return instance;
    }

    // 绑定远程调用
    public synchronized void bind() {
        connectLatch = new CountDownLatch(1);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.mk.tv.meeting.service", "com.mk.tv.meeting.service.AppService"));
        intent.setType("TVBooster-" + UUID.randomUUID().toString());
        intent.putExtra("binderType", 1);
        // The application context keeps the binding from being tied to the calling activity.
        context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // Blocks without a timeout; an interrupt only logs and returns without a connection.
        // Because the method is synchronized, a second bind() waits until the first one returns.
        try {
            // 等待Service连接可用时的回调
            connectLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // 解绑绑定远程调用
    public synchronized void unbind() {
        context.getApplicationContext().unbindService(connection);
    }

    public interface ConnectionListener {
        void onConnected();
    }

}
