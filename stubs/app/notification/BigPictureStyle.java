// Stand-in for AndroidX NotificationCompat.BigPictureStyle under its obfuscated name: its fields are handed to the real style.
package app.notification;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

public class BigPictureStyle extends NotificationCompat.BigPictureStyle {
    public IconCompat picture;
    public CharSequence bigContentTitle;
    public CharSequence summaryText;
    public boolean summaryTextSet;

    void apply() {
        bigPicture(picture != null ? picture.getBitmap() : null);
        setBigContentTitle(bigContentTitle);
        if (summaryTextSet) {
            setSummaryText(summaryText);
        }
    }
}
