/*
 * Mutable holder for one shortcut: a title string resource, an image drawable resource and the
 * intent started when its slot is tapped.
 */
package com.valremex.plantidentifierapp22.launchernotification;

import android.content.Intent;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class LNItem {

    @DrawableRes
    private int image;
    private Intent intent;
    @StringRes
    private int title;

    /**
     * The argument order is title, image, intent, not the field order.
     */
    public LNItem(int title, int imageRes, Intent intent) {
        this.intent = intent;
        this.title = title;
        this.image = imageRes;
    }

    public int getImage() {
        return this.image;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public int getTitle() {
        return this.title;
    }

    public void setImage(int imageRes) {
        this.image = imageRes;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setTitle(int title) {
        this.title = title;
    }
}
