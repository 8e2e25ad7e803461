/*
 * A Dagger subcomponent that declares member-injection entry points for the voucher activity and
 * fragments. Each inject call fills that screen's @Inject fields.
 */
package com.fensanix.features.vouchers.di

import com.fensanix.features.vouchers.ui.activity.VoucherRedeemActivity
import com.fensanix.features.vouchers.ui.fragment.VoucherGiftFragment
import com.fensanix.features.vouchers.ui.fragment.VoucherListFragment
import com.fensanix.features.vouchers.ui.fragment.VoucherRedeemFragment
import dagger.Subcomponent

/**
 * Everything it injects comes from the parent graph's singletons.
 */
@Subcomponent
interface VouchersComponent {
    /**
     * One overload per screen type, chosen by the argument's static type.
     */
    fun inject(activity: VoucherRedeemActivity)
    fun inject(fragment: VoucherListFragment)
    fun inject(fragment: VoucherGiftFragment)
    fun inject(fragment: VoucherRedeemFragment)
}
