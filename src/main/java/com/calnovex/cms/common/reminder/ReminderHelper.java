/*
 * Schedules and cancels a system alarm for each live, and reads whether one is stored. addReminder
 * and removeReminder touch only the alarm, not the reminder table. When the alarm fires,
 * AlarmReceiver posts the notification and then deletes the stored row. checkReminder reads that
 * row, so after an alarm fires it answers false.
 */
package com.calnovex.cms.common.reminder;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zycx.jcrb.android.R;

/**
 * Reminders of lives: a system alarm per live (by its article id) that, when it goes off, notifies
 * the member that the live is about to start and forgets the reminder.
 */
public class ReminderHelper {

    private static final String CHANNEL = "living_reminder";

    /** Whether the member is to be reminded of the live. */
    public static boolean checkReminder(Context context, int fileId) {
        // The context is not used; the answer comes from the shared database helper.
        return ReminderDbHelper.getInstance().hasLivingReminder(fileId);
    }

    public static void addReminder(Context context, ReminderBean bean, long triggerAtMillis) {
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device. Since API 19, set may
        // deliver the alarm late.
        alarmManager(context).set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarm(context, bean));
    }

    public static void removeReminder(Context context, ReminderBean bean) {
        // This cancels the alarm because alarm() builds an equal PendingIntent: the same receiver
        // and the same request code. Extras are not compared, so a bean that has only fileId set
        // is enough.
        alarmManager(context).cancel(alarm(context, bean));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent alarm(Context context, ReminderBean bean) {
        Intent intent = new Intent(context, AlarmReceiver.class)
                .putExtra("fileId", bean.getFileId())
                .putExtra("title", bean.getTitle());
        // The fileId as request code keeps each live's alarm apart. FLAG_UPDATE_CURRENT swaps in
        // the new extras, so adding the same live again updates its title.
        return PendingIntent.getBroadcast(context, bean.getFileId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Where a live's alarm goes off. */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without fileId gives 0, which is then used as both the notification id and
            // the row to delete.
            int fileId = intent.getIntExtra("fileId", 0);
            NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels are required from Android O on. Creating the channel again on each alarm
            // keeps the existing one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notifications.createNotificationChannel(new NotificationChannel(CHANNEL,
                        context.getString(R.string.live_start_alert), NotificationManager.IMPORTANCE_HIGH));
            }
            // The notification id is the fileId, so a second alarm for the same live replaces its
            // notification.
            notifications.notify(fileId, new NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(android.R.drawable.ic_popup_reminder)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(context.getString(R.string.live_reminder_text))
                    .setAutoCancel(true)
                    .build());
            // Only the fileId is needed, since the delete matches on it alone.
            ReminderBean bean = new ReminderBean();
            bean.setFileId(fileId);
            ReminderDbHelper.getInstance().deleteReminderLiving(bean);
        }
    }
}
