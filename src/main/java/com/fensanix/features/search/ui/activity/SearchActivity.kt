/*
 * Hosts the search screen: a toolbar search view whose text drives SearchViewModel, a pager of
 * result fragments, and snackbars for failed searches. Launch extras set the hint, an optional
 * starting term and which sections are shown. bindArguments copies these extras into fields that
 * bindUi, bindVm and onCreateOptionsMenu then read. Each change or submit of the query calls
 * viewModel.search. Back and the close button both leave through finish, so the fade animation
 * plays.
 */
package com.fensanix.features.search.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.features.search.di.SearchUiModule
import com.fensanix.features.search.ui.adapter.SearchFragmentAdapter
import com.fensanix.features.search.ui.viewmodel.SearchViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.framework.util.resolveInt
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.updateMargin
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivitySearchV2Binding
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchActivity : BaseActivity() {

    override val binding by ViewBindingPropertyDelegate(this, ActivitySearchV2Binding::inflate)

    /**
     * Builds the search subcomponent and fills viewModelFactory. The lazily created view model
     * below uses that field, so it must not be touched before this runs.
     */
    override val injector: (Context) -> Unit = { mooseComponent(it).searchComponent().inject(this) }

    private val viewModel: SearchViewModel by viewModels { StateViewModelFactory(viewModelFactory, this) }

    @Inject
    internal lateinit var viewModelFactory: SearchViewModel.Factory

    private var placeholder = R.string.search_hint_destination
    private var prefilled = ""

    /**
     * These are the defaults when no extras are present; bindArguments overwrites each one with
     * its matching launch extra.
     */
    private var showTabs = true
    var showPlaces = true
    var showTimetables = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    override fun bindUi() {
        displayUp = true
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.let {
            if(it[0] is AppCompatTextView) {
                it[0].setVisible(false)
            }
        }

        // Only the timetables flag reaches the adapter. showTabs decides below whether the pager
        // is also wired to tabs through setTabPagerAdapter.
        val fadapter = SearchFragmentAdapter(supportFragmentManager, this, showTimetables)

        if (showTabs) {
            setTabPagerAdapter(binding.viewPager, fadapter)
        } else {
            binding.viewPager.adapter = fadapter
        }

    }

    override fun bindArguments(args: Bundle?) {
        super.bindArguments(args)
        // Each value keeps its current default both when args is null and when its key is missing.
        placeholder = args?.getInt(SearchUiModule.extra_placeholder, placeholder) ?: placeholder
        prefilled = args?.getString(SearchUiModule.extra_term) ?: prefilled
        showTabs = args?.getBoolean(SearchUiModule.config_include_tabs, showTabs) ?: showTabs
        showPlaces = args?.getBoolean(SearchUiModule.config_include_places, showPlaces) ?: showPlaces
        showTimetables = args?.getBoolean(SearchUiModule.config_include_timetables, showTimetables) ?: showTimetables
    }

    override fun bindVm() {
        // The term is cleared after the first search so that a later call to bindVm does not
        // submit it again.
        if (!prefilled.isBlank()) {
            viewModel.search(prefilled)
            prefilled = ""
        }
        // flowWithLifecycle collects only while the activity is at least started. Clearing the
        // queue first means only the newest error is shown. A client error shows its own message,
        // and falls back to the generic server text when that message is null.
        viewModel.state.flowWithLifecycle(lifecycle).onEach {
            it.error?.let { errorResult ->
                SnackbarUtils.clearQueue()
                SnackbarUtils.queueSnackbar(snackbar, when (errorResult.error) {
                    is ApiResponse.ClientError -> errorResult.error.error ?: str(R.string.Error_Generic_Server_Error)
                    is ApiResponse.NetworkError -> str(R.string.generic_network_error)
                    else -> str(R.string.unknown_error)
                }, SnackbarUtils.Style.Error)
            }
        }.launchIn(lifecycleScope)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.always_search, menu)
        val searchItem = menu?.findItem(R.id.action_search)
        // Returning false when the item has no SearchView keeps the menu from being shown.
        val searchView = searchItem?.actionView as? SearchView ?: return false

        searchView.findViewById<View>(R.id.search_edit_frame)?.updateMargin(left = 0, right = 0)
        searchView.findViewById<View>(R.id.search_src_text)?.let {
            it.setPadding(0, it.paddingTop, it.paddingRight, it.paddingBottom)
        }
        // Unbounded width and a non-iconified view let the field fill the toolbar and open already
        // expanded.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.isIconified = false
        if (placeholder != 0) {
            searchView.queryHint = str(placeholder)
        }
        // The close button shows only while there is a non-blank term, for example one restored
        // from the view model.
        searchView.findViewById<View>(R.id.search_close_btn)?.setVisible(!viewModel.searchTerm.isBlank())
        if (!viewModel.searchTerm.isBlank()) {
            searchView.setQuery(viewModel.searchTerm, false)
        }
        // Closing the search view ends the screen instead of collapsing it.
        searchView.setOnCloseListener {
            finish()
            true
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.search(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchView.findViewById<View>(R.id.search_close_btn)?.setVisible(!newText.isBlank())
                // Every keystroke searches, including the empty string when the field is cleared.
                viewModel.search(newText)
                return true
            }
        })

        // Each text view inside the search view gets the theme's primary text color for both text
        // and hint, plus the regular font.
        searchView.findChildrenByClass(TextView::class.java).forEach {
            it.setTextColor(R.attr.text_primary_primary.resolveInt(this))
            it.setHintTextColor(R.attr.text_primary_primary.resolveInt(this))
            it.typeface = ResourcesCompat.getFont(this, R.font.regular)
        }
        return true
    }

    /**
     * Playing the fade here covers every exit, since onBackPressed and the close listener both
     * call finish.
     */
    override    fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    override fun onBackPressed() {
        finish()
    }

}
