// Stand-in for the AdMost ad SDK (admost.sdk.*), an ad service that can't be had here: it starts
// when given an app id, keeps the consent switch, and records in-app purchases in the log only.
package admost.sdk.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import admost.sdk.listener.AdMostInitListener;

public class AdMost {
    public static final int INIT_ERROR_NO_APP_ID = 1;
    private static final String TAG = "AdMost";
    private static final AdMost INSTANCE = new AdMost();

    private boolean initCompleted;
    private boolean canRequestAds = true;

    public static AdMost getInstance() {
        return INSTANCE;
    }

    public void init(AdMostConfiguration configuration, AdMostInitListener listener) {
        String appId = configuration.getAppId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.onInitFailed(INIT_ERROR_NO_APP_ID);
                return;
            }
            initCompleted = true;
            Log.d(TAG, "initialized with app id " + appId);
            listener.onInitCompleted();
        });
    }

    public boolean isInitCompleted() {
        return initCompleted;
    }

    /**
     * Consent switch: while false no ad is requested.
     */
    public void setCanRequestAds(boolean canRequestAds) {
        this.canRequestAds = canRequestAds;
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }

    public void trackIAP(String json, String signature, long priceMicros, String currency, String[] tags, boolean isTest) {
        Log.d(TAG, "trackIAP " + priceMicros + " " + currency + (isTest ? " (test)" : ""));
    }
}
