/*
 * Holds the app-info screen's views, filled once through the constructor and read by screen code.
 * Every field is final, so a binding never changes which views it holds.
 */
package app.component;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * The app-info screen's views: rootView is the screen, root the open-source licences row.
 */
public final class NotificationDetailBinding {
    /**
     * rootView and root are different views of the same type. Swapping them in the constructor
     * call still compiles.
     */
    public final LinearLayout rootView;
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final TextView versionText;
    public final TextView updateButton;

    public NotificationDetailBinding(LinearLayout rootView, LinearLayout root, Toolbar toolbar, TextView versionText, TextView updateButton) {
        this.rootView = rootView;
        this.root = root;
        this.toolbar = toolbar;
        this.versionText = versionText;
        this.updateButton = updateButton;
    }
}
