/*
 * Builds one flat row list for a top-up screen and maps each row to a view type and view holder.
 * setTopups fills items in a fixed order (headers, favourites, redeem, permission, topups,
 * categories, feedback) and then calls reorderCategories and notifies. When locationFilter is set,
 * the nearest three categories are shown as recommended rows, then an expand row, then every
 * category, which renders as an empty view until isExpanded. The showPermission and locationFilter
 * setters edit items in place and do not notify.
 */
package com.fensanix.features.tickets.ui.adapter

import android.location.Location
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fensanix.api.model.ApiGroup
import com.fensanix.api.model.Operator
import com.fensanix.features.coverage.api.Coverage
import com.fensanix.features.tickets.api.Topup
import com.fensanix.features.tickets.api.TopupCategory
import com.fensanix.features.tickets.ui.adapter.TopupListAdapter.ItemWrapper.*
import com.fensanix.features.tickets.ui.adapter.viewholders.ActionExpandViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.CoverageCategoryViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.CoverageHeaderViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.LocationPermissionViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.OperatorHeaderViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.RedeemVoucherViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.TicketFeedbackViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.TopupCategoryViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.TopupViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.UserHeaderViewHolder
import com.fensanix.framework.util.inflate
import com.fensanix.framework.view.holder.SectionViewHolder
import com.fensanix.puffin.R

/**
 * Recycler view adapter for [TopupViewHolder], [TopupCategoryViewHolder].
 */
class TopupListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by setTopups; when non-null, categories become CoverageCategory rows and Feedback is
     * added only if showAdditional is true.
     */
    var operator: Operator? = null
    /**
     * Set by setTopups; whether it is null is passed as the last flag to every TopupViewHolder
     * bind.
     */
    var coverage: Coverage? = null

    /**
     * Typed Any because grouped lists store ApiGroup objects directly as header rows next to
     * ItemWrapper rows; getItemViewType throws for anything else.
     */
    private val items = mutableListOf<Any>()
    var showAdditional = false
    var fromGift = false
    var root = false

    /**
     * Hide means no permission row; Ask and Searching both add one, and its searching flag is true
     * only for Searching.
     */
    sealed class PermissionState {
        object Ask : PermissionState()
        object Searching : PermissionState()
        object Hide : PermissionState()
    }

    var showPermission: PermissionState = PermissionState.Hide
        set(value) {
            field = value
            // Drop any existing permission row before re-inserting it above the categories
            items.removeAll { it is LocationPermission }
            // indexOfFirst gives -1 when no ListCategory exists, for example when operator is set
            // and only CoverageCategory rows exist; then the row stays removed.
            items.indexOfFirst { it is ListCategory }.also { i ->
                if (i > -1 && value !is PermissionState.Hide) {
                    items.add(i, LocationPermission(value is PermissionState.Searching))
                }
            }
        }

    /**
     * Setting null returns early in reorderCategories, so items keep whatever order they already
     * have.
     */
    var locationFilter: Location? = null
        set(value) {
            field = value
            reorderCategories()
        }

    /**
     * Handed to RedeemVoucherViewHolder on bind; permissionAction goes to
     * LocationPermissionViewHolder in the same way.
     */
    var redeemCode: (code: String) -> Unit = {}
    var permissionAction: () -> Unit = {}
    /**
     * Toggled from the ActionExpand row; while false and a location filter is set, plain
     * ListCategory rows use TYPE_NONE.
     */
    var isExpanded = false

    /**
     * Possible items in the recycler view
     */
    sealed class ItemWrapper {
        object Feedback : ItemWrapper()
        object UserHeader : ItemWrapper()
        object Redeem : ItemWrapper()
        data class LocationPermission(val searching: Boolean = false) : ItemWrapper()
        object ActionExpand : ItemWrapper()
        data class OperatorHeader(val operator: Operator) : ItemWrapper()
        data class CoverageHeader(val coverage: Coverage) : ItemWrapper()
        data class Heading(val title: String) : ItemWrapper()
        data class FavouriteTopup(val topup: Topup) : ItemWrapper()
        data class ListTopup(val topup: Topup) : ItemWrapper()
        /**
         * Open, and not a data class, so RecommendedListCategory passes every "is ListCategory"
         * check, and equality between instances is by identity.
         */
        open class ListCategory(val category: TopupCategory) : ItemWrapper()
        class RecommendedListCategory(category: TopupCategory) : ListCategory(category)
        data class CoverageCategory(val category: TopupCategory) : ItemWrapper()
    }

    /**
     * Set the topups & list of categories
     */
    fun setTopups(
        _showAdditional: Boolean = false,
        _favourites: List<Topup>,
        _topups: List<Topup>,
        _categories: List<TopupCategory>,
        _coverage: Coverage? = null,
        _grouped: List<Pair<ApiGroup, List<TopupCategory>>>? = null,
        _operator: Operator? = null
    ) {
        // Clears every row, including any permission or recommended rows from earlier calls.
        items.clear()
        showAdditional = _showAdditional

        operator = _operator
        operator?.let { items.add(OperatorHeader(it)) }

        coverage = _coverage
        coverage?.let { items.add(CoverageHeader(it)) }

        items.addAll(_favourites.map(ItemWrapper::FavouriteTopup))

        if (showAdditional) items.add(Redeem)

        // Here the permission row goes before the list topups, while the showPermission setter
        // puts it before the first category.
        if (showPermission !is PermissionState.Hide) {
            items.add(LocationPermission(showPermission is PermissionState.Searching))
        }

        items.addAll(_topups.map(ItemWrapper::ListTopup))

        // When groups are given, _categories is ignored; each ApiGroup is added as its own header
        // row, followed by its categories.
        if (_grouped != null) {
            _grouped.forEach {
                items.add(it.first)
                items.addAll(it.second.map { cat -> if(operator != null) CoverageCategory(cat) else ListCategory(cat) })
            }
        } else {
            items.addAll(_categories.map{cat -> if(operator != null) CoverageCategory(cat) else ListCategory(cat) })
        }

        // UserHeader and Feedback are only added when some other row exists; with operator null,
        // showAdditional false and one favourite, the result is that favourite followed by
        // Feedback.
        if (items.isNotEmpty()) {
            if (showAdditional) items.add(0, UserHeader)
            if (operator == null || showAdditional) items.add(Feedback)
        }

        // Runs after all rows exist so the first category index is known, and before notifying so
        // the list is drawn once in its final order.
        reorderCategories()

        notifyDataSetChanged()
    }

    /**
     * With insert index i and five unique categories, rows i..i+2 become the three nearest as
     * RecommendedListCategory, i+3 is ActionExpand and i+4..i+8 hold all five in
     * CategoryComparator order; with two categories, ActionExpand lands at i+2.
     */
    private fun reorderCategories() {
        val currentLocation = locationFilter ?: return
        val insert = items.indexOfFirst { it is ListCategory }

        if (insert >= 0 && locationFilter != null) {
            // distinctBy href also drops recommended copies left by an earlier call, so calling
            // this again does not grow the list.
            val unique = items.filterIsInstance<ListCategory>().distinctBy { it.category.href }
            // Fresh ListCategory instances are built so that no row keeps the recommended subtype.
            val cat = unique.sortedWith(CategoryComparator()).map { ListCategory(it.category) }

            // take(3) caps this at three, so the later size checks equal reordered.size.
            val reordered = cat
                .sortedWith(DistanceComparator(currentLocation))
                .take(3)
                .map { RecommendedListCategory(it.category) }

            // Remove all category rows and the expand action; they are re-added below in the new order
            items.removeAll { it is ListCategory || it is ActionExpand }
            items.addAll(insert, reordered)
            items.add(insert + (if (reordered.size < 3) reordered.size else 3), ActionExpand)
            items.addAll(insert + (if (reordered.size < 3) reordered.size else 3) + 1, cat)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Compares exact runtime classes, so RecommendedListCategory and ListCategory are counted
     * apart; data classes match by value, ListCategory only by identity.
     */
    fun isLastItem(position: Int): Boolean {
        val item = items[position]
        return items.filterNotNull().filter { it::class == item::class }.lastOrNull() == item
    }

    override fun getItemViewType(position: Int): Int {
        // RecommendedListCategory must stay above ListCategory, because the subclass would
        // otherwise match the ListCategory branch.
        return when (val item = items[position]) {
            is OperatorHeader -> TYPE_OPERATOR_HEADER
            is CoverageHeader -> TYPE_COVERAGE_HEADER
            is Redeem -> TYPE_VOUCHER_REDEEM
            is UserHeader -> TYPE_USER_HEADER
            is Feedback -> TYPE_FEEDBACK
            is Heading -> TYPE_HEADING
            is ListTopup -> TYPE_TOPUP
            is FavouriteTopup -> TYPE_FAVOURITE_TOPUP
            is RecommendedListCategory -> TYPE_CATEGORY
            is ListCategory -> if (locationFilter == null || isExpanded) TYPE_CATEGORY else TYPE_NONE
            is CoverageCategory -> TYPE_COVERAGE_CATEGORY
            is LocationPermission -> TYPE_LOCATION_PERMISSION
            is ActionExpand -> TYPE_ACTION_EXPAND
            is ApiGroup -> TYPE_CATEGORY_HEADER
            else -> throw IllegalStateException("Invalid view type at position $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADING -> SectionViewHolder(parent.inflate(R.layout.list_section_title))
            // Collapsed category rows get a bare View so that they take no visible space.
            TYPE_NONE -> object : RecyclerView.ViewHolder(View(parent.context)) {}
            TYPE_USER_HEADER -> UserHeaderViewHolder(parent.inflate(R.layout.list_user))
            TYPE_OPERATOR_HEADER -> OperatorHeaderViewHolder(parent.inflate(R.layout.list_topup_operator))
            TYPE_COVERAGE_HEADER -> CoverageHeaderViewHolder(parent.inflate(R.layout.list_topups_coverage_header))
            // Favourite and plain topups share one layout; the favourite flag is passed to bind
            // instead.
            TYPE_FAVOURITE_TOPUP,
            TYPE_TOPUP -> TopupViewHolder(parent.inflate(R.layout.list_topup))
            TYPE_VOUCHER_REDEEM -> RedeemVoucherViewHolder(parent.inflate(R.layout.list_topup_voucher_redeem))
            TYPE_CATEGORY -> TopupCategoryViewHolder(parent.inflate(R.layout.list_topups_category))
            TYPE_CATEGORY_HEADER -> SectionViewHolder(parent.inflate(R.layout.list_section_title))
            TYPE_COVERAGE_CATEGORY -> CoverageCategoryViewHolder(parent.inflate(R.layout.list_topups_coverage_category))
            TYPE_FEEDBACK -> TicketFeedbackViewHolder(parent.inflate(R.layout.list_topups_feedback))
            TYPE_LOCATION_PERMISSION -> LocationPermissionViewHolder(parent.inflate(R.layout.list_topup_location_permission))
            TYPE_ACTION_EXPAND -> ActionExpandViewHolder(parent.inflate(R.layout.list_topup_action_expand))
            else -> throw IllegalStateException("Invalid view type $viewType")
        }
    }

    /**
     * Most branches use a safe cast, so a row that does not match its holder is left unbound
     * instead of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CoverageCategoryViewHolder -> (items[position] as? CoverageCategory)?.category?.let {
                // An empty string is passed when no operator is set.
                holder.bind(it, false, operator?.name ?: "")
            }
            is OperatorHeaderViewHolder -> (items[position] as? OperatorHeader)?.let { it ->
                holder.bind(it.operator, operator?.name ?: "")
            }

            is TopupCategoryViewHolder -> (items[position] as? ListCategory)?.category?.let {
                // Binds both recommended and plain category rows, since both are ListCategory.
                holder.bind(it, root, fromGift)
            }

            is TopupViewHolder -> (items[position] is FavouriteTopup).let { fav ->
                holder.bind(when (val item = items[position]) {
                    is FavouriteTopup -> item.topup
                    is ListTopup -> item.topup
                    else -> throw IllegalStateException("Invalid topup model type")
                }, fav, fromGift, coverage == null)
            }

            is CoverageHeaderViewHolder -> (items[position] as CoverageHeader).let { holder.bind(it.coverage) }
            is SectionViewHolder -> {
                // Both Heading rows and ApiGroup headers use SectionViewHolder; a null group title
                // is shown as an empty string.
                when (val item = items[position]) {
                    is Heading -> holder.bind(item.title)
                    is ApiGroup -> holder.bind(item.title ?: "")
                }
            }

            is UserHeaderViewHolder -> holder.bind()
            is RedeemVoucherViewHolder -> holder.bind(redeemCode)
            is TicketFeedbackViewHolder -> holder.bind()
            is LocationPermissionViewHolder -> holder.bind(showPermission is PermissionState.Searching, permissionAction)
            is ActionExpandViewHolder -> holder.bind(isExpanded) {
                // A full refresh is needed because getItemViewType reads isExpanded, so hidden
                // category rows switch between TYPE_NONE and TYPE_CATEGORY.
                isExpanded = it
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Each constant is a distinct view type, so getItemViewType and onCreateViewHolder must agree
     * on them.
     */
    companion object {
        /**
         * Different types of item within this adapter
         */
        const val TYPE_OPERATOR_HEADER = 1
        const val TYPE_COVERAGE_HEADER = 2
        const val TYPE_FAVOURITE_TOPUP = 3
        const val TYPE_VOUCHER_REDEEM = 4
        const val TYPE_TOPUP = 5
        const val TYPE_CATEGORY = 6
        const val TYPE_COVERAGE_CATEGORY = 7
        const val TYPE_CATEGORY_HEADER = 8
        const val TYPE_FEEDBACK = 9
        const val TYPE_LOCATION_PERMISSION = 10
        const val TYPE_ACTION_EXPAND = 11
        const val TYPE_USER_HEADER = 0
        const val TYPE_HEADING = 16
        const val TYPE_NONE = 99
    }
}
