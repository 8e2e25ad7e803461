/*
 * Sets LineJourneyActivity as the entryClass of the line journey's UiModule.
 */
package com.fensanix.features.linejourney.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.linejourney.ui.activity.LineJourneyActivity
import com.fensanix.framework.di.UiModule

class LineJourneyUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = LineJourneyActivity::class.java
}
