/*
 * Handles the app-info screen's two buttons through one listener class, with kind choosing the
 * action. Kind 0 starts the licences screen. Any other kind opens this app's own store listing,
 * found by its package name.
 */
package app.handler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valdaza.belvaro.view.appinfo.AppInfoActivity;
import com.valdaza.belvaro.view.openlicense.OpenLicenseActivity;

/**
 * App-info clicks: kind 0 opens the open-source licences, kind 1 the store page to update.
 */
public final class OnClickHandler implements View.OnClickListener {
    public final AppInfoActivity activity;
    public final int kind;

    public OnClickHandler(AppInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, OpenLicenseActivity.class));
            return;
        }
        String name = activity.getPackageName();
        // The market: scheme needs a store app to handle it. Without one, startActivity throws
        // ActivityNotFoundException and the web listing for the same package id opens instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + name)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + name)));
        }
    }
}
