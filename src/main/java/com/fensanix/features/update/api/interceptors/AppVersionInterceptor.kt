package com.fensanix.features.update.api.interceptors

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.fensanix.R
import com.fensanix.di.appComponent
import com.fensanix.features.update.api.AppUpdateLocation
import com.fensanix.features.update.api.UpdateResponse
import com.fensanix.framework.util.NotificationUtils
import com.fensanix.framework.util.serialiser.JsonConverter
import com.fensanix.locales.str
import com.squareup.moshi.Moshi

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

import org.joda.time.DateTime
import org.joda.time.Days

/**
 * OkHttp Network interceptor to handle reactive update flow should the update status error
 * be returned by the server. Also monitors update notification header from servor.
 */

class AppVersionInterceptor(val context : Context, val icon: Int) : Interceptor {
    private val prefs = context.getSharedPreferences(KEY_PREFERENCES_NAME, Context.MODE_PRIVATE)

    override
    fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            // If the update notification header has been received then display a notification
            getAndDisplayMarketNotificationIfRequired(response)
        } else {
            val source = Buffer()
            // Peeks the body so the caller can still read it; consuming the source here would
            // leave the response body empty downstream.
            source.writeAll(response.body!!.source().peek())
            try {
                // We intercept server error 40000 = the update required code
                val res = JsonConverter.addAdapters(Moshi.Builder()).build().adapter(UpdateResponse::class.java).fromJson(source.clone().readUtf8())
                // The static flag stops every later failing request from relaunching the update
                // screen; it is never reset in this class, so it holds for the process lifetime.
                if (res != null && res.reference == KEY_APP_UPDATE_REFERENCE && !hasLaunchedUpdateActivity) {
                    // With no entry for this platform the update screen still opens, with an empty
                    // URL.
                    val appUpdateUrl = getUpdateUrlForPlatform(res.update) ?: ""

                    val i = appComponent(context).updateUiModule().createUpdateIntent(context, appUpdateUrl)
                    // Started from a non-activity context on the network thread; the intent must
                    // carry whatever flags that requires.
                    context.startActivity(i)
                    hasLaunchedUpdateActivity = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The response is always passed through, whether or not an update flow was started.
        return response
    }

    /**
     * Reads the value of the update notification header and display a notification if required
     */
    private fun getAndDisplayMarketNotificationIfRequired(response: Response) {
        val headerValue = response.header("x-client-update-available", null)
        if (headerValue != null) {
            val update = getMarketUrlFromHeader(headerValue)
            // The timestamp is stored only after a notification is shown, so a header with no
            // match for this platform never starts the seven-day wait.
            if (update != null && shouldShowUpdateNotification()) {
                showAppUpdateNotification(update)
                updateNotificationLastShown()
            }
        }
    }

    /**
     * Extracts the url for the app store version from the headerValue.
     *
     * @param appUpdateHeader Value of the X-Client-Update-Available header, this is in the format
     *                        comma separated list of urls for each platform.
     *                        for example:
     *                        https://store.example/app;market=Apple,https://play.example/?app=123;market=Google
     *
     * @return The url for the app store to download the latest app version depending upon which
     * platform this is being run.
     */
    private fun getMarketUrlFromHeader(appUpdateHeader: String): String? {
        // A value with no comma is taken whole as the URL, without checking its market tag.
        return if (appUpdateHeader.contains(",")) {
            val appUpdateLocations = appUpdateHeader.split(",").map { appUpdateLocationTag ->
                val appUpdateLocations: List<String> = appUpdateLocationTag.split(";")

                if (appUpdateLocations.size == 2) {
                    AppUpdateLocation(
                            href = appUpdateLocations[0],
                            rel = appUpdateLocations[1].replace("market=", ""))
                } else {
                    // If we cannot parse it then ignore and there will not be an upgrade possible for this platform.
                    null
                }
            }.filterNotNull()

            getUpdateUrlForPlatform(appUpdateLocations)
        } else {
            appUpdateHeader
        }
    }

    @Suppress("DEPRECATION")
    private fun showAppUpdateNotification(updateUrl: String) {
        val builder = NotificationUtils.getNotificationBuilder(context, UPDATE_NOTIFICATION_CHANNEL_ID)

        builder
            //Always show small grey version of the icon on lollipop+ devices.
                .setSmallIcon(icon)
                .setContentTitle(R.string.Update_Alert_View_Title.str())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setLights(ContextCompat.getColor(context, R.color.app_update_notification_lights_colour_default), 500, 1500)

                //Hint on what the update notification is about for older devices.
                .setContentText(R.string.app_update_notification_short_text_default.str())

                //Large description to fully explain the notification to newer devices.
                .setStyle(NotificationCompat.BigTextStyle().bigText(R.string.Update_Alert_View_Message.str()))


        //Determine which notification to show to the client depending upon the API level and if
        //the client has a screen lock enabled.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }

        val viewUpdateLink = Intent(Intent.ACTION_VIEW)
        viewUpdateLink.data = Uri.parse(updateUrl)

        // FLAG_IMMUTABLE is only available from API 23.
        val intent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Same request code and FLAG_UPDATE_CURRENT mean a newer notification replaces
                    // the URL in the existing pending intent.
                    PendingIntent.getActivity(context,0, viewUpdateLink, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getActivity(context,0, viewUpdateLink, PendingIntent.FLAG_UPDATE_CURRENT)
                }
        builder.setContentIntent(intent)
        val notification = builder.build()
        // A fixed ID makes each update notification replace the previous one instead of stacking.
        NotificationUtils.sendNotification(context, UPDATE_NOTIFICATION_ID, notification)
    }

    /**
     * Searches the update locations returned by the server for the URL of this app's distribution
     * platform.
     */
    private fun getUpdateUrlForPlatform(updateLocations: List<AppUpdateLocation>) : String? {
        for (appUpdateLocation in updateLocations) {
            // Exact, case-sensitive match; the first matching entry wins.
            if (appUpdateLocation.rel == DISTRIBUTION_PLATFORM) {
                return appUpdateLocation.href
            }
        }

        return null
    }

    /**
     * Determine if we should show the update notification based on when it was last shown. App update notifications
     * should not be shown more often than once every seven days.
     */
    private fun shouldShowUpdateNotification(): Boolean {
        //If a notification has never been shown then show it.
        val lastSeenString = prefs.getString(KEY_DIALOG_LAST_SHOWN, "")
        return if (lastSeenString == null || lastSeenString.isBlank()) {
            true
        } else {
            // Parses the ISO string written by updateNotificationLastShown; a malformed stored
            // value throws here.
            val lastSeenDate = DateTime(lastSeenString)

            //Check if its been more than seven days since the last notification was shown.
            Days.daysBetween(lastSeenDate, DateTime.now()).days >= DAYS_BETWEEN_NOTIFICATIONS
        }
    }

    /**
     * Save the current DateTime as the last time an app update notification was shown to the client.
     */
    private fun updateNotificationLastShown() {
        val editor = prefs.edit()
        editor.putString(KEY_DIALOG_LAST_SHOWN, DateTime().toString())
        // apply() writes asynchronously, so two responses arriving close together can both pass
        // the check and notify twice.
        editor.apply()
    }

    companion object {
        const val UPDATE_NOTIFICATION_CHANNEL_ID = "update_channel"
        private const val KEY_APP_UPDATE_REFERENCE = 40000
        private const val UPDATE_NOTIFICATION_ID = 965236
        private const val DISTRIBUTION_PLATFORM = "Google"
        private const val KEY_PREFERENCES_NAME = "notification_preferences"
        private const val KEY_DIALOG_LAST_SHOWN = "dialog_last_shown"
        private const val DAYS_BETWEEN_NOTIFICATIONS = 7

        /**
         * Shared across all instances, not per interceptor.
         */
        var hasLaunchedUpdateActivity = false
    }
}
