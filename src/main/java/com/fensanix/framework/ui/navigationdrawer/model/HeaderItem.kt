/*
 * Describes the drawer header row: order -2 sorts it before default items, and its renderer binds
 * nothing.
 */
package com.fensanix.framework.ui.navigationdrawer.model

import com.fensanix.framework.R
import com.fensanix.framework.util.inflate

open class HeaderItem : MenuItem(
    order = -2,
    itemId = R.id.menu_header,
    type = 0,
    static = true,
    viewProvider = { it.inflate(R.layout.include_navigation_drawer_header, false) },
    viewRenderer = { menuItem, adapter, view -> }
)
