/*
 * Extension helpers on String: conversion to Link, Uri and colour ints, null-or-empty defaults,
 * highlight and bold spans, HTML parsing, and URL opening through a Custom Tab with an
 * external-intent fallback.
 */
package com.fensanix.framework.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import androidx.browser.customtabs.CustomTabsIntent
import com.fensanix.api.model.Link
import com.fensanix.framework.R
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

/**
 * A null string becomes a Link built from an empty string.
 */
fun String?.toLink() = Link(this ?: "")

fun String?.ifNullOrEmpty(defaultValue: () -> String): String = if (isNullOrEmpty()) defaultValue() else this

/**
 * Only the first case-insensitive match gets a span; for example "Hello World".highlight("world")
 * gets a background span over 6..11.
 */
fun String.highlight(highlight: String, colour: Int = Color.LTGRAY): SpannableString {
    val wordToSpan = SpannableString(this)
    if (!wordToSpan.toString().contains(highlight, ignoreCase = true)) return wordToSpan

    val start = this.indexOf(highlight, ignoreCase = true)
    val end = start + highlight.length
    // The bounds check keeps setSpan from throwing when a case-insensitive match would run past
    // the end of the text.
    if (start >= 0 && end <= this.length)
        wordToSpan.setSpan(BackgroundColorSpan(colour), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return wordToSpan
}

/**
 * Marks the given text, or the whole string when text is null, bold through Spanner, then copies
 * the result into a new SpannableString.
 */
fun String.bolden(text: String? = null): SpannableString = SpannableString.valueOf(
    Spanner(this).span(text ?: this, Spans.bold())
).let(::SpannableString)

/**
 * The input is trimmed before parsing and the result after it, so spaces or trailing newlines
 * added by the parser are removed.
 */
fun String.fromHtml(): CharSequence = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(trim(), Html.FROM_HTML_MODE_LEGACY)
    else -> Html.fromHtml(trim())
}.trim()

private fun externalLaunch(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    context.startActivity(intent)
}

/**
 * FLAG_ACTIVITY_NEW_TASK lets the tab start from a non-Activity context. Any exception falls back
 * to a plain ACTION_VIEW intent, and a failure there is only printed.
 */
fun String.openUrl(context: Context, external: Boolean = false) {
    try {
        if (external) {
            externalLaunch(context, this)
        } else {
            val intent = CustomTabsIntent.Builder()
                .setToolbarColor(R.attr.primary_primary.resolveColor(context))
                .build()
                .also { it.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            intent.launchUrl(context, Uri.parse(this))
        }
    } catch (ex: Exception) {
        try {
            externalLaunch(context, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Color.parseColor throws IllegalArgumentException for an unknown format; "#FF0000" gives
 * 0xFFFF0000.
 */
fun String.asColourInt(): Int {
    return Color.parseColor(this)
}

/**
 * A null string gives a null Uri instead of parsing.
 */
fun String?.parseAsUri(): Uri? = this?.let { Uri.parse(this) }
