// Stand-in for the Mobile Ads SDK, which no registry here serves: a task that ends the initialisation.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class zzec implements Runnable {
    private final zzej manager;
    private final Context context;

    public zzec(zzej manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
