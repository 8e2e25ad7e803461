/*
 * Fills the stop name header at the start of a row, reusing convertView when given. On every call
 * it replaces the layout params with the given width and the adapter's height for that row, so the
 * header takes the height the table uses for the row. Text and stripe colours come from the row
 * position, as in ContentUtil, and the row overlay matches the content cells' row overlay.
 */
package com.fensanix.features.lines.ui.adapter.timetable.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensanix.api.Stop;
import com.fensanix.features.lines.Timetable;
import com.fensanix.features.lines.ui.adapter.timetable.TimetableUtils;
import com.fensanix.framework.util.ResourceExtKt;
import com.fensanix.moose.R;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

/**
 * The stop name at the start of each row, in the row's stripe colour. The row holding the
 * selected time is marked by its overlay.
 */
public final class RowHeaderUtil {

    private RowHeaderUtil() {

    }

    public static View getRowHeaderView(BaseTableAdapter adapter, View convertView, ViewGroup parent, int row, int selectedRow, Timetable timetable, View.OnClickListener stopListener, int width) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_row_header, parent, false);
        }
        // The width follows the expanded or truncated state.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, adapter.getHeight(row)));

        String stopName = "";
        // The name stays empty when there is no timetable, the row is past the last waypoint or
        // the waypoint has no stop.
        if (timetable != null && row < timetable.getWaypoints().size()) {
            Stop stop = timetable.getWaypoints().get(row).getStop();
            if (stop != null) {
                stopName = stop.getCommonName();
            }
        }

        TextView textView = view.findViewById(R.id.cell_row_stop_name);
        textView.setText(stopName);
        textView.setSingleLine(true);
        textView.setTextColor(ResourceExtKt.resolveColor(TimetableUtils.getTextColorForPosition(row), parent.getContext()));
        view.setBackgroundColor(ResourceExtKt.resolveColor(TimetableUtils.getBackgroundColorForPosition(row), parent.getContext()));

        View rowOverlay = view.findViewById(R.id.row_overlay);
        rowOverlay.setBackgroundColor(ResourceExtKt.resolveColor(R.attr.alt_accent_primary, parent.getContext()));
        rowOverlay.setAlpha(0.2f);
        rowOverlay.setVisibility(row == selectedRow ? View.VISIBLE : View.GONE);

        // Set on each call, so a reused header never keeps the listener of the row it showed
        // before.
        view.setOnClickListener(stopListener);
        return view;
    }
}
