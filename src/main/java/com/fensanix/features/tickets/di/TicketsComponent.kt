/*
 * A Dagger subcomponent in feature scope, built with TicketsModule, that performs member injection
 * into the tickets activities, fragments and two view holders. Any binding scoped with
 * FeatureScope is shared by every object injected through the same component instance. A caller
 * must create or obtain this component and call the matching inject overload before the target
 * reads its injected fields.
 */
package com.fensanix.features.tickets.di

import com.fensanix.features.tickets.ui.activity.ExpiredTicketActivity
import com.fensanix.features.tickets.ui.activity.HeartbeatInfoActivity
import com.fensanix.features.tickets.ui.activity.TicketDetailsActivity
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.features.tickets.ui.activity.TopupDetailsActivity
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import com.fensanix.features.tickets.ui.activity.ViewSingleTicketActivity
import com.fensanix.features.tickets.ui.activity.WrongDateTimeActivity
import com.fensanix.features.tickets.ui.adapter.viewholders.RedeemVoucherViewHolder
import com.fensanix.features.tickets.ui.fragment.TicketActivationFragment
import com.fensanix.features.tickets.ui.fragment.TopupsListFragment
import com.fensanix.features.tickets.ui.fragment.UserTicketListFragment
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationPictureViewHolder
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [TicketsModule::class])
interface TicketsComponent {
    /**
     * Each overload fills the injected members of exactly the type it declares. A new screen needs
     * its own overload here, or Dagger will not generate code that injects it.
     */
    fun inject(activity: TopupDetailsActivity)
    fun inject(activity: TopupsListActivity)

    fun inject(fragment: TopupsListFragment)

    fun inject(activity: TicketingActivity)

    fun inject(fragment: TicketActivationFragment)

    fun inject(fragment: UserTicketListFragment)

    fun inject(activity: ViewSingleTicketActivity)

    fun inject(activity: HeartbeatInfoActivity)

    fun inject(activity: ExpiredTicketActivity)

    fun inject(activity: WrongDateTimeActivity)

    /**
     * This holder lives in the verification package but is injected from here, so it receives the
     * bindings of TicketsModule and this scope.
     */
    fun inject(viewHolder: VerificationPictureViewHolder)

    fun inject(viewHolder: RedeemVoucherViewHolder)

    // SUB-FEATURE MODULES START
    fun inject(activity: TicketDetailsActivity)
    // SUB-FEATURE MODULES END
}
