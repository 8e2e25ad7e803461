/*
 * Plugs the voucher screens into the UI module system by supplying an entry activity, items for an
 * about list and deep-link handling. Every route to the redeem screen goes through
 * createRedeemVoucherIntent, which sends logged-out users to login and asks for a forward to the
 * redeem screen afterwards.
 */
package com.fensanix.features.vouchers.di

import android.content.Context
import android.content.Intent
import android.view.View
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.fensanix.api.model.AboutItem
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.vouchers.ui.activity.VoucherListActivity
import com.fensanix.features.vouchers.ui.activity.VoucherRedeemActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.util.PuffinTracker
import com.fensanix.user.di.userComponent

open class VouchersUiModule(
        context: Context,
        val userRepository: UserRepository
) : UiModule(context) {
    override val entryClass: Class<out AppCompatActivity> = VoucherListActivity::class.java

    /**
     * The voucher list item is added only for a logged-in user, while the redeem item is always
     * added, so the list holds one or two entries.
     */
    override fun aboutItem(): List<AboutItem> {
        val res = mutableListOf<AboutItem>()
        if (userRepository.isLoggedIn) {
            res.add(AboutItem(itemType = AboutItem.AboutItemType.Item, title = str(R.string.vouchers_title),
                    listener = View.OnClickListener {
                        val intent = Intent(it.context, entryClass)
                        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                        it.context.startActivity(intent)
                    }))
        }

        res.add(AboutItem(itemType = AboutItem.AboutItemType.Item, title = str(R.string.vouchers_redeem), listener = View.OnClickListener {
            it.context.startActivity(createRedeemVoucherIntent(it.context))
        }))

        return res
    }

    /**
     * Both branches carry the optional code under the same key, "extra_voucher_code": directly on
     * the intent, or inside the forwarded args bundle. The redeem screen therefore gets it either
     * way. The tracker call and the NEW_TASK flag apply only in the logged-in branch.
     */
    fun createRedeemVoucherIntent(context: Context, code: String? = null): Intent {
        val intent = Intent(context, VoucherRedeemActivity::class.java)
        if (userRepository.isLoggedIn) {
            PuffinTracker.tappedRedeemVoucher(context)
            
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)

            code?.let { code ->
                intent.putExtra("extra_voucher_code", code)
            }

            return intent
        } else {
            // Not logged in: go to login first, then forward to the redeem screen
            val loginIntent = userComponent(context)
                    .loginUiModule()
                    .createLoginIntent(context, true)
                    .apply {
                        putExtra("extra.forward_intent_class", VoucherRedeemActivity::class.java.name)
                        putExtra("extra.notice", str(R.string.voucher_redeem_requires_login))
                        if (code != null) {
                            putExtra("extra.forward_intent_args",
                                    bundleOf("extra_voucher_code" to code))
                        }
                    }

            return loginIntent
        }
    }

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        val path = uri.path ?: ""
        val lastPathSegment = uri.lastPathSegment

        // The test is a substring match on the whole path plus at least three segments. For
        // example, /app/redeem-voucher/AB12-CD34-EF56 qualifies and passes on that code.
        if (path.contains("redeem-voucher") && uri.pathSegments.size >= 3) {
            PuffinTracker.voucherRedeemFromDeepLink(context)
            // A last segment that is not three hyphen-joined groups of four letters or digits,
            // such as abc, still opens the redeem flow, but with no code passed.
            val isNotValidCode = lastPathSegment?.matches(Regex("^[0-9A-Za-z]{4}-[0-9A-Za-z]{4}-[0-9A-Za-z]{4}\$")) != true
            return createRedeemVoucherIntent(context, if (isNotValidCode) null else lastPathSegment)
        }

        return null
    }
}
