/*
 * Design demo screen: bindUi turns on the up arrow, sets the title and gives five buttons a click
 * listener, each tied to one SnackbarUtils style.
 */
package com.fensanix.features.demo.ui.activity

import android.widget.Button
import com.fensanix.R
import com.fensanix.databinding.ActivityDemoUiBinding
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str

/**
 * Shows the app's shared views in one place; each style button queues a snackbar of its style.
 */
class DesignDemoActivity : BaseActivity() {

    override val binding: ActivityDemoUiBinding by ViewBindingPropertyDelegate(this, ActivityDemoUiBinding::inflate)

    override fun bindUi() {
        displayUp = true
        title = str(R.string.activity_demo_ui_title)

        showsSnackbar(binding.infoButton, SnackbarUtils.Style.Neutral)
        showsSnackbar(binding.successButton, SnackbarUtils.Style.Success)
        showsSnackbar(binding.warningButton, SnackbarUtils.Style.Warning)
        showsSnackbar(binding.cautionButton, SnackbarUtils.Style.Caution)
        showsSnackbar(binding.errorButton, SnackbarUtils.Style.Error)
    }

    private fun showsSnackbar(button: Button, style: SnackbarUtils.Style) {
        button.setOnClickListener {
            // The message is the button's own label, read at click time, so the snackbar text
            // always matches the button that was tapped.
            SnackbarUtils.queueSnackbar(snackbar, button.text.toString(), style)
        }
    }
}
