/*
 * Stand-in for TedPermission (com.gun0912.tedpermission), whose artifact is not served: the
 * builder that checks the permissions and, for any not yet granted, asks the platform through
 * TedPermissionActivity. create() takes no context, so the application's is read from the
 * process's ActivityThread.
 */
package com.gun0912.tedpermission.normal;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.ArrayList;

public final class TedPermission {
    private TedPermission() {
    }

    @NonNull
    public static Builder create() {
        return new Builder();
    }

    public static final class Builder {
        @Nullable
        private PermissionListener listener;
        @Nullable
        private CharSequence deniedMessage;
        @NonNull
        private String[] permissions = new String[0];

        @NonNull
        public Builder setPermissionListener(@Nullable PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder setDeniedMessage(@Nullable CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        @NonNull
        public Builder setPermissions(@NonNull String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * A null listener or an empty permission list is accepted here, and an empty list counts
         * as granted at once; TedPermission itself throws IllegalArgumentException when either was
         * not set.
         */
        public void check() {
            Context context = ActivityThread.currentApplication();
            ArrayList<String> notGranted = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    notGranted.add(permission);
                }
            }
            if (notGranted.isEmpty()) {
                if (listener != null) {
                    listener.onPermissionGranted();
                }
                return;
            }
            TedPermissionActivity.start(context, notGranted, deniedMessage, listener);
        }
    }
}
