/*
 * Builds, posts and removes an ongoing notification with up to six app shortcut slots. Builder
 * gathers the channel, icon, enable key and custom items, and build installs a new process-wide
 * instance, replacing any earlier one. checkAndDisplay posts the notification only when the saved
 * preference, the remote config flag and the post-notification permission all allow it; otherwise
 * it cancels it. setStatus saves the user's choice and then reruns checkAndDisplay. Items live in
 * static lists: the custom list is set by the constructor, and the shown list is rebuilt on every
 * createNotification.
 */
package com.valremex.plantidentifierapp22.launchernotification;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.valremex.plantidentifierapp22.config.RemoteConfigHelper;
import com.valremex.plantidentifierapp22.core.BaseHelper;
import com.valremex.plantidentifierapp22.core.MymUtils;
import com.valremex.plantidentifierapp22.utils.MymPermissionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MymLauncherNotification extends BaseHelper {

    private static final String LAUNCHER_NOTIF = "launcher_notif";
    private static final String PREF_FILE_NAME = "notif_helper_prefs";
    /**
     * Fixed at the first createNotification that sees a non-empty custom list and kept for the
     * life of the process; it reserves that many slots for custom items.
     */
    private static int appItemsCount;
    private static MymLauncherNotification INSTANCE;

    private static List<LNItem> customLauncherItems;
    /**
     * Rebuilt on each createNotification. Its index i matches slot i once that method has run, and
     * getLauncherItem relies on this.
     */
    private static List<LNItem> launcherItems;
    private final String channelId;
    private final String channelName;
    @DrawableRes
    private final int iconSmall;
    private String enableKey;
    private String groupName;

    public MymLauncherNotification(Application app, String channelId, String channelName,
                                  @DrawableRes int iconSmall, List<LNItem> launcherItems,
                                  String notificationEnableKey, String notificationGroupName) {
        super(app);
        this.channelId = channelId;
        this.channelName = channelName;
        this.iconSmall = iconSmall;
        this.enableKey = notificationEnableKey;
        // Static, so the last constructed instance's items are the ones every later notification
        // uses.
        MymLauncherNotification.customLauncherItems = launcherItems;
        this.groupName = notificationGroupName;
    }

    public static class Builder {
        /**
         * Holds the application context weakly; build and channelName(int) read it back.
         */
        private final WeakReference<Context> context;
        private String channelId, channelName, groupName;
        private String enableKey;
        private int iconSmall, iconLarge;
        private List<LNItem> launcherItems;
        private Intent intent;

        public Builder(@NonNull Application application,
                       @StringRes int defaultChannelIdRes,
                       @StringRes int defaultChannelNameRes) {
            this(application, application.getString(defaultChannelIdRes), application.getString(defaultChannelNameRes));
        }

        public Builder(@NonNull Application application) {
            context = new WeakReference<>(application.getApplicationContext());
            channelId = "easy_access";
            channelName = "Easy Access";
            enableKey = "launcher_notif_enable";
        }

        public Builder(@NonNull Application application,
                       String channelId, String channelName) {
            context = new WeakReference<>(application.getApplicationContext());
            this.channelId = channelId != null ? channelId : "easy_access";
            this.channelName = channelName != null ? channelName : "Easy Access";
            enableKey = "launcher_notif_enable";
        }

        private void setDefaultIcons() {
            // Zero means no icon was set, and the notification builder needs a small icon.
            if (iconSmall == 0) iconSmall = android.R.drawable.sym_action_chat;
        }

        public void build() {
            Context context = this.context.get();
            setDefaultIcons();

            // Goes through setInstance/init, which overwrites INSTANCE; checkAndDisplay does
            // nothing until this has run.
            setInstance(new MymLauncherNotification(
                            (Application) context.getApplicationContext(),
                            this.channelId,
                            this.channelName,
                            this.iconSmall,
                            this.launcherItems,
                            this.enableKey,
                            this.groupName
                    )
            );
        }

        public Builder channelId(String id) {
            if (id == null)
                throw new IllegalArgumentException("null channelId is not allowed!");
            this.channelId = id;
            return this;
        }

        public Builder channelName(String name) {
            if (name == null)
                throw new IllegalArgumentException("null channelName is not allowed!");
            this.channelName = name;
            return this;
        }

        public Builder channelName(@StringRes int resId) {
            Context context = this.context.get();
            // If the weak context has been cleared, the previous channel name stays.
            if (context != null)
                this.channelName = context.getString(resId);
            return this;
        }

        public Builder enableKey(String enableKey) {
            this.enableKey = enableKey;
            return this;
        }

        public Builder iconSmall(@DrawableRes int smallIcon) {
            this.iconSmall = smallIcon;
            return this;
        }


        public Builder launcherItems(List<LNItem> launcherItems) {
            this.launcherItems = launcherItems;
            return this;
        }

        public Builder setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }
    }

    static MymLauncherNotification setInstance(MymLauncherNotification instance) {
        return init(instance);
    }

    @Keep
    public static void checkAndDisplay(final Context context) {
        if (MymUtils.isContextInvalid(context)) {
            return;
        }

        final MymLauncherNotification instance = getInstance();
        if (instance == null) return;
        boolean status = getStatus(context);
        // The remote config key is the one given to the Builder, "launcher_notif_enable" by
        // default.
        boolean isEnableByConfig = RemoteConfigHelper.getConfigs().getBoolean(instance.enableKey);

        boolean isPostNotificationEnabled = MymPermissionUtils.INSTANCE.checkPostNotificationPermission();
        if (status && isEnableByConfig && isPostNotificationEnabled) {
            show(context, instance.channelId, instance.channelName, instance.iconSmall, instance.groupName);
            Log.d(LNConstants.LAUNCHER_NOTIF_TAG, "Launcher Notification show");
        } else {
            // Any failed condition cancels a notification that is already showing, so disabling is
            // applied as well as enabling.
            hide(context);
        }
    }

    private static NotificationCompat.Builder createNotification(Context context, String channelId, String channelName, @DrawableRes int iconSmall, String groupName) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW; creating a channel with an existing id does not add a second
            // channel.
            NotificationChannel channel = new NotificationChannel(
                    channelId, channelName, NotificationManager.IMPORTANCE_LOW);

            notificationManager.createNotificationChannel(channel);
        }

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_launcher_notification);
        launcherItems = new ArrayList<>();
        // A fresh copy each call, so removals below do not change customLauncherItems.
        launcherItems.addAll(customLauncherItems);

        Log.d(LNConstants.LAUNCHER_NOTIF_TAG, "Launcher Notification " + launcherItems.size() + " items");

        if (appItemsCount == 0) {
            appItemsCount = launcherItems.size();
        }


        int i = 0;
        for (LNItem defaultItem : LNConstants.DEFAULT_LAUNCH_ITEMS) {
            // Defaults stop at 6 − appItemsCount slots. With two custom items, at most four
            // defaults are placed, and setItem inserts each at list index i, ahead of the custom
            // items.
            if (i >= LNConstants.NOTIFICATION_LAUNCHER_ITEMS.length - appItemsCount) break;
            if (setItem(context, contentView, i, defaultItem)) {
                i++;
            }
        }

        while (i < launcherItems.size()) {
            LNItem item = launcherItems.get(i);
            // Only items whose intent carries a non-zero menu_id extra get a title and image here,
            // while slots are left. The others leave the list, so that list index and slot index
            // stay the same for the click intents below.
            if (item.getIntent().getIntExtra(LNConstants.MENU_ID_KEY, 0) != 0 && i < LNConstants.NOTIFICATION_LAUNCHER_ITEMS.length) {
                contentView.setTextViewText(LNConstants.NOTIFICATION_LAUNCHER_TITLES[i], context.getString(item.getTitle()));
                Log.d(LNConstants.LAUNCHER_NOTIF_TAG, "Launcher Notification Item:" + context.getString(item.getTitle()));
                contentView.setImageViewResource(LNConstants.NOTIFICATION_LAUNCHER_IMAGES[i], item.getImage());
                i++;
            } else {
                launcherItems.remove(i);
            }
        }

        // Hides the leftover slot containers. For example, three defaults and one custom item fill
        // slots 0–3 and hide 4 and 5.
        while (i < LNConstants.NOTIFICATION_LAUNCHER_ITEMS.length) {
            contentView.setViewVisibility(LNConstants.NOTIFICATION_LAUNCHER_ITEMS[i], View.GONE);
            i++;
        }

        // Click intents are assigned by list position. List index and slot index match, and the
        // list holds at most six items.
        int slot = 0;
        // Each entry starts the item's intent first and then LNPendingActivity above it.
        for (LNItem item : launcherItems) {
            Intent defaultIntent = new Intent(context, LNPendingActivity.class);
            defaultIntent.putExtra(LNPendingActivity.FIREBASE_EVENT, context.getString(item.getTitle()));
            // LNPendingActivity goes last, on top, so it is created at the tap and logs it.
            Intent[] actionIntent = new Intent[]{item.getIntent(), defaultIntent};
            // The request code slot+1 differs per slot, so one slot's PendingIntent is not matched
            // with and updated by another's.
            PendingIntent pendingIntent = PendingIntent.getActivities(context, slot + 1, actionIntent, MymUtils.getFlagUpdateCurrent());
            contentView.setOnClickPendingIntent(LNConstants.NOTIFICATION_LAUNCHER_ITEMS[slot], pendingIntent);
            slot++;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(iconSmall)
                .setCustomContentView(contentView)
                .setCustomBigContentView(contentView);

        if (!TextUtils.isEmpty(groupName)) {
            builder.setGroup(groupName);
        }

        // Ongoing, so the user cannot swipe it away; it goes only through hide.
        builder.setOngoing(true);

        return builder;
    }

    public static MymLauncherNotification getInstance() {
        if (INSTANCE == null)
            Log.d(LNConstants.LAUNCHER_NOTIF_TAG, "You should initialize MymStaticLauncherNotification!");
        return INSTANCE;
    }

    /**
     * Valid only after createNotification has filled launcherItems; index is a slot number.
     */
    public static LNItem getLauncherItem(int index) {
        return launcherItems.get(index);
    }

    /**
     * The preference defaults to true, so the notification is on until the user turns it off,
     * provided the permission is granted.
     */
    public static boolean getStatus(Context context) {
        if (MymUtils.isContextInvalid(context))
            return false;
        return context.getApplicationContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(LAUNCHER_NOTIF, true)
                && MymPermissionUtils.INSTANCE.checkPostNotificationPermission();
    }

    private static void hide(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(LNConstants.ID);
    }

    private static MymLauncherNotification init(MymLauncherNotification instance) {
        INSTANCE = instance;
        return instance;
    }

    private static void saveStatus(Context context, boolean status, LNSetStatusListener listener) {
        if (MymUtils.isContextInvalid(context))
            return;
        context.getApplicationContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(LAUNCHER_NOTIF, status).apply();
        // Rerunning the check applies the new choice right away, before the listener hears of it.
        checkAndDisplay(context);
        if (listener != null) listener.done();
    }

    /**
     * Returns whether the item was placed, so the caller advances the slot index only for
     * shortcuts an installed app can open.
     */
    private static boolean setItem(Context context, RemoteViews remoteViews, int index, LNItem item) {
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(
                item.getIntent(), 0);

        // The list is empty, not null, when no installed app handles the intent.
        boolean available = apps != null && !apps.isEmpty();
        if (available) {
            launcherItems.add(index, item);
            remoteViews.setTextViewText(LNConstants.NOTIFICATION_LAUNCHER_TITLES[index], context.getText(item.getTitle()));
            remoteViews.setImageViewResource(LNConstants.NOTIFICATION_LAUNCHER_IMAGES[index], item.getImage());

        }
        return available;
    }

    public static void setStatus(Activity activity, boolean status, LNSetStatusListener listener) {

        if (MymUtils.isContextInvalid(activity))
            return;

        // The saved value is the requested status only when permission is granted; otherwise false
        // is saved, and the notification is hidden.
        MymPermissionUtils.INSTANCE.checkPostNotificationPermission(activity, isPermissionGranted-> {
            if (isPermissionGranted) {
                saveStatus(activity, status, listener);
            } else {
                saveStatus(activity, false, listener);
            }
        });

    }

    private static void show(Context context, String channelId, String channelName, @DrawableRes int iconSmall, String groupName) {
        NotificationCompat.Builder builder = createNotification(context, channelId, channelName, iconSmall, groupName);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Any exception from posting is logged and swallowed, so checkAndDisplay never fails
        // because of it.
        try {
            notificationManager.notify(LNConstants.ID, builder.build());
        } catch (Exception e) {
            Log.e(LNConstants.LAUNCHER_NOTIF_TAG, "Launcher Notification show error: ", e);
        }
    }

}
