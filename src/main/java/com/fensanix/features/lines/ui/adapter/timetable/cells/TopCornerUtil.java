/*
 * Fills the corner cell, reusing convertView when given. The indicator shows the state a tap leads
 * to: with the stop names expanded it draws ic_collapsed, and in any other state ic_expanded,
 * tinted with the header text colour. Both the alpha view and the cell take the position 0
 * background, as the column header does.
 */
package com.fensanix.features.lines.ui.adapter.timetable.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fensanix.features.lines.Timetable;
import com.fensanix.features.lines.ui.adapter.timetable.TimetableUtils;
import com.fensanix.framework.util.ResourceExtKt;
import com.fensanix.moose.R;

/**
 * The cell above the stop names. Tapping it toggles the stop name column between expanded and
 * truncated; its indicator shows which way the next tap goes.
 */
public final class TopCornerUtil {

    private TopCornerUtil() {

    }

    public static View getTopCornerView(View convertView, ViewGroup parent, TimetableUtils.RowHeaderState rowHeaderState, View.OnClickListener toggleListener, Timetable timetable) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_top_corner, parent, false);
        }

        ImageView expandIndicator = view.findViewById(R.id.expandIndicator);
        int colour = ResourceExtKt.resolveColor(TimetableUtils.getTextColorForPosition(-1), parent.getContext());
        int drawable = rowHeaderState == TimetableUtils.RowHeaderState.expanded ? R.drawable.ic_collapsed : R.drawable.ic_expanded;
        expandIndicator.setImageDrawable(ResourceExtKt.getDrawable(parent.getContext(), drawable, colour));

        // Nothing to expand or truncate without stops.
        boolean hasStops = timetable != null && !timetable.getWaypoints().isEmpty();
        // INVISIBLE, not GONE, so the corner keeps its layout size when there are no stops to
        // toggle.
        expandIndicator.setVisibility(hasStops ? View.VISIBLE : View.INVISIBLE);
        // Without stops the toggle listener is removed, so a tap on an empty timetable calls
        // nothing.
        view.setOnClickListener(hasStops ? toggleListener : null);

        view.findViewById(R.id.alpha).setBackgroundColor(ResourceExtKt.resolveColor(TimetableUtils.getBackgroundColorForPosition(0), parent.getContext()));
        view.setBackgroundColor(ResourceExtKt.resolveColor(TimetableUtils.getBackgroundColorForPosition(0), parent.getContext()));
        return view;
    }
}
