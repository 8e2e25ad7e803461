/*
 * Theme, drawable and colour-state helpers: attributes are resolved against a context's theme into
 * data, resource ids, colour lists or drawables, and colours are turned into pressed and disabled
 * variants using darken from the number helpers.
 */
package com.fensanix.framework.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

fun Context.getVectorDrawable(@DrawableRes id: Int, @ColorInt tint: Int? = null): Drawable {
	return getDrawable(id, tint)
}

fun Context.getDrawable(@DrawableRes id: Int, @ColorInt tint: Int? = null): Drawable {
	// The !! makes a missing drawable throw instead of returning null.
	return ContextCompat.getDrawable(this, id)!!.tintDrawable(tint)
}

fun Drawable.tintDrawable(@ColorInt tint: Int? = null): Drawable {
	return if (tint == null) {
		this
	} else {
		// mutate on the wrapped drawable keeps the tint from spreading to other drawables loaded
		// from the same resource.
		val wrappedDrawable = DrawableCompat.wrap(this)
		val tintedDrawable = wrappedDrawable.mutate()
		DrawableCompat.setTint(tintedDrawable, tint)
		tintedDrawable
	}
}

fun ImageView.setImageResource(@DrawableRes resource: Int, @ColorInt tint: Int) {
	// The second also runs even when the drawable is null, so a missing resource clears the image.
	ResourcesCompat.getDrawable(context.resources, resource, null)?.also {
		it.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
	}.also {
		setImageDrawable(it)
	}
}

fun @receiver:ColorInt Int.asStateListDrawable(): StateListDrawable {
	// States are matched in the order added, so a pressed button shows the 10% darker colour
	// before the enabled check is reached.
	return StateListDrawable().apply {
		addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(darken(.1f)))
		addState(intArrayOf(-android.R.attr.state_enabled), ColorDrawable(darken(.2f)))
		addState(intArrayOf(android.R.attr.state_enabled), ColorDrawable(this@asStateListDrawable))
	}
}

/**
 * With includeDark false only the enabled state has a colour entry.
 */
fun @receiver:ColorInt Int.asColorStateList(includeDark: Boolean = true): ColorStateList {
	return when (includeDark) {
		true -> ColorStateList(
			arrayOf(
				intArrayOf(android.R.attr.state_pressed),
				intArrayOf(-android.R.attr.state_enabled),
				intArrayOf(android.R.attr.state_enabled)
			),
			intArrayOf(darken(.1f), darken(.2f), this)
		)
		else -> ColorStateList(
			arrayOf(intArrayOf(android.R.attr.state_enabled)),
			intArrayOf(this)
		)
	}
}

@ColorInt
fun @receiver:AttrRes Int.resolveInt(themedContext: Context?): Int {
	val resolvedValue = TypedValue()
	// The return inside also leaves the whole function, so -1 is reached only when the context or
	// its theme is null.
	themedContext?.theme?.also { theme ->
		theme.resolveAttribute(this, resolvedValue, true)
		return resolvedValue.data
	}
	return -1
}

fun @receiver:AttrRes Int.resolveRes(themedContext: Context?): Int {
	val resolvedValue = TypedValue()
	// Gives the resource id the attribute points to; -1 only when the context or its theme is
	// null.
	themedContext?.theme?.also { theme ->
		theme.resolveAttribute(this, resolvedValue, true)
		return resolvedValue.resourceId
	}
	return -1
}

@ColorInt
fun @receiver:AttrRes Int.resolveColor(themedContext: Context?): Int {
	return resolveInt(themedContext)
}

/**
 * JvmName is needed because this and the extension above would both compile to resolveColor(int,
 * Context).
 */
@ColorInt
@JvmName("resolveColorOf")
fun resolveColor(@AttrRes attr: Int, themedContext: Context?): Int = attr.resolveColor(themedContext)

/**
 * The attribute is resolved to a resource id first and then loaded as a colour state list with the
 * context's theme.
 */
fun @receiver:AttrRes Int.resolveColorList(themedContext: Context): ColorStateList? {
	return ResourcesCompat.getColorStateList(
		themedContext.resources,
		this.resolveRes(themedContext),
		themedContext.theme
	)
}

/**
 * The receiver goes straight to getDrawable as a resource id and is not resolved through the theme
 * first.
 */
fun @receiver:AttrRes Int.resolveDrawable(context: Context): Drawable? {
	return ResourcesCompat.getDrawable(context.resources, this, context.theme)
}

/**
 * Renamed for the JVM for the same signature clash as resolveColorOf.
 */
@JvmName("resolveDrawableOf")
fun resolveDrawable(@DrawableRes id: Int, context: Context): Drawable? = id.resolveDrawable(context)

/**
 * The receiver is the layout id and attach defaults to false; the result is whatever
 * parent.inflate returns.
 */
fun @receiver:LayoutRes Int.inflate(parent: ViewGroup, attach: Boolean = false) = parent.inflate<View>(this, attach)
