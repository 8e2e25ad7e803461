/*
 * Extension helpers that start an Intent in several ways. Each one returns silently when the
 * receiver is null, and first merges any extra bundle into the intent itself.
 */
package com.fensanix.framework.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher

fun Intent?.launch(context: Context, extraArgs: Bundle? = null) {
    this ?: return
    extraArgs?.also { this.putExtras(it) }
    context.startActivity(this)
}

fun Intent?.launchWithResult(activity: Activity, requestCode: Int, extraArgs: Bundle? = null) {
    this ?: return
    extraArgs?.also { this.putExtras(it) }
    activity.startActivityForResult(this, requestCode)
}

fun Intent?.launchWithResult(result: ActivityResultLauncher<Intent>, requestCode: Int, extraArgs: Bundle? = null) {
    this ?: return
    extraArgs?.also { this.putExtras(it) }
    result.launch(this)
}

fun Intent?.launchTop(context: Context, extraArgs: Bundle? = null) {
    this ?: return
    this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // Delegates to launch, so the null check and the extras merge work the same way after the
    // clear-top flag is set.
    launch(context, extraArgs)
}
