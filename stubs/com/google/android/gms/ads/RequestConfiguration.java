// Stand-in for the Mobile Ads SDK, which no registry here serves: request settings, none set (-1).
package com.google.android.gms.ads;

public final class RequestConfiguration {
    public final int a = -1;
    public final int b = -1;
}
