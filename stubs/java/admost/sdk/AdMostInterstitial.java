// Stand-in for the AdMost ad SDK (admost.sdk.*): an interstitial of one zone. No ad network is
// there, so a load succeeds with no auction (ecpm 0, no revenue) once the SDK is started, consent
// allows requests and a zone id is given; a shown ad closes again at once so the app carries on.
package admost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import admost.sdk.base.AdMost;
import admost.sdk.listener.AdMostAdListener;

public class AdMostInterstitial {
    public static final int ERROR_NOT_INITIALIZED = 100;
    public static final int ERROR_NO_CONSENT = 101;
    public static final int ERROR_NO_ZONE = 102;
    private static final String NETWORK = "STAND_IN";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String zoneId;
    private AdMostAdListener listener;
    private boolean loaded;

    /**
     * The activity is not kept here; the real SDK needs it to show the full-screen ad.
     */
    public AdMostInterstitial(Activity activity, String zoneId, AdMostAdListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void refreshAd(boolean autoShow) {
        handler.post(() -> {
            if (listener == null) return;
            if (!AdMost.getInstance().isInitCompleted()) listener.onFail(ERROR_NOT_INITIALIZED);
            else if (!AdMost.getInstance().canRequestAds()) listener.onFail(ERROR_NO_CONSENT);
            else if (TextUtils.isEmpty(zoneId)) listener.onFail(ERROR_NO_ZONE);
            else {
                loaded = true;
                listener.onReady(NETWORK, 0);
                if (autoShow) show(null);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(String tag) {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> {
            if (listener == null) return;
            listener.onShown(NETWORK);
            listener.onDismiss("closed");
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
