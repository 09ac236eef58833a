package com.elrotor.night.city.photo.frames

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.listeners.AppHelper

/**
 * The daily alarm that AppHelper.scheduleDailyAlarm sets: shows the reminder notification and
 * sets the alarm again for the next day.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A failing notification is caught here, so the alarm below is still set again.
        try {
            AppHelper().showNotification(
                context,
                context.getString(R.string.app_name),
                context.getString(R.string.reminder_text),
                "",
                "https://play.google.com/store/apps/details?id=" + context.packageName
            )
        } catch (e: Exception) {
        }
        // Outside the try and after it, so every delivery sets the next day's alarm.
        AppHelper.scheduleDailyAlarm(context)
    }
}
