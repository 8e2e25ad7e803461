/*
 * Registers the card screens with the UI module framework, with CardActivity as the entry
 * activity. The about list gets one item that opens it, and callers can build an intent that opens
 * it directly on adding a card.
 */
package com.fensanix.features.cards.di

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.model.AboutItem
import com.fensanix.features.cards.ui.activity.CardActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.locales.str
import com.fensanix.puffin.R
import javax.inject.Inject

class CardsUiModule @Inject constructor(context: Context) : UiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = CardActivity::class.java

    override fun aboutItem() = arrayListOf(
        AboutItem(
            id = R.id.about_manage_cards,
            title = str(R.string.payment_method_settings_title),
            listener = View.OnClickListener { view -> view.context.startActivity(Intent(view.context, entryClass)) }
        )
    )

    fun createAddCardIntent(context: Context): Intent = Intent(context, entryClass).apply {
        // CardActivity checks only whether this key is present, not its value.
        putExtra(CardActivity.ACTION_NEW_CARD, true)
    }
}
