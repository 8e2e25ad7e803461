/*
 * Fills one time cell, reusing convertView when given. A cell is selected only when both its row
 * and column match the selection; then the time turns the accent colour and the stop name shows.
 * Every visibility and colour is set on each call, since a reused view keeps the state of the cell
 * it showed before.
 */
package com.fensanix.features.lines.ui.adapter.timetable.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensanix.features.lines.ui.adapter.timetable.TimetableUtils;
import com.fensanix.framework.util.ResourceExtKt;
import com.fensanix.moose.R;

/**
 * A time cell. The selected cell shows its stop name above the time, and the overlays mark the
 * selected cell's row and column so both can be followed across the table.
 */
public final class ContentUtil {

    private ContentUtil() {

    }

    public static View getContentView(View convertView, ViewGroup parent, String content, int row, int column, int selectedRow, int selectedColumn, String stopName, View.OnClickListener listener) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_content_cell, parent, false);
        }
        boolean selected = row == selectedRow && column == selectedColumn;
        int accentColour = ResourceExtKt.resolveColor(R.attr.alt_accent_primary, parent.getContext());

        TextView timeView = view.findViewById(R.id.cell_tv);
        timeView.setText(content);
        timeView.setTextColor(selected ? accentColour : ResourceExtKt.resolveColor(TimetableUtils.getTextColorForPosition(row), parent.getContext()));

        TextView stopNameView = view.findViewById(R.id.cell_stop_name);
        stopNameView.setText(stopName);
        // Keeps a long stop name on one line rather than wrapping.
        stopNameView.setSingleLine(true);
        stopNameView.setVisibility(selected ? View.VISIBLE : View.GONE);

        View columnOverlay = view.findViewById(R.id.column_overlay);
        columnOverlay.setBackgroundColor(accentColour);
        columnOverlay.setAlpha(0.2f);
        // The overlays work apart from selection: with (2, 3) selected, cell (2, 5) shows only the
        // row overlay, (4, 3) only the column overlay, and (2, 3) both, each at 0.2 alpha.
        columnOverlay.setVisibility(column == selectedColumn ? View.VISIBLE : View.GONE);

        View rowOverlay = view.findViewById(R.id.row_overlay);
        rowOverlay.setBackgroundColor(accentColour);
        rowOverlay.setAlpha(0.2f);
        rowOverlay.setVisibility(row == selectedRow ? View.VISIBLE : View.GONE);

        view.setBackgroundColor(ResourceExtKt.resolveColor(TimetableUtils.getBackgroundColorForPosition(row), parent.getContext()));
        // Screen readers get the stop name and time even while the stop name is hidden.
        view.setContentDescription(stopName + " " + content);
        view.setOnClickListener(listener);
        return view;
    }
}
