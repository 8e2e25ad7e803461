/*
 * A dialog that lists lines, each with a favourite toggle, under a text filter. newInstance sets
 * lines and a copy of favourites, and onViewCreated gives both to FavouriteLinesAdapter. Each
 * toggle updates the dialog's own favourites before reporting the change. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.fensanix.features.explore.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.explore.ui.dialog.adapter.FavouriteLinesAdapter
import com.fensanix.features.lines.api.Line
import com.fensanix.moose.databinding.DialogFavouriteLinesBinding

/**
 * Lets the user pick the favourite lines whose buses the explore map shows live. Each tap is
 * passed to favouriteCallback at once; on dismiss, dismissListener gets the lines then favourite.
 */
class FavouriteLinesDialogFragment : DialogFragment() {

    private var _binding: DialogFavouriteLinesBinding? = null
    /**
     * Throws outside that window, because _binding is null there.
     */
    private val binding get() = _binding!!

    private val adapter = FavouriteLinesAdapter()

    var lines: ArrayList<Line> = arrayListOf()
    var favourites: ArrayList<Line> = arrayListOf()

    var favouriteCallback: (Line, Boolean) -> Unit = { _, _ -> }
    var dismissListener: (List<Line>) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFavouriteLinesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.items = lines
        adapter.favourites = favourites
        // Removal matches on href, so a line that is equal only by href is still removed.
        adapter.favouriteCallback = { line, favourite ->
            // The dialog's own list follows each tap, so the row redraws with its new state.
            if (favourite) favourites.add(line) else favourites.removeAll { it.href == line.href }
            adapter.favourites = ArrayList(favourites)
            adapter.notifyDataSetChanged()
            favouriteCallback(line, favourite)
        }

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter

        // Every edit resets the filter and redraws the whole list, and a null Editable becomes an
        // empty filter.
        binding.filterText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                adapter.filter = s?.toString().orEmpty()
                binding.actionClear.visibility = if (adapter.filter.isEmpty()) View.GONE else View.VISIBLE
                adapter.notifyDataSetChanged()
            }
        })
        // Starts hidden because the field starts empty and the watcher runs only on later edits.
        binding.actionClear.visibility = View.GONE
        // Setting null text fires afterTextChanged, which empties the filter and hides this button
        // again.
        binding.actionClear.setOnClickListener { binding.filterText.text = null }
        binding.doneButton.setOnClickListener { dismiss() }
    }

    /**
     * Done, back and every other kind of dismissal end here, so the listener gets the final
     * favourites however the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener(favourites)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(lines: ArrayList<Line>, favourites: ArrayList<Line>) =
            FavouriteLinesDialogFragment().also {
                it.lines = lines
                // favourites is copied so that edits in the dialog leave the caller's list alone,
                // while lines is shared as given.
                it.favourites = ArrayList(favourites)
            }
    }
}
