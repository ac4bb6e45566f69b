// Stand-in for the Mobile Ads SDK, which no registry here serves: a flag with its value.
package com.google.android.gms.internal.ads;

public final class zzbdz {
    /** Initialise on the background executor. */
    public static final zzbdz a = new zzbdz(false);
    /** Initialise on the second executor. */
    public static final zzbdz b = new zzbdz(false);

    private final Boolean value;

    public zzbdz(boolean value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
