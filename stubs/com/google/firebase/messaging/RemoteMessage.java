// Stand-in for Firebase Messaging's RemoteMessage: the notification payload and the data map of one push.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class RemoteMessage {
    public static final class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;

        public Notification(String title, String body, String imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl != null ? Uri.parse(imageUrl) : null;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }

    private final Notification notification;
    private final Map<String, String> data = new ArrayMap<>();

    public RemoteMessage(Notification notification, Map<String, String> data) {
        this.notification = notification;
        if (data != null) {
            this.data.putAll(data);
        }
    }

    /**
     * Extras "title", "body" and "image" make the notification payload; every other string extra goes to the data map.
     */
    public static RemoteMessage fromBundle(Bundle extras) {
        Notification notification = null;
        // This stub reads plain title, body and image extras, while Firebase takes the
        // notification from keys prefixed gcm.n., such as gcm.n.title.
        if (extras.containsKey("title") || extras.containsKey("body")) {
            notification = new Notification(extras.getString("title"), extras.getString("body"), extras.getString("image"));
        }
        Map<String, String> data = new ArrayMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !key.equals("title") && !key.equals("body") && !key.equals("image")) {
                data.put(key, (String) value);
            }
        }
        return new RemoteMessage(notification, data);
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }
}
