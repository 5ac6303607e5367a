package com.norrezo.twentyninelite;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

// The daily reminder: SplashActivity sets an alarm for 24 hours after each start, and this
// receiver, enabled while the Reminder setting is on, posts the notification that opens the game.
public class ShowNotification extends BroadcastReceiver {

    public static final String CHANNEL = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Reminder", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, SplashActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1235, open, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL)
                : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.coin)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Your cards are waiting. Come back and play 29!")
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(1234, builder.build());
    }
}
