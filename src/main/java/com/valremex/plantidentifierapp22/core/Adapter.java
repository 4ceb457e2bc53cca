/*
 * Tracks the state of one ad source (IDLE, LOADING, LOADED, FAILED, SHOWING) and turns a
 * subclass's callbacks into AdHelper calls. startLoading() arms a timeout and then calls init().
 * Every callback is moved to the main thread and checked against the current state, so late or
 * repeated callbacks that no longer fit are dropped. loadRound ties each timeout to its own load.
 */
package com.valremex.plantidentifierapp22.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.valremex.plantidentifierapp22.config.RemoteConfigHelper;
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils;

/**
 * One ad source of an {@link AdHelper}. Subclasses load in init() and report back through
 * loaded(), failed(), impression(), clicked() and closed(); the helper decides when to show.
 */
public abstract class Adapter {

    static final int IDLE = 0, LOADING = 1, LOADED = 2, FAILED = 3, SHOWING = 4;
    static final int DEFAULT_TIMEOUT_MS = 10000;
    /**
     * Timeouts and callbacks all run on the main thread, where AdHelper reads and writes state.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String adapterName;
    private final String enableKey;
    private int timeout = DEFAULT_TIMEOUT_MS;
    private AdHelper helper;
    private int order;
    /**
     * Package-private, because AdHelper also writes it when marking disabled or showing adapters.
     */
    int state = IDLE;
    private int loadRound;

    public Adapter(String adapterName, String enableKey) {
        this.adapterName = adapterName;
        this.enableKey = enableKey;
    }

    public abstract void init();

    public abstract boolean isLoaded();

    public abstract void show(String tag);

    public String getAdapterName() {
        return adapterName;
    }

    public String getEnableKey() {
        return enableKey;
    }

    /**
     * How long the helper waits for this adapter to load, in milliseconds.
     */
    public Adapter withTimeout(int ms) {
        this.timeout = ms;
        return this;
    }

    /**
     * Ads are off for subscribers, when ads are disabled, and when the enable key reads false.
     */
    public boolean isEnabled() {
        // With a null enable key, only the global ad switch and the subscription decide.
        return RemoteConfigHelper.areAdsEnabled() && !SubscriptionUtils.hasSubscribed()
                && (enableKey == null || RemoteConfigHelper.getConfigs().getBoolean(enableKey));
    }

    protected Activity getActivity() {
        return helper == null ? null : helper.getActivity();
    }

    protected String getTag() {
        return helper == null ? null : helper.getTag();
    }

    void attach(AdHelper helper, int order) {
        this.helper = helper;
        this.order = order;
    }

    int getOrder() {
        return order;
    }

    /**
     * Starts a load; the helper hears of a failure once the timeout passes without an answer.
     */
    void startLoading() {
        state = LOADING;
        // For example, if load 1's timer fires after load 2 has started, its round 1 differs from
        // loadRound 2, so the timer is ignored.
        final int round = ++loadRound;
        HANDLER.postDelayed(() -> {
            if (state == LOADING && round == loadRound) {
                state = FAILED;
                helper.onInitialized(this, false);
            }
        }, timeout);
        // state is already LOADING, so a failed() that init() calls at once on the main thread is
        // counted as this load's answer.
        init();
    }

    protected void loaded() {
        onMain(() -> {
            boolean waiting = state == LOADING;
            // A load that arrives after its timeout turns FAILED into LOADED without telling the
            // helper, so the next show can still use it.
            if (state == LOADING || state == FAILED) state = LOADED;
            if (waiting) helper.onInitialized(this, true);
        });
    }

    protected void failed(String error) {
        onMain(() -> {
            if (state == LOADING) {
                state = FAILED;
                helper.onInitialized(this, false);
            } else if (state == SHOWING) {
                state = FAILED;
                helper.onClosed(this, false);
            }
        });
    }

    protected void closed() {
        onMain(() -> {
            // Only a shown ad can close. IDLE lets reload() start this adapter again.
            if (state == SHOWING) {
                state = IDLE;
                helper.onClosed(this, true);
            }
        });
    }

    protected void impression(Double revenue) {
        onMain(() -> helper.onImpression(this, revenue));
    }

    protected void clicked() {
        onMain(() -> helper.onClicked(this));
    }

    private static void onMain(Runnable r) {
        // On the main thread the callback runs inline, before the caller returns.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else HANDLER.post(r);
    }
}
