/*
 * Fills the header cell for one time column, reusing convertView when given and inflating
 * otherwise. The title is the line title of the journey at the same index, and the cell takes the
 * text colour for position -1 and the background for position 0, the same pair the top corner
 * uses.
 */
package com.fensanix.features.lines.ui.adapter.timetable.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensanix.features.lines.Timetable;
import com.fensanix.features.lines.api.Line;
import com.fensanix.features.lines.ui.adapter.timetable.TimetableUtils;
import com.fensanix.framework.util.ResourceExtKt;
import com.fensanix.moose.R;

/**
 * The header cell above each time column: the title of the line the column's journey runs on.
 */
public final class ColumnHeaderUtil {

    private ColumnHeaderUtil() {

    }

    public static View getColumnHeaderView(View convertView, ViewGroup parent, int column, Timetable timetable) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_column_header, parent, false);
        }

        String title = "";
        // The title stays empty when there is no timetable, when the column is past the last
        // journey or when the journey has no line reference.
        if (timetable != null && column < timetable.getJourneys().size()) {
            Line line = timetable.getJourneys().get(column).getLineReference();
            if (line != null) {
                title = line.getTitle();
            }
        }

        TextView textView = view.findViewById(R.id.cell_tv);
        textView.setText(title);
        textView.setTextColor(ResourceExtKt.resolveColor(TimetableUtils.getTextColorForPosition(-1), parent.getContext()));
        view.setBackgroundColor(ResourceExtKt.resolveColor(TimetableUtils.getBackgroundColorForPosition(0), parent.getContext()));
        return view;
    }
}
