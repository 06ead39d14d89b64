/*
 * Shows the app's version screen. It inflates the layout, binds the required views, then compares
 * the installed versionCode with the current version code held in the App's initial info. When the
 * installed build is current it shows the version name; otherwise it reveals the update button and
 * a prompt text. Click handlers go on the root and on the update button.
 */
package com.valdaza.belvaro.view.appinfo;

import androidx.viewbinding.ViewBindings;
import app.factory.BaseActivity;

import app.component.NotificationDetailBinding;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import com.valdaza.belvaro.App;

import app.handler.OnClickHandler;

public class AppInfoActivity extends BaseActivity {
    public NotificationDetailBinding binding;
    public VersionChecker versionChecker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558430, null, false);
        // missingId is advanced before each lookup, so if a required view is absent the exception
        // at the end names the first one not found.
        int missingId = 2131362174;
        LinearLayout layout = ViewBindings.findChildViewById(view, 2131362174);
        if (layout != null) {
            missingId = 2131362449;
            Toolbar toolbar = ViewBindings.findChildViewById(view, 2131362449);
            if (toolbar != null) {
                missingId = 2131362474;
                TextView versionText = ViewBindings.findChildViewById(view, 2131362474);
                if (versionText != null) {
                    missingId = 2131362509;
                    TextView updateButton = ViewBindings.findChildViewById(view, 2131362509);
                    if (updateButton != null) {
                        // The inflated root is itself the LinearLayout that the binding and
                        // setContentView use as root.
                        LinearLayout rootLayout = (LinearLayout) view;
                        binding = new NotificationDetailBinding(rootLayout, layout, toolbar, versionText, updateButton);
                        setContentView(rootLayout);


                        BaseActivity.setupToolbar(this, binding.toolbar, getString(2131886122));
                        // versionChecker only carries a reference back to this activity, which the
                        // version check below reads through owner.
                        VersionChecker checker = new VersionChecker(1, false);
                        checker.owner = this;
                        versionChecker = checker;

                        App app = (App) getApplication();
                        // Shows the installed version, or the update prompt when a newer one is available
                        try {
                            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            int installedVersionCode = packageInfo.versionCode;
                            int currentVersionCode = app.getAppInitialInfo().getCurrentVersionCode();
                            AppInfoActivity activity = (AppInfoActivity) versionChecker.owner;
                            // Example: installed versionCode 14 against current 14 shows the
                            // version name; installed 12 against current 14 shows the update
                            // button and the prompt string instead.
                            if (installedVersionCode >= currentVersionCode) {
                                activity.showVersionName(packageInfo.versionName);
                            } else {
                                activity.binding.updateButton.setVisibility(View.VISIBLE);
                                activity.binding.versionText.setText(activity.getString(2131886357));
                            }
                        } catch (Exception e) {
                            // Failures while reading the versions leave the screen unchanged
                        }

                        // Both listeners use one handler type, told apart by the second argument,
                        // 0 for the root and 1 for the update button.
                        binding.root.setOnClickListener(new OnClickHandler(this, 0));

                        binding.updateButton.setOnClickListener(new OnClickHandler(this, 1));
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Hides the update button and sets the text to a string resource followed by the given value
     * in parentheses, so for a value v the text ends in "(v)"; onCreate passes
     * packageInfo.versionName.
     */
    public final void showVersionName(String versionCode) {
        binding.updateButton.setVisibility(View.GONE);
        binding.versionText.setText(getString(2131886362) + "(" + versionCode + ")");
    }
}
