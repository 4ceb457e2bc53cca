/*
 * Coordinates the ad sources (Adapter) added to one helper, with at most one show request running
 * at a time. build() stores the listeners and starts every enabled adapter loading; disabled ones
 * are marked FAILED and reported at once. A request either displays the first LOADED adapter,
 * waits while one is LOADING (show() only), or finishes at once. Adapters answer through
 * onInitialized, onClosed, onImpression and onClicked, which settle the waiting or displayed
 * request. An adapter's order is its position in add() calls; it decides which loaded ad is picked
 * and is passed to listeners.
 */
package com.valremex.plantidentifierapp22.core;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.valremex.plantidentifierapp22.config.RemoteConfigHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Interstitial sequencer: build() loads the adapters, show()/showOne() display the first loaded
 * one. Whatever happens (closed, failed, timed out, capped, disabled), the listener's finished()
 * comes first, then the then-start intent (which also finishes the activity) and the caller's
 * runnable. A request made while another one runs is dropped.
 */
public class AdHelper {

    private static final String TAG = "MYM_AdHelper";

    private final List<Adapter> adapters = new ArrayList<>();
    /**
     * Call counts per frequency key, kept for the helper's lifetime and never reset.
     */
    private final Map<String, Integer> tagCounts = new HashMap<>();
    private Activity activity;
    /**
     * When true, an ad is skipped unless a LifecycleOwner activity is at least RESUMED.
     */
    public boolean pauseCheck = true;
    private Intent intent;
    private int timeCap;
    /**
     * Stays -1 until the first displayed ad, so the time cap does not apply before it.
     */
    private long lastShownAt = -1;
    private String tag;
    private Listener listener;
    private ClickListener clickListener;
    private ImpressionListener impressionListener;
    /**
     * Counts adapter answers since load(). Only load() resets it, so initializedAll fires once,
     * for the first round.
     */
    private int reported;

    /**
     * The show request waiting for a load or a close; null when none is running.
     */
    private Request request;

    private static class Request {
        final boolean showOne;
        final Runnable runnable;
        /**
         * True only while parked for a load. display() clears it, so a later load does not display
         * the same request twice.
         */
        boolean waiting;

        Request(boolean showOne, Runnable runnable) {
            this.showOne = showOne;
            this.runnable = runnable;
        }
    }

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Adapters read the activity through the helper each time they need it, so a swap affects
     * their next load or show.
     */
    public AdHelper setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public AdHelper setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Minimum seconds between two displayed ads of this helper; 0 means no cap.
     */
    public void setTimeCap(int timeCap) {
        this.timeCap = timeCap;
    }

    public void add(Adapter adapter) {
        // Adapters added after build() are not loaded by it.
        adapter.attach(this, adapters.size());
        adapters.add(adapter);
    }

    public AdHelper build(Listener listener, ClickListener clickListener, ImpressionListener impressionListener) {
        this.listener = listener;
        this.clickListener = clickListener;
        this.impressionListener = impressionListener;
        load();
        return this;
    }

    /**
     * Shows the first ad that loads, waiting up to the adapters' timeouts.
     */
    public void show() {
        start(new Request(false, null), true);
    }

    /**
     * Shows a loaded ad at once if there is one; otherwise the runnable runs right away and the
     * adapters load again for the next call.
     */
    public void showOne(Runnable runnable) {
        start(new Request(true, runnable), false);
    }

    /**
     * Shows the adapter at this order on every n-th call, n being the remote value of frequencyKey.
     */
    public void showOneByTag(int order, String frequencyKey) {
        // For example, with frequency 3, calls 1 and 2 show nothing, while calls 3 and 6 try to
        // show. Calls that are later dropped or fail still count.
        int count = tagCounts.containsKey(frequencyKey) ? tagCounts.get(frequencyKey) + 1 : 1;
        tagCounts.put(frequencyKey, count);
        // A missing key reads 0, which, like 1, gates nothing.
        long frequency = RemoteConfigHelper.getConfigs().getLong(frequencyKey);
        if (frequency > 1 && count % frequency != 0) {
            Log.d(TAG, frequencyKey + ": call " + count + " of " + frequency + ", no ad");
            // A skipped call returns without finish(), so no listener call, intent or runnable
            // follows.
            return;
        }
        if (request != null) return;
        Request r = new Request(true, null);
        // A bad order or an unexpired cap finishes at once as not displayed, and no request is
        // stored.
        if (order < 0 || order >= adapters.size() || !canShowNow()) {
            finish(r, null, false);
            return;
        }
        Adapter adapter = adapters.get(order);
        // Only the adapter at this order is shown, even when another one is loaded.
        if (adapter.state == Adapter.LOADED) display(r, adapter);
        else {
            // The reload comes before finishing, so a later call may find this adapter loaded.
            reload();
            finish(r, null, false);
        }
    }

    private void load() {
        reported = 0;
        for (Adapter adapter : adapters) {
            if (adapter.isEnabled()) adapter.startLoading();
            else {
                adapter.state = Adapter.FAILED;
                // Disabled adapters answer at once, so the answer count can still reach the
                // adapter count.
                onInitialized(adapter, false);
            }
        }
    }

    private void reload() {
        for (Adapter adapter : adapters) {
            // Only finished or closed adapters restart. LOADING, LOADED and SHOWING adapters are
            // left as they are.
            if (adapter.state == Adapter.FAILED || adapter.state == Adapter.IDLE) {
                if (adapter.isEnabled()) adapter.startLoading();
            }
        }
    }

    private boolean canShowNow() {
        if (timeCap > 0 && lastShownAt >= 0
                && SystemClock.elapsedRealtime() - lastShownAt < timeCap * 1000L) {
            Log.d(TAG, tag + ": time cap of " + timeCap + " s not passed");
            return false;
        }
        return true;
    }

