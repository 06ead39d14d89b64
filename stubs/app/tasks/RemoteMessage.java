// Stand-in for Firebase Messaging's RemoteMessage (obfuscated name): the notification payload and the data map of one push.
package app.tasks;

import android.os.Bundle;

import java.util.Map;

import app.collection.DataMap;

public final class RemoteMessage {
    public static final class Notification {
        public final String title;
        public final String content;
        public final String imageUri;

        public Notification(String title, String content, String imageUri) {
            this.title = title;
            this.content = content;
            this.imageUri = imageUri;
        }
    }

    private final Notification notification;
    private final DataMap data;

    public RemoteMessage(Notification notification, Map<String, String> data) {
        this.notification = notification;
        this.data = new DataMap(data);
    }

    /**
     * Extras "title", "body" and "image" make the notification payload; every other string extra goes to the data map.
     */
    public static RemoteMessage fromBundle(Bundle extras) {
        Notification notification = null;
        if (extras.containsKey("title") || extras.containsKey("body")) {
            notification = new Notification(extras.getString("title"), extras.getString("body"), extras.getString("image"));
        }
        DataMap data = new DataMap(null);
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
