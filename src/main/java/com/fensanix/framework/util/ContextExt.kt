/*
 * Extension helpers on Context, Activity and Fragment that read a stored dark-mode preference,
 * tint the toolbar and status bar, check whether a screen is still usable, find the Activity or
 * LifecycleOwner behind a wrapped Context, read device and locale values, open the store listing
 * and fetch dimension and colour resources. The Fragment variants pass the call to their activity
 * or resources. The functions keep no shared state.
 */
package com.fensanix.framework.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import com.fensanix.framework.R
import java.util.Locale

/**
 * Gives -1 when no "dark_mode" int has been saved in the default shared preferences.
 */
val Context.darkMode: Int get() = PreferenceManager.getDefaultSharedPreferences(this).getInt("dark_mode", -1)

fun Activity.isTranslucentStatusBar(): Boolean {
    // Masks out every other flag, so this is true only when the translucent-status bit is set in
    // the window's current attributes.
    return (window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
}

/**
 * The status bar gets the toolbar colour blended 20% toward black, so each channel is scaled to
 * 80%: a red of 255 becomes 204. Any exception is printed and swallowed.
 */
fun Activity.setActionStatusColor(toolbar: View, toolbarColour: Int){
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window comes from the toolbar's own context, not the receiver. If that context
            // is a wrapper rather than an Activity, window is null and only the background is set.
            val window = when {
                toolbar.context is Activity -> toolbar.context as Activity
                toolbar.context is AppCompatActivity -> toolbar.context as AppCompatActivity
                else -> null
            }?.window

            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // statusBarColor takes effect only with system-bar backgrounds drawn and translucent
            // status cleared, so both flag changes must come before it.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.statusBarColor = ColorUtils.blendARGB(toolbarColour, Color.BLACK, 0.2f)
        }

        toolbar.setBackgroundColor(toolbarColour)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.setActionStatusColor(toolbar: View, toolbarColour: Int) {
    // Does nothing when the fragment has no activity.
    activity?.setActionStatusColor(toolbar,toolbarColour)
}

/**
 * Needs a view with id default_toolbar in the current layout, so call it after setContentView. A
 * null showUp leaves the up-button setting as it is.
 */
fun AppCompatActivity.setupToolbar(showUp : Boolean? = null) {
    setSupportActionBar(findViewById(R.id.default_toolbar))
    if (showUp != null)
    supportActionBar?.setDisplayHomeAsUpEnabled(showUp)
}

/**
 * Can be called on a null reference. Returns false for null, or when the fragment is not added or
 * has no activity or context.
 */
fun Fragment?.isReady() = this != null && isAdded && activity != null && context != null

/**
 * False for null, a destroyed activity or one that is finishing.
 */
fun Activity?.isReady() = this != null && !isDestroyed && !isFinishing

@get:SuppressLint("HardwareIds")
val Context.deviceId: String
    get() {
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }

fun Context.activityName(): String {
    return if (this is Activity) {
        // Gives an empty string for any non-Activity context.
        this.javaClass.simpleName
    } else ""
}

val Context.title : CharSequence? get() = if (this is Activity) this.title else null

val Context.deviceLocale: String
    get() = Locale.getDefault().language+ Locale.getDefault().country.takeIf { it.isNotBlank() }?.let { "_$it" }.orEmpty()

fun Context.openGooglePlay() {
    val appPackageName = packageName
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } catch (anfe: ActivityNotFoundException) {
        anfe.printStackTrace()
    }
}

// Unwraps ContextWrappers (at most 20 levels) until a LifecycleOwner is found
fun Context.lifecycleOwner() : LifecycleOwner? {
    var context = this
    var loop = 20
    while (loop > 0 && context !is LifecycleOwner) {
        // A non-wrapper context stays unchanged, so the loop spends its remaining count and the
        // result is null. The cap of 20 stops a very deep or cyclic chain.
        context = (context as? ContextWrapper)?.baseContext ?: context
        loop--
    }

    return context as? LifecycleOwner
}

// Unwraps ContextWrappers (at most 20 levels) until an Activity is found
fun Context.activityOwner() : Activity? {
    var context = this
    var loop = 20
    while (loop > 0 && context !is Activity) {
        // Same unwrapping as lifecycleOwner, but it stops at the first Activity.
        context = (context as? ContextWrapper)?.baseContext ?: context
        loop--
    }

    return context as? Activity
}

fun Activity.dimension(@DimenRes res : Int) : Float = resources.getDimension(res)
/**
 * getDimensionPixelSize rounds to whole pixels and keeps a nonzero size at least one pixel;
 * dimension returns the raw float.
 */
fun Activity.dimensionPixels(@DimenRes res : Int) : Int = resources.getDimensionPixelSize(res)
fun Activity.color(@ColorRes res : Int) = resources.getColor(res)

@Suppress("DEPRECATION")
fun Fragment.dimension(@DimenRes res : Int) : Float = resources.getDimension(res)
fun Fragment.dimensionPixels(@DimenRes res : Int) : Int = resources.getDimensionPixelSize(res)
fun Fragment.color(@ColorRes res : Int) = resources.getColor(res)

@Suppress("DEPRECATION")
fun Context.dimension(@DimenRes res : Int) : Float = resources.getDimension(res)
fun Context.dimensionPixels(@DimenRes res : Int) : Int = resources.getDimensionPixelSize(res)
fun Context.color(@ColorRes res : Int) = resources.getColor(res)
