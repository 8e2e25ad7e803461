/*
 * Base for map line sources. Every hook does nothing by default, and subclasses report changes
 * through toggleCallback, which is a no-op until the owner replaces it.
 */
package com.fensanix.features.explore.api.provider

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.lines.api.Line
import kotlinx.coroutines.CoroutineScope

abstract class LinesProvider {
    var toggleCallback: (Boolean) -> Unit = { }

    open fun provideLines(): ArrayList<Line> = ArrayList()
    open fun isNotEmpty(): Boolean = false

    open fun loadLines(scope: CoroutineScope) {}

    open fun provideUi(container: View) {}
    open fun displayDialog(activity: AppCompatActivity) {}
}
