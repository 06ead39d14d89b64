// Stand-in for the notification channel builder of AndroidX core under its obfuscated name: one high-importance channel named by its id.
package app.tasks;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ChannelBuilder {
    private ChannelBuilder() {
    }

    public static NotificationChannel createChannel(String id) {
        return new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH);
    }
}
