/*
 * Shows a terms document as scrolling HTML text. bindUi sets the title and puts a scroll view
 * holding a lazily built TextView into the fragment holder. bindVm fetches the terms by link or
 * the current version in lifecycleScope, then fills the text or shows an error.
 */
package com.fensanix.features.terms.ui.activity

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.terms.api.helpers.TermsRepository
import com.fensanix.framework.databinding.ActivityFragmentHolderBinding
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.fromHtml
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.di.userComponent
import com.fensanix.user.util.UserTracker
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shows a terms document to read: the one its "terms.href" extra links to, or else the current
 * terms. "terms.title" names the screen.
 */
class ViewTermsActivity : BaseActivity() {

    @Inject
    internal lateinit var termsRepo: TermsRepository

    override val binding: ActivityFragmentHolderBinding by ViewBindingPropertyDelegate(this, ActivityFragmentHolderBinding::inflate)

    override val injector: (Context) -> Unit = {
        userComponent().termsComponent().inject(this)
    }

    /**
     * Built on first use, which is bindUi adding it to the scroll view.
     */
    private val text by lazy {
        TextView(this).apply {
            // 16 dp in pixels; on a density of 2.0 this is 32 px.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // Lets links inside the HTML be tapped.
            movementMethod = LinkMovementMethod()
        }
    }

    override fun onResume() {
        super.onResume()
        UserTracker.currentPage(this)
    }

    override fun bindUi() {
        displayUp = true
        title = intent.getStringExtra(EXTRA_TITLE) ?: str(R.string.terms_and_conditions)
        binding.fragmentHolder.addView(ScrollView(this).apply { addView(text) })
    }

    override fun bindVm() {
        val href = intent.getStringExtra(EXTRA_HREF)
        lifecycleScope.launch {
            // A missing or empty href falls back to the current terms.
            val response = if (href.isNullOrEmpty()) termsRepo.getTerms() else termsRepo.getTerms(href)
            // Any non-success response shows the network error text, whatever its cause.
            text.text = if (response is ApiResponse.Success) {
                response.data.text.fromHtml()
            } else {
                str(R.string.generic_network_error)
            }
        }
    }

    companion object {
        const val EXTRA_TITLE = "terms.title"
        const val EXTRA_HREF = "terms.href"
    }
}
