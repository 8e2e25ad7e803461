/*
 * Lets a fragment reach its host as a BaseActivity.
 */
package com.fensanix.framework.ui

/**
 * Throws when detached or hosted by another activity type.
 */
val BaseFragment.baseActivity get() = requireActivity() as BaseActivity
