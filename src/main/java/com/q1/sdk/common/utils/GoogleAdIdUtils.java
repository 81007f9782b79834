/*
 * Looks up the Google advertising ID in two ways. It first binds Play services' identifier service
 * and sends raw binder transactions. If that yields nothing, it makes reflective calls into
 * AdvertisingIdClient. AdvertisingConnection passes the binder from the connection callback to the
 * waiting caller through a one-slot queue, and AdvertisingInterface wraps that binder. Every
 * failure collapses to an empty string, and the public entry point keeps the blocking lookup off
 * the main thread.
 */
package com.q1.sdk.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.sdk.common.constants.Q1Object;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class GoogleAdIdUtils extends Q1Object.Q1UtilsObject {

    public static void getGoogleAdId(final Context context, final GoogleAdIdCallback callback) {

        // A null context returns without ever calling the callback.
        if (context == null) {
            return;
        }

        // On a worker thread, the lookup runs inline and the callback fires on that same thread.
        // On the main thread it goes through TaskRunner, because the service path can block for up
        // to 11 seconds waiting for the binder.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            SDKLogger.d("GoogleAdIdUtils:getGoogleAdId, GoogleAdId being read in the foreground");
            callback.onGoogleAdIdRead(getGoogleAdId(context));
        } else {
            SDKLogger.d("GoogleAdIdUtils:getGoogleAdId, GoogleAdId being read in the foreground");
            TaskRunner.getInstance().executeAsync(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return getGoogleAdId(context);
                }
            }, new TaskRunner.Callback<String>() {
                @Override
                public void onComplete(String result) {
                    callback.onGoogleAdIdRead(result);
                }
            });
        }

    }

    private static String getGoogleAdId(Context context) {

        String adId = getGoogleAdIdByService(context);

        if (TextUtils.isEmpty(adId)) {
            // This fallback runs only when the service path returned null or empty.
            adId = getGoogleAdIdByReflect(context);
        }

        return adId;
    }

    private static String getGoogleAdIdByReflect(Context context) {

        String googleId = "";

        try {


            Class<?> AdvertisingInfo = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");


            // This is a static call with a null receiver. A missing class or method, or a failure
            // inside the call, is swallowed and leaves the ID empty.
            Object infoObj = AdvertisingInfo.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            googleId = (String) infoObj.getClass().getMethod("getId").invoke(infoObj);
        } catch (Exception ignore) {
        }

        SDKLogger.d("GoogleAdIdUtils:getGoogleAdIdByReflect, second time getGoogleId: " + googleId);

        return googleId;
    }

    private static String getGoogleAdIdByService(Context context) {

        String googleId = "";

        try {
            // Throws when the Play Store package isn't installed, which skips binding entirely.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            final AdvertisingConnection connection = new AdvertisingConnection();
            final Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                // getBinder blocks until onServiceConnected delivers the binder or the wait times
                // out. A null binder makes getId throw, and the ID stays empty.
                final AdvertisingInterface adInterface = new AdvertisingInterface(connection.getBinder());
                String id = "";
                if (!TextUtils.isEmpty(adInterface.getId())) {
                    id = adInterface.getId();
                }
                context.unbindService(connection);
                googleId = id;
            }
        } catch (Exception ignore) {

        }

        SDKLogger.d("GoogleAdIdUtils:getGoogleAdIdByService, first time getGoogleId: " + googleId);
        return googleId;
    }

    public interface GoogleAdIdCallback {
        void onGoogleAdIdRead(String googleAdId);
    }

    private static final class AdvertisingInterface implements IInterface {


        private IBinder binder;


        AdvertisingInterface(IBinder pBinder) {
            binder = pBinder;
        }


        @Override
        public IBinder asBinder() {
            return binder;
        }


        /**
         * Sends transaction code 1 with the service's interface token. readException rethrows any
         * error the remote side reported, and both parcels are recycled even when it throws.
         */
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads" + ".identifier.internal.IAdvertisingIdService");
                binder.transact(0x0001, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }


        /**
         * Transaction code 2 sends the flag as 0 or 1 and reads back an int, where any nonzero
         * value means true.
         */
        public boolean isLimitAdTrackingEnabled(boolean paramBoolean) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limitAdTracking;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads" + ".identifier.internal.IAdvertisingIdService");
                data.writeInt(paramBoolean ? 1 : 0);
                binder.transact(0x0002, data, reply, 0);
                reply.readException();
                limitAdTracking = 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return limitAdTracking;
        }


    }

    private static final class AdvertisingConnection implements ServiceConnection {
        /**
         * Set on the first getBinder call. A second call is only reported, not blocked.
         */
        boolean retrieved = false;
        /**
         * Capacity 1, so put in onServiceConnected blocks if a binder is already waiting to be
         * taken.
         */
        private final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<IBinder>(1);


        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.queue.put(service);
            } catch (InterruptedException localInterruptedException) {
                localInterruptedException.printStackTrace();
            }
        }


        public void onServiceDisconnected(ComponentName name) {
        }


        IBinder getBinder() throws InterruptedException {
            if (this.retrieved) {
                Q1SDKExceptionManager.getInstance().onException("retrieved is true", Q1Object.Q1UtilsObject.getTag());
            }
            this.retrieved = true;

            // Returns null if no binder arrives within 11000 ms.
            IBinder binder = this.queue.poll(11000, TimeUnit.MILLISECONDS);
            return binder;
        }
    }
}
