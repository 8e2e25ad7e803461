/*
 * Gives UiModule StopDepartureBoardActivity as this feature's entryClass; the module adds nothing
 * else and, unlike CoverageUiModule, is final.
 */
package com.fensanix.features.departureboard.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.departureboard.ui.activity.StopDepartureBoardActivity
import com.fensanix.framework.di.UiModule

class DeparturesUiModule(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = StopDepartureBoardActivity::class.java
}
