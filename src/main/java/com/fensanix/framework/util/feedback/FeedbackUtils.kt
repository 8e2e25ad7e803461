package com.fensanix.framework.util.feedback

import android.content.Context
import android.net.Uri
import android.os.Build
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.util.deviceId as androidDeviceId
import com.fensanix.framework.util.deviceLocale
import com.fensanix.framework.util.openUrl

/**
 * Builds feedback URLs from FrameworkConstants and stores the app store URL prefixes used by this
 * util.
 */
object FeedbackUtils {
    private const val GOOGLE_PLAY_URL = "market://details?id="
    private const val GOOGLE_PLAY_URL_FALLBACK = "https://play.google.com/store/apps/details?id="

    private fun getDeviceName(): String {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        // When the model already starts with the manufacturer, the model alone is used so the name
        // is not doubled.
        return if (model.startsWith(manufacturer)) {
            model.capitalize()
        } else manufacturer.capitalize() + " " + model
    }

    /**
     * Get the feedback URL from [FrameworkConstants] and add the referral value and additional information.
     *
     * @param context A context object for retrieving the device id and locale.
     * @param referral Where the feedback prompt was displayed
     * @param additional Additional information that may be useful
     */
    @JvmStatic
    fun createFeedbackUrl(context: Context, referral: String, additional: String = ""): String? {
        //The feedback URL should contain a protocol or will not find the website
        //i.e. http:// or https://
        val feedbackUrl: String? = FrameworkConstants.feedbackUrl()

        // Without a configured feedback URL there is nothing to open, and openFeedbackForm then
        // does nothing.
        if (feedbackUrl == null) { return null }

        // The referral and device values written below replace any map entries that share their
        // keys.
        val params: HashMap<String, String> = FrameworkConstants.feedbackMap()

        params["referral"] = referral
        params["additional"] = additional
        params["os_type"] = "Android"
        params["os_version"] = Build.VERSION.RELEASE
        // Unix time in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        params["timestamp"] = "" + (System.currentTimeMillis() / 1000L)
        params["device_name"] = getDeviceName()
        params["device_id"] = context.androidDeviceId
        params["locale"] = context.deviceLocale

        val uri: Uri.Builder = Uri.parse(feedbackUrl).buildUpon()
        // Any failure while appending is printed and the URL built so far is still returned.
        try {

            for (param in params.keys) {
                uri.appendQueryParameter(param, params[param])
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri.toString()
    }

    /**
     * Create a URI for the in-app feedback form.  Supply the referral value and opens the external browser.
     *
     * @param context The context of the caller.
     * @param referral The referral value for analytics
     * @param additional Any info you would like to sent to the feedback form.
     */
    @JvmStatic
    fun openFeedbackForm(context: Context, referral: String, additional: String = "") {
        val url = createFeedbackUrl(context, referral, additional)
        url?.openUrl(context)
    }

}
