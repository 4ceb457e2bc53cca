/*
 * Checks runtime permissions and requests the denied ones through an activity's result registry.
 * checkPermission collects the denied permissions and reads a per-permission asked flag from a
 * private preferences file. It walks the context's wrappers to find an activity, marks the
 * permissions as asked, and launches a one-off launcher whose callback reports back. The static
 * state is the cached application context, which isGranted relies on, and a counter that keys each
 * registration.
 */
package com.valremex.plantidentifierapp22.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.valremex.plantidentifierapp22.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks and requests runtime permissions. A request needs an activity behind the given context;
 * without one, or when askAnyWay is false and the permissions were asked before, the listener
 * hears at once which permissions are still denied.
 */
public final class MymPermissionChecker {

    public interface AdmPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(List<String> deniedPermissions);
    }

    private static final String PREFS_NAME = "mym_permission_checker";
    /**
     * Gives each request its own registry key, so two requests in flight never replace each
     * other's callback.
     */
    private static final AtomicInteger REQUEST_KEYS = new AtomicInteger();
    /**
     * Set by every checkPermission call. Before any check has run, context() falls back to the
     * application instance.
     */
    private static Context appContext;

    private MymPermissionChecker() {
    }

    private static Context context() {
        if (appContext == null) appContext = MyApplication.Companion.getInstance();
        return appContext;
    }

    public static boolean isGranted(String... permissions) {
        Context context = context();
        // A missing context counts as not granted. An empty argument list leaves nothing denied,
        // so it returns true.
        return context != null && denied(context, permissions).isEmpty();
    }

    public static void checkPermission(Context context, String[] permissions, AdmPermissionListener listener) {
        checkPermission(context, permissions, listener, true);
    }

    public static void checkPermission(Context context, String[] permissions, AdmPermissionListener listener,
                                       boolean askAnyWay) {
        // Only the application context is stored, so the static field never keeps an activity
        // alive.
        appContext = context.getApplicationContext();
        List<String> denied = denied(context, permissions);
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean askedBefore = true;
        // The AND keeps askedBefore true only when every denied permission was asked before. For
        // example, CAMERA asked earlier plus RECORD_AUDIO never asked gives false, and the dialog
        // shows.
        for (String permission : denied) askedBefore &= prefs.getBoolean(permission, false);
        ComponentActivity activity = activityOf(context);
        // Without an activity there is no result registry to request through, so the caller only
        // learns what is denied.
        if (activity == null || (askedBefore && !askAnyWay)) {
            listener.onPermissionDenied(denied);
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The flags are written before the dialog appears, whatever the user then answers. Later
        // calls with askAnyWay false report these permissions as denied without asking again.
        for (String permission : denied) editor.putBoolean(permission, true);
        editor.apply();

        @SuppressWarnings("unchecked")
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "mym_permission_" + REQUEST_KEYS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // Registering without a lifecycle owner keeps the entry until unregister is
                    // called, so each launcher removes itself after its single result.
                    launcher[0].unregister();
                    List<String> stillDenied = new ArrayList<>();
                    for (String permission : denied) {
                        // Only the permissions that were asked are checked. Any permission absent
                        // from the result map, as after a dismissed dialog, counts as still
                        // denied.
                        if (!Boolean.TRUE.equals(result.get(permission))) stillDenied.add(permission);
                    }
                    if (stillDenied.isEmpty()) listener.onPermissionGranted();
                    else listener.onPermissionDenied(stillDenied);
                });
        launcher[0].launch(denied.toArray(new String[0]));
    }

    private static List<String> denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static ComponentActivity activityOf(Context context) {
        // Unwraps wrappers such as a ContextThemeWrapper until a ComponentActivity appears. The
        // application's base context is not a wrapper, so the walk ends with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) return (ComponentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
