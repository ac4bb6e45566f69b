// Stand-in for the Mobile Ads SDK, which no registry here serves: the callback that tells the
// listeners waiting on the manager, once, that the initialisation has ended.
package ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.client.zzej;

import java.util.ArrayList;

public final class AdsInitCallback {
    private final zzej manager;

    public AdsInitCallback(zzej manager) {
        this.manager = manager;
    }

    public void a() {
        ArrayList<OnInitializationCompleteListener> waiting;
        synchronized (manager.a) {
            manager.c = false;
            manager.d = true;
            waiting = new ArrayList<>(manager.b);
            manager.b.clear();
        }
        for (OnInitializationCompleteListener listener : waiting) listener.a();
    }
}
