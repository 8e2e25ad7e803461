/*
 * Shows the terms prompt with a checkbox and a continue button, then passes the acceptance to
 * TermsRepository. After that it starts the forwarded activity and finishes. bindArguments builds
 * the forward intent from a class-name extra and an optional extras bundle. bindVm loads the
 * current TermsVersion in a coroutine. bindUi wires the link, the checkbox and the button. The
 * link and the button read terms only when tapped.
 */
package com.fensanix.features.terms.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.CheckedTextView

import androidx.lifecycle.lifecycleScope

import com.fensanix.api.ApiResponse
import com.fensanix.features.terms.api.TermsVersion
import com.fensanix.features.terms.api.helpers.TermsRepository
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ActivityTermsAcceptanceBinding
import com.fensanix.user.di.userComponent
import com.fensanix.user.util.UserTracker
import com.google.android.material.button.MaterialButton

import javax.inject.Inject

import kotlinx.coroutines.launch

import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

class TermsActivity : BaseActivity() {

    private var forwardIntent: Intent? = null

    var terms: TermsVersion? = null

    @Inject
    internal lateinit var termsRepo: TermsRepository

    override val binding: ActivityTermsAcceptanceBinding by ViewBindingPropertyDelegate(this, ActivityTermsAcceptanceBinding::inflate)

    override val injector: (Context) -> Unit = {
        userComponent().termsComponent().inject(this)
    }

    override fun onResume() {
        super.onResume()
        UserTracker.currentPage(this)
    }

    /**
     * Copies the launch extras, including the forward class name and bundle, into the saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        intent.extras?.let {
            outState.putAll(it)
        }
    }

    override fun bindArguments(args: Bundle?) {
        // The extra must be a fully qualified class name; otherwise Class.forName throws
        // ClassNotFoundException.
        forwardIntent = args?.getString(EXTRA_FORWARD)?.let {
            Intent(this, Class.forName(it))
        }
        forwardIntent?.apply {
            args?.getBundle(EXTRA_BUNDLE)?.let {
                putExtras(it)
            }
        }
    }

    override fun bindUi() {

        // Continue is enabled only while the checkbox is checked, here and in the checkbox
        // listener.
        binding.termsContinue.isEnabled = binding.termsCheckbox.isChecked

        val prompt = str(R.string.terms_body)
        val terms = str(R.string.terms_and_conditions)
        // Link needs to be clickable.
        binding.termsPrompt.movementMethod = LinkMovementMethod()
        binding.termsPrompt.text = Spanner(prompt).span(
            terms,
            Spans.underline(),
            Spans.click {
                val viewTermsIntent = Intent(it.context, ViewTermsActivity::class.java)
                viewTermsIntent.putExtra("terms.href", this.terms?.links?.self?.href)
                startActivity(viewTermsIntent)
            }
        )

        binding.termsCheckbox.setOnClickListener {
            // CheckedTextView does not toggle itself on click, so the listener flips it and copies
            // the new state to the button.
            it as CheckedTextView
            it.isChecked = !it.isChecked
            binding.termsContinue.isEnabled = it.isChecked
        }

        binding.termsContinue.setOnClickListener {

            it as MaterialButton
            val version = this.terms?.version ?: ""

            UserTracker.tappedTermsAccepted(this)

            // setResult and finishModule come after record inside the same coroutine, so they run
            // only once record returns.
            lifecycleScope.launch {
                termsRepo.record(version, this@TermsActivity.terms?.links?.acceptLink)
                setResult(RESULT_OK, null)
                finishModule()
            }
        }
    }

    override fun bindVm() {
        lifecycleScope.launchWhenCreated {
            val response = termsRepo.getTerms()
            // Any other response leaves terms null. The link then passes a null href, and continue
            // records an empty version with a null accept link.
            if (response is ApiResponse.Success<*>) {
                terms = response.data as TermsVersion?
            }
        }
    }

    private fun finishModule() {
        forwardIntent?.let {
            startActivity(it)
            // Passing zero for both animations makes the forwarded activity appear with no
            // transition.
            overridePendingTransition(0, 0)
        }
        finish()
    }

    companion object {
        const val EXTRA_FORWARD = "intent.forward"
        const val EXTRA_BUNDLE = "intent.bundle"
    }
}