    private void start(Request r, boolean wait) {
        if (request != null) {
            // One ad at a time: a request made while one runs (a double tap) is dropped; the
            // running one continues the caller's flow.
            Log.d(TAG, tag + ": a show is already running");
            return;
        }
        boolean enabled = false;
        // If every adapter is disabled, the request finishes at once.
        for (Adapter adapter : adapters) enabled |= adapter.isEnabled();
        if (!enabled || !canShowNow()) {
            finish(r, null, false);
            return;
        }
        Adapter loaded = firstIn(Adapter.LOADED);
        if (loaded != null) {
            display(r, loaded);
        } else if (wait && firstIn(Adapter.LOADING) != null) {
            r.waiting = true;
            request = r;
        } else {
            // After a miss, showOne() restarts finished adapters for next time; show() with
            // nothing loading just finishes.
            if (r.showOne) reload();
            finish(r, null, false);
        }
    }

    private Adapter firstIn(int state) {
        for (Adapter adapter : adapters) if (adapter.state == state) return adapter;
        return null;
    }

    private void display(Request r, Adapter adapter) {
        // Cleared first, so a skipped display leaves no running request.
        request = null;
        if (pauseCheck && activity instanceof LifecycleOwner && !((LifecycleOwner) activity)
                .getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            Log.d(TAG, tag + ": activity not resumed, ad skipped");
            finish(r, adapter, false);
            return;
        }
        r.waiting = false;
        request = r;
        // SHOWING is set before show(), so even an immediate failed() or closed() from the adapter
        // reaches onClosed.
        adapter.state = Adapter.SHOWING;
        adapter.show(tag);
    }

    void onInitialized(Adapter adapter, boolean loaded) {
        if (listener instanceof AdapterListener) {
            AdapterListener l = (AdapterListener) listener;
            l.initialized(adapter.getOrder(), adapter.getClass(), loaded);
            if (++reported == adapters.size()) {
                List<Boolean> all = new ArrayList<>();
                for (Adapter a : adapters) all.add(a.state == Adapter.LOADED);
                l.initializedAll(all);
            }
        }
        Request r = request;
        // A load that arrives with no parked request only leaves the adapter LOADED for a later
        // call.
        if (r == null || !r.waiting) return;
        // The first adapter to finish loading is shown, not the lowest order.
        if (loaded) display(r, adapter);
        else if (firstIn(Adapter.LOADING) == null) {
            request = null;
            finish(r, null, false);
        }
    }

    void onClosed(Adapter adapter, boolean displayed) {
        Request r = request;
        // A close with no running request is ignored.
        if (r == null) return;
        request = null;
        // The cap is measured from when the ad closed, not from when it appeared.
        if (displayed) lastShownAt = SystemClock.elapsedRealtime();
        // Only showOne() requests reload after a close. After show(), the closed adapter stays
        // IDLE until a showOne() miss or close restarts it.
        if (r.showOne) reload();
        finish(r, adapter, displayed);
    }

    void onImpression(Adapter adapter, Double revenue) {
        if (impressionListener != null) {
            impressionListener.impression(adapter.getOrder(), adapter.getClass(), adapter.getAdapterName(), revenue);
        }
    }

    void onClicked(Adapter adapter) {
        if (clickListener != null) {
            clickListener.clicked(adapter.getOrder(), adapter.getClass(), adapter.getAdapterName());
        }
    }

    private void finish(Request r, Adapter adapter, boolean displayed) {
        // The activity is read once, so the listener and the intent use the same instance.
        Activity act = activity;
        if (listener instanceof AdapterListener) {
            AdapterListener l = (AdapterListener) listener;
            // With nothing displayed, order is -1 and the class is null. showOneBarrier carries
            // whether showOne() made the request.
            l.finished(act, adapter == null ? -1 : adapter.getOrder(),
                    adapter == null ? null : adapter.getClass(), displayed, r.showOne);
            l.finishedAll();
        }
        // The intent stays set, so every later outcome of this helper also starts it and finishes
        // the activity.
        if (intent != null && act != null) {
            act.startActivity(intent);
            act.finish();
        }
        // The runnable runs last, after the activity has been told to finish.
        if (r.runnable != null) r.runnable.run();
    }

    /**
     * Common type of the listeners handed to build().
     */
    public interface Listener {
    }

    /**
     * Only listeners of this type get callbacks: finished and then finishedAll for each outcome,
     * initialized for each adapter answer, and initializedAll with one loaded flag per adapter, in
     * order.
     */
    public interface AdapterListener extends Listener {
        void finished(Activity activity, int order, Class<? extends Adapter> clz, boolean displayed, boolean showOneBarrier);

        void finishedAll();

        void initialized(int order, Class<? extends Adapter> clz, boolean loaded);

        void initializedAll(List<Boolean> loaded);
    }

    /**
     * AdapterListener with empty methods, to override only what is needed.
     */
    public abstract static class AAdapterListener implements AdapterListener {
        @Override
        public void finished(Activity activity, int order, Class<? extends Adapter> clz, boolean displayed, boolean showOneBarrier) {
        }

        @Override
        public void finishedAll() {
        }

        @Override
        public void initialized(int order, Class<? extends Adapter> clz, boolean loaded) {
        }

        @Override
        public void initializedAll(List<Boolean> loaded) {
        }
    }

    public interface ClickListener {
        void clicked(int order, Class<? extends Adapter> clz, String adapterName);
    }

    /**
     * revenue is null when the source knows no price, as AdMostIntersAdapter reports without an
     * ecpm.
     */
    public interface ImpressionListener {
        void impression(int order, Class<? extends Adapter> clz, String adapterName, Double revenue);
    }
}
