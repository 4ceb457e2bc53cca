/*
 * Stand-in for TedPermission (com.gun0912.tedpermission), whose artifact is not served: a
 * transparent activity that asks the platform for the permissions, shows the denied message (if
 * one was set) when any is refused, and then tells the listener.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TedPermissionActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_DENIED_MESSAGE = "denied_message";
    private static final int REQUEST_CODE = 10;

    @Nullable
    private static PermissionListener pendingListener;

    public static void start(@NonNull Context context, @NonNull ArrayList<String> permissions,
            @Nullable CharSequence deniedMessage, @Nullable PermissionListener listener) {
        pendingListener = listener;
        context.startActivity(new Intent(context, TedPermissionActivity.class)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_DENIED_MESSAGE, deniedMessage)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(requested().toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Read back from the platform, so an interrupted request (empty results) counts as denied.
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : requested()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        CharSequence deniedMessage = getIntent().getCharSequenceExtra(EXTRA_DENIED_MESSAGE);
        if (denied.isEmpty() || deniedMessage == null) {
            finishWith(denied);
            return;
        }
        // This dialog offers only an OK button, whereas TedPermission's own denied dialog can also
        // lead to the app's settings.
        new AlertDialog.Builder(this)
                .setMessage(deniedMessage)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finishWith(denied))
                .show();
    }

    @NonNull
    private List<String> requested() {
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        return permissions != null ? permissions : new ArrayList<>();
    }

    private void finishWith(@NonNull List<String> denied) {
        PermissionListener listener = pendingListener;
        pendingListener = null;
        finish();
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
