// Stand-in for the Mobile Ads SDK, which no registry here serves: the initialisation manager that
// Main.onCreate drives. Nothing is fetched: e() completes the set-up on the calling thread.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.zzbou;

import java.util.ArrayList;

import ads.AdsInitCallback;

public final class zzej {
    private static zzej instance;

    /** Guards b, c and d. */
    public final Object a = new Object();
    /** Listeners waiting for the end of the initialisation. */
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    /** Set while the initialisation runs. */
    public boolean c;
    /** Set once it has ended. */
    public boolean d;
    /** Guards the set-up itself. */
    public final Object e = new Object();
    /** The client the set-up talks to; here the manager itself. */
    public final zzej f = this;
    public final RequestConfiguration g = new RequestConfiguration();
    private AdsInitCallback callback;

    public static synchronized zzej c() {
        if (instance == null) instance = new zzej();
        return instance;
    }

    /** The status of a finished initialisation; there is none to report here. */
    public void b() {
    }

    /** Binds the client. */
    public void a(Context context) {
    }

    public void u2(AdsInitCallback initCallback) throws RemoteException {
        callback = initCallback;
    }

    /** Takes the mediation adapters; there are none. */
    public void g1(zzbou adapters) throws RemoteException {
    }

    public void d2(zzff configuration) throws RemoteException {
    }

    /** Ends the initialisation and tells the waiting listeners. */
    public void e(Context context) {
        if (callback != null) callback.a();
    }
}
