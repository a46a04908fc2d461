/*
 * Posts a notification on each broadcast it receives, and the stored nad count from
 * LoginPreference picks the text. Both branches build the same notification apart from that text:
 * a one-shot PendingIntent opens HomeActivity with CLEAR_TOP, the notification cancels itself when
 * tapped, and it uses high priority. Both post with id 0, so a new one replaces any earlier one
 * from this receiver that is still showing.
 */
package com.lanlador.mylibrary.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.activity.HomeActivity;
import com.lanlador.mylibrary.preference.LoginPreference;

public class AlarmReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent In) {
        int nad=LoginPreference.getInstances(context).getNAD();
        if (nad!=0){
            Intent intent = new Intent(context, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code 0 with FLAG_ONE_SHOT means the PendingIntent can be sent once only.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle("Message from "+ context.getResources().getString(R.string.app_name))
                    .setContentText("You have pending "+LoginPreference.getInstances(context).getNAD()+" Click")
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 0 is used in both branches, so each post replaces the last.
            notificationManager.notify(0, notificationBuilder.build());
        }
        else{
            Intent intent = new Intent(context, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle("Message from "+ context.getResources().getString(R.string.app_name))
                    .setContentText("Why are you free?? Please Earn by click.")
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
