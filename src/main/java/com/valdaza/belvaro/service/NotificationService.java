/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * SplashActivity. onMessageReceived copies the title, body and image URL from the notification
 * payload and pushNo from the data payload into the instance fields. It then builds a
 * PendingIntent and a notification keyed by that push number, and may download the image for an
 * expanded big-picture style. Finally it makes sure the channel exists on Android 8.0 and later,
 * posts the notification and records in SessionManager that one was shown. onNewToken only logs
 * the new registration token.
 */
package com.valdaza.belvaro.service;

import session.SessionManager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valdaza.belvaro.newView.splash.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class NotificationService extends FirebaseMessagingService {
    /**
     * These are kept on the service instance between calls, so a message without a notification
     * payload leaves title, content and imageUri as an earlier message set them.
     */
    public String title = "";
    public String content = "";
    public String pushNumber = "";
    public Uri imageUri;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Intent intent = null;

        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            content = remoteMessage.getNotification().getBody();
            imageUri = remoteMessage.getNotification().getImageUrl();
        }

        Map<String, String> data = remoteMessage.getData();
        // When a data payload is present but has no pushNo entry, pushNumber becomes empty, which
        // selects the fixed id 7477 below; with no data at all the previous value stays.
        if (data.size() > 0) {
            pushNumber = data.getOrDefault("pushNo", "");
        }

        System.out.println("=====>content:" + content);
        System.out.println("=====>pushNo:" + pushNumber);
        System.out.println("=====>imgUrl:" + imageUri);

        intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The push number travels to SplashActivity as the "pushNo" extra.
        intent.putExtra("pushNo", pushNumber);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        PendingIntent contentIntent = null;

        // The request code is the push number, so each push gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT only replaces the extras of one with the same number. pushNo must
        // parse as a decimal int, or parseInt throws. FLAG_IMMUTABLE is added on Android 12 and
        // later, where a mutability flag is mandatory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, !pushNumber.isEmpty() ? Integer.parseInt(pushNumber) : 7477, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, !pushNumber.isEmpty() ? Integer.parseInt(pushNumber) : 7477, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String channelId = getString(2131886212);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(2131689472);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(contentIntent);
        // The default stream type, with notification-sonification audio attributes.
        notificationBuilder.setSound(uri);
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        if (imageUri != null) {
            // The image is fetched synchronously; on IOException the notification is still posted,
            // just without the big-picture style.
            try (InputStream stream = new URL(imageUri.toString()).openConnection().getInputStream()) {
                Bitmap bigPicture = BitmapFactory.decodeStream(stream);

                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();

                bigPictureStyle.bigPicture(bigPicture);
                bigPictureStyle.setBigContentTitle(title);
                bigPictureStyle.setSummaryText(content);


                notificationBuilder.setStyle(bigPictureStyle);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 8.0 and later a notification needs an existing channel; the channel id
        // doubles as its visible name, and re-creating an existing channel does not change its
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Using the push number as the notification id means a second push with the same number
        // replaces the first, while pushes without pushNo all share id 7477 and replace one
        // another.
        notificationManager.notify(!pushNumber.isEmpty() ? Integer.parseInt(pushNumber) : 7477, notificationBuilder.build());
        SessionManager.setNotificationShown(true);
    }

    @Override
    public final void onNewToken(String token) {
        Log.e("Firebase", "onNewToken FirebaseInstanceIDService : " + token);
    }

}
