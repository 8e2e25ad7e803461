/*
 * Builds the dialog in onCreate. It removes the title bar, inflates the layout with the message in
 * its text view, then turns off both back-press and outside-touch cancellation.
 */
package com.fensanix.framework.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import com.fensanix.framework.databinding.DialogProgressCustomBinding

/**
 * A modal progress dialog with a spinner and [text]; it cannot be cancelled by the user, so the
 * caller dismisses it when the work ends.
 */
class CustomProgressDialog(context: Context, private val text: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to come before setContentView, since window features can no longer be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogProgressCustomBinding.inflate(LayoutInflater.from(context))
        binding.customProgressText.text = text
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
