/*
 * Maps booleans to View visibility constants; INVISIBLE is never produced.
 */
package com.fensanix.framework.util

import android.view.View

/**
 * VISIBLE for true, GONE for false, so hidden views take no space in the layout.
 */
fun Boolean.asVisibility(): Int = if (this) View.VISIBLE else View.GONE

/**
 * Shows the view when [visible] is true and removes it from the layout (GONE) otherwise.
 */
fun View.setVisible(visible: Boolean) {
    visibility = visible.asVisibility()
}
