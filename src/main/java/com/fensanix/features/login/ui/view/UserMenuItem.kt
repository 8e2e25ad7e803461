/*
 * Shows a fixed drawer row that greets the last stored user. The row is inflated from a layout,
 * and each render hides it first, then shows it only when a username can fill the greeting string.
 */
package com.fensanix.features.login.ui.view

import android.view.View
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.framework.util.inflate
import com.fensanix.locales.str
import com.fensanix.user.R
import com.fensanix.user.databinding.ListNavigationUserBinding
import com.fensanix.user.di.userComponent

class UserMenuItem :
    MenuItem(
        order = -1,
        itemId = R.id.menu_greeting,
        3,
        static = true,
        viewProvider = { parent -> parent.inflate(R.layout.list_navigation_user) },
        viewRenderer = { _, _, view ->
            val binding = ListNavigationUserBinding.bind(view)
            val hello = view.context.userComponent()
                .userRepository()
                .lastUser?.username?.let { username -> str(R.string.sidebar_hello, username) }

            binding.root.visibility = View.GONE
            if (!hello.isNullOrEmpty()) {
                binding.userEmail.text = hello
                // A null user, a null username or an empty greeting leaves the row GONE, so a
                // recycled view never keeps a stale greeting.
                binding.root.visibility = View.VISIBLE
            }
        }
    )
