package com.fensanix.api.model

import android.content.Context
import android.text.SpannableString
import android.view.View

/**
 * Class that represents an item or header entry of the about page
 */
open class AboutItem(
        var id: Int = -1,
        val itemType: AboutItemType = AboutItemType.Item,
        var title: String = "",
        var additionalInfo: SpannableString? = null,
        var listener: View.OnClickListener? = null,
        var showSnackbar: Boolean = false,
        var positiveSnackbar: Boolean = false,
        var snackbarText: String? = null,
        var highlight: Boolean = false

) {

    /**
     * The context is part of the override signature even though the base does nothing with it.
     */
    @Suppress("UNUSED_PARAMETER")
    open fun invalidate(context: Context) {
        //Does nothing by default; subclasses may override to invalidate cached data
    }

    /**
     * Header entries carry just a title; Item entries may use the listener and snackbar fields.
     */
    enum class AboutItemType {
        Header, Item
    }

    companion object {
        /**
         * @param headerTitle the header title
         * @return AboutItem with AboutItemType#Header
         */
        @JvmStatic
        fun getHeaderAboutItem(headerTitle: String): AboutItem {
            // Other fields keep their defaults, including id -1 and no listener.
            return AboutItem(itemType = AboutItemType.Header, title = headerTitle)
        }
    }
}
