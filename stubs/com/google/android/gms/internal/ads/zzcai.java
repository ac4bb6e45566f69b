// Stand-in for the Mobile Ads SDK, which no registry here serves: the SDK's executors; they run a task at once.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class zzcai {
    public static final Executor a = Runnable::run;
    public static final Executor b = Runnable::run;
}
