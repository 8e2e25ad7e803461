/*
 * Flattens the favourites and the contents of one category into a single list of rows, and binds
 * each row by its type. setItems rebuilds the whole list and redraws it. The view holders are
 * inner classes so they can reach the click callbacks, which the screen sets, and the config that
 * decides whether operator names show. Clicks send the tapped category, service, disruption or
 * network change back out.
 */
package com.fensanix.features.services.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.ConfigComponent
import com.fensanix.features.disruptions.api.JDisruption
import com.fensanix.features.lines.api.JNetworkChange
import com.fensanix.features.services.api.JServiceCategory
import com.fensanix.features.services.api.JServiceListItem
import com.fensanix.features.services.ui.viewmodel.ServicesList
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.DividerServiceCategoryBinding
import com.fensanix.moose.databinding.ListServiceCategoryBinding
import com.fensanix.moose.databinding.ListServiceItemBinding
import com.fensanix.moose.databinding.ListServiceSectionTitleBinding
import com.fensanix.moose.databinding.StubServiceDisruptionBannerBinding
import com.fensanix.moose.databinding.StubServiceNetworkChangeBannerBinding
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * The services list: the user's favourite lines first, then the category's sub-categories, then
 * its services. A service carries a banner for each active disruption and network change.
 */
class ServicesAdapter @Inject constructor(
    private val config: ConfigComponent
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row kinds in the order setItems may emit them; each one maps to a single view type below.
     */
    sealed class Item {
        data class Title(val title: String) : Item()
        data class Category(val category: JServiceCategory) : Item()
        object Divider : Item()
        data class Service(val service: JServiceListItem) : Item()
    }

    /**
     * Each callback does nothing by default, so a tap before the screen sets it is ignored.
     */
    var onCategoryClick: (JServiceCategory) -> Unit = {}
    var onServiceClick: (JServiceListItem) -> Unit = {}
    var onChangeClick: (JNetworkChange) -> Unit = {}
    var onDisruptionClick: (JDisruption) -> Unit = {}

    /**
     * Rebuilt only by setItems; adapter positions index straight into it.
     */
    private val items = ArrayList<Item>()

    /**
     * Two favourites, three matching categories and four matching services give 13 rows: a
     * favourites title, 2 services, a divider, 3 categories, a divider, a services title and 4
     * services. With no favourites the first divider is left out, because nothing comes before the
     * categories.
     */
    fun setItems(favourites: List<JServiceListItem>, list: ServicesList?) {
        items.clear()
        // Favourites (handed over at the root of the list only) come above everything else.
        if (favourites.isNotEmpty()) {
            items.add(Item.Title(str(R.string.service_categories_favourites)))
            items.addAll(favourites.map { Item.Service(it) })
        }
        list?.let {
            val filter = it.filter
            // A null filter keeps everything; otherwise names and titles match ignoring case, so
            // "bus" matches "Bus Lines".
            val categories = it.root.categories.filter { category -> filter == null || category.name.contains(filter, true) }
            val services = it.root.services.filter { service -> filter == null || service.title.contains(filter, true) }
            if (categories.isNotEmpty()) {
                // A divider goes only between sections, never at the top of the list.
                if (items.isNotEmpty()) items.add(Item.Divider)
                items.addAll(categories.map { category -> Item.Category(category) })
            }
            if (services.isNotEmpty()) {
                if (items.isNotEmpty()) items.add(Item.Divider)
                items.add(Item.Title(str(R.string.service_categories_services)))
                items.addAll(services.map { service -> Item.Service(service) })
            }
        }
        // Every row is rebound, because the list is rebuilt from scratch and no per-row change is
        // worked out.
        notifyDataSetChanged()
    }

    /**
     * True when setItems found nothing to show, such as no favourites and a filter that matches
     * nothing.
     */
    fun isEmpty() = items.isEmpty()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is Item.Title -> TYPE_TITLE
        is Item.Category -> TYPE_CATEGORY
        is Item.Divider -> TYPE_DIVIDER
        is Item.Service -> TYPE_SERVICE
    }

    /**
     * Any view type not listed falls through to the service row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_TITLE -> TitleViewHolder(ListServiceSectionTitleBinding.inflate(parent.layoutInflater, parent, false))
        TYPE_CATEGORY -> CategoryViewHolder(ListServiceCategoryBinding.inflate(parent.layoutInflater, parent, false))
        TYPE_DIVIDER -> DividerViewHolder(DividerServiceCategoryBinding.inflate(parent.layoutInflater, parent, false).root)
        else -> ServiceViewHolder(ListServiceItemBinding.inflate(parent.layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is Item.Title -> (holder as TitleViewHolder).binding.title.text = item.title
            is Item.Category -> (holder as CategoryViewHolder).bind(item.category)
            is Item.Service -> (holder as ServiceViewHolder).bind(item.service)
            is Item.Divider -> Unit
        }
    }

    inner class TitleViewHolder(val binding: ListServiceSectionTitleBinding) : RecyclerView.ViewHolder(binding.root)

    inner class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class CategoryViewHolder(private val binding: ListServiceCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(category: JServiceCategory) = with(binding) {
            name.text = category.name
            description.text = category.description
            description.setVisible(!category.description.isNullOrBlank())
            // The count serves both as the plural quantity and as the number shown.
            count.text = plu(R.plurals.service_count, category.count, category.count)
            // A brand shows its logo; other categories have none.
            val logo = category.links?.get("logo")?.href
            // The container is hidden when there is no logo, so a recycled row shows no logo left
            // over from an earlier category.
            brandContainer.setVisible(logo != null)
            if (logo != null) Picasso.with(root.context).load(logo).into(brandLogo)
            root.setOnClickListener { onCategoryClick(category) }
        }
    }

    inner class ServiceViewHolder(private val binding: ListServiceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(service: JServiceListItem) = with(binding) {
            line.showAlertIcon = false
            line.services = listOf(service)
            // The subtitle names the row when it is present; the title is the fallback.
            name.text = service.subtitle ?: service.title
            description.text = service.description
            description.setVisible(!service.description.isNullOrBlank())
            operator.text = service.operator
            // Shown only when there is an operator and the operatorNames feature is exactly true;
            // a missing flag hides it.
            operator.setVisible(!service.operator.isNullOrBlank() && config.features()[ConfigFeatureKey.operatorNames] == true)
            serviceContainer.setOnClickListener { onServiceClick(service) }

            // Rows are recycled, so the banners of an earlier service are cleared first.
            alertContainer.removeAllViews()
            // Disruption banners are added before network change banners, and each banner opens
            // its own item when tapped.
            service.disruptions.forEach { disruption ->
                StubServiceDisruptionBannerBinding.inflate(root.layoutInflater, alertContainer, true).apply {
                    alertDetailsText.text = disruption.header
                    root.setOnClickListener { onDisruptionClick(disruption) }
                }
            }
            service.changes.forEach { change ->
                StubServiceNetworkChangeBannerBinding.inflate(root.layoutInflater, alertContainer, true).apply {
                    detailsText.text = change.title
                    root.setOnClickListener { onChangeClick(change) }
                }
            }
            // The banner area collapses when the service has neither disruptions nor changes.
            alertContainer.setVisible(service.disruptions.isNotEmpty() || service.changes.isNotEmpty())
        }
    }

    companion object {
        /**
         * The values only need to be distinct, but getItemViewType and onCreateViewHolder must
         * agree on them.
         */
        private const val TYPE_TITLE = 1
        private const val TYPE_CATEGORY = 2
        private const val TYPE_DIVIDER = 3
        private const val TYPE_SERVICE = 4
    }
}
