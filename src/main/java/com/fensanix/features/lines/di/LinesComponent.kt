/*
 * Dagger subcomponent that fills the injected fields of the lines list and detail screens; each
 * screen must call its inject overload before it reads those fields.
 */
package com.fensanix.features.lines.di

import com.fensanix.features.lines.ui.activity.LineActivity
import com.fensanix.features.lines.ui.activity.LinesListActivity
import com.fensanix.features.lines.ui.fragment.LinesListFragment
import com.fensanix.features.lines.ui.fragment.NetworkChangeDetailFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent
interface LinesComponent {

    fun inject(fragment: LinesListFragment)
    fun inject(fragment: NetworkChangeDetailFragment)

    fun inject(activity: LinesListActivity)
    fun inject(activity: LineActivity)
}
