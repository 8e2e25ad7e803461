/*
 * Feeds a timetable of stops against journeys to a table view with fixed headers. Rows are
 * waypoints and columns are journeys; row or column -1 stands for the header row, the stop-name
 * column and the top corner. setUp must run first to size cells from screen density, font scale
 * and orientation. setTimetable or showStops then rebuild the grid of time strings through
 * TimetableUtils and find the first column still to come. getView picks one of four cell builders
 * per position and wires click handlers. The grid, selection and header state are shared fields,
 * and each change ends in notifyDataSetChanged so the table redraws.
 */
package com.fensanix.features.lines.ui.adapter.timetable;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.features.departureboard.ui.activity.StopDepartureBoardActivity;
import com.fensanix.features.disruptions.api.DisruptionAlert;
import com.fensanix.features.linejourney.api.Journey;
import com.fensanix.features.lines.Timetable;
import com.fensanix.features.lines.Waypoint;
import com.fensanix.features.lines.ui.adapter.timetable.cells.ColumnHeaderUtil;
import com.fensanix.features.lines.ui.adapter.timetable.cells.ContentUtil;
import com.fensanix.features.lines.ui.adapter.timetable.cells.RowHeaderUtil;
import com.fensanix.features.lines.ui.adapter.timetable.cells.TopCornerUtil;
import com.fensanix.features.lines.ui.legacy.TimetableSettingsDialog;
import com.fensanix.moose.util.MooseTracker;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class TimetableAdapter extends BaseTableAdapter {
    private static final String TAG = "TimetableAdapter";

    /**
     * Sizes below are in dp. getWidth and getHeight multiply them by density to turn them into
     * pixels.
     */
    private float density;
    private float headerHeight = 28; // base
    private float contentHeight = 28; // base
    private float rowHeaderExpandedWidth = 200; // base
    public Timetable timetable;
    public Timetable originalTimetable;
    /**
     * -1 in both means no cell is highlighted. A content click sets both to that cell's position,
     * and clicking the same cell again resets them.
     */
    public int selectedRow = -1;
    public int selectedColumn = -1;
    public LocalDate selectedDate;
    /**
     * Tapping the top corner flips the stop column between expanded and truncated. It then
     * recomputes the current-time column from the unchanged grid before redrawing.
     */
    private final View.OnClickListener rowHeaderToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleRowHeaderState();
            currentTimeColumn = TimetableUtils.calculateColumnForCurrentTime(timetableTimes);
            notifyDataSetChanged();
        }
    };
    private TimetableUtils.RowHeaderState rowHeaderState =
        TimetableUtils.RowHeaderState.expanded;
    /**
     * Index of the first journey column whose time is after now; calculatePixelsToColumn turns it
     * into a horizontal offset.
     */
    private int currentTimeColumn = 0;
    private List<List<String>> timetableTimes  = new ArrayList<>();
    public List<DisruptionAlert> alerts = new ArrayList<>();

    private static final int TYPE_TOP_CORNER = 0;
    private static final int TYPE_ROW_HEADER = 1;
    private static final int TYPE_COLUMN_HEADER = 2;
    private static final int TYPE_CONTENT = 3;

    @Inject
    public PromptPreferences promptsPreferences;

    @Inject
    public TimetableAdapter() {
    }

    /**
     * Example: with font scale 1.0, contentHeight becomes 14 + 14 = 28 and headerHeight 34; with
     * 1.3 they become 32.2 and 38.2. On a 1080-pixel-wide portrait screen at density 3, the
     * expanded stop column is 1080 * 0.5 / 3 = 180 dp. Landscape uses a quarter of the width
     * instead of half.
     */
    public void setUp(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        try {
            float fontScale = Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE);

            contentHeight = 14 + (14 * fontScale);
            headerHeight = 14 + (14 * fontScale) + 6;

        } catch (Settings.SettingNotFoundException e) {
            // keep the base heights
        }
        rowHeaderExpandedWidth = (context.getResources().getDisplayMetrics().widthPixels * (isLandscape ? 0.25f : 0.5f)) / density;
    }

    /**
     * Keeps the full timetable in originalTimetable so showStops can later switch between all and
     * major stops without new data. The selection is cleared because old row and column indexes
     * may not match the new grid.
     */
    public void setTimetable(Timetable timetable, TimetableSettingsDialog.StopsChoice stopsChoice) {
        originalTimetable = timetable;
        this.timetable = originalTimetable;
        selectedColumn = -1;
        selectedRow = -1;

        if (stopsChoice == TimetableSettingsDialog.StopsChoice.Major) {
            this.timetable = TimetableUtils.removeMinorStops(this.timetable);
        }

        timetableTimes = TimetableUtils.calculateTimetableTimes(this.timetable);
        currentTimeColumn = TimetableUtils.calculateColumnForCurrentTime(timetableTimes);
        notifyDataSetChanged();
    }

    public void showStops(TimetableSettingsDialog.StopsChoice stopsChoice) {
        // Does nothing until setTimetable has supplied a timetable. The current selection is left
        // as it is.
        if (originalTimetable == null) return;

        this.timetable = originalTimetable;

        if (stopsChoice == TimetableSettingsDialog.StopsChoice.Major) {
            this.timetable = TimetableUtils.removeMinorStops(this.timetable);
        }

        timetableTimes = TimetableUtils.calculateTimetableTimes(this.timetable);
        currentTimeColumn = TimetableUtils.calculateColumnForCurrentTime(timetableTimes);
        notifyDataSetChanged();
    }

    /**
     * Sums the widths of columns 0 to currentTimeColumn - 1; the stop column (-1) is not included.
     * Example: with currentTimeColumn 3 at density 2, each journey column is 75 * 2 = 150 px,
     * giving 450.
     */
    int calculatePixelsToColumn() {
        int padding = 0;
        for (int i = 0; i < currentTimeColumn; i++) {
            padding += getWidth(i);
        }

        return padding;
    }

    @Override
    public int getRowCount() {
        return timetableTimes.size();
    }

    @Override
    public int getColumnCount() {
        // Every grid row has one entry per journey, so the first row's size is the column count.
        // With no rows there are no columns.
        if (timetableTimes.size() == 0) return 0;
        return timetableTimes.get(0).size();
    }

    /**
     * The table asks for cells with -1 in place of a header index; getItemViewType maps each
     * position to one of the four builders.
     */
    @Override
    public View getView(final int row, final int column, View convertView, ViewGroup parent) {
        View view;
        switch (getItemViewType(row, column)) {
            case TYPE_TOP_CORNER:
                // The corner cell gets the shared toggle listener, so tapping it changes the stop
                // column width.
                view = TopCornerUtil.getTopCornerView(convertView, parent, rowHeaderState, rowHeaderToggleListener, timetable);
                break;
            case TYPE_ROW_HEADER:
                view = RowHeaderUtil.getRowHeaderView(
                    this, convertView, parent, row, selectedRow,
                    timetable, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a stop name marks the timetable prompt as hidden, then opens the
                        // departure board for that row's stop using its href and common name.
                        if (timetable == null) return;
                        if (timetable.getWaypoints() == null) return;

                        promptsPreferences.timetablePromptHidden();

                        String stopTitle = timetable.getWaypoints().get(row).getStop().getCommonName();
                        String stopHref = timetable.getWaypoints().get(row).getStop().getHref();

                        Intent stopIntent = StopDepartureBoardActivity.getIntent(v.getContext(), stopHref, stopTitle);
                        v.getContext().startActivity(stopIntent);
                    }
                }, TimetableUtils.getRowHeaderWidth(rowHeaderState, rowHeaderExpandedWidth, density));
                break;
            case TYPE_COLUMN_HEADER:
                view = ColumnHeaderUtil.getColumnHeaderView(convertView, parent, column, timetable);
                break;
            default:
                // Body cells show the precomputed string, which is "-" where the journey has no
                // time at that stop.
                String content = getTimetableTime(row, column);
                String stopName = "";
                // The current selection is passed to the cell builder along with the cell's own
                // position.
                int rowSelected = selectedRow;
                int colSelected = selectedColumn;

                if (timetable != null && timetable.getWaypoints() != null) {
                    stopName = timetable.getWaypoints().get(row).getStop().getCommonName();
                }

                view = ContentUtil.getContentView(convertView, parent, content, row, column, rowSelected, colSelected, stopName, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String journeyTitle = "";
                        if (timetable != null && timetable.getJourneys() != null) {
                            journeyTitle = timetable.getJourneys().get(column).getLineReference().getTitle();
                        }

                        // if reselecting, deselect. Otherwise select.
                        if (selectedRow == row && selectedColumn == column) {
                            // Both branches report the journey's line reference to the tracker
                            // before changing the selection. The redraw afterwards repaints every
                            // cell with the new highlight.
                            MooseTracker.deselectedTimetable(v.getContext(), timetable.getJourneys().get(column).getLineReference());
                            selectedRow = -1;
                            selectedColumn = -1;
                        } else {
                            MooseTracker.highlightedTimetable(v.getContext(), timetable.getJourneys().get(column).getLineReference());
                            selectedRow = row;
                            selectedColumn = column;
                        }
                        notifyDataSetChanged();
                    }
                });
                break;
        }

        return view;
    }

    private String getTimetableTime(int row, int column) {
        return timetableTimes.get(row).get(column);
    }

    /**
     * Any state other than truncated, including expanded, becomes truncated.
     */
    private void toggleRowHeaderState() {
        if (rowHeaderState == TimetableUtils.RowHeaderState.truncated) {
            rowHeaderState = TimetableUtils.RowHeaderState.expanded;
        } else {
            rowHeaderState = TimetableUtils.RowHeaderState.truncated;
        }
    }

    /**
     * Column -1 is the stop column and uses the expanded or truncated width; every journey column
     * has the same fixed width.
     */
    @Override
    public int getWidth(int column) {
        return TimetableUtils.getColumnWidth(column, rowHeaderState, rowHeaderExpandedWidth, density);
    }

    @Override
    public int getHeight(int row) {
        return TimetableUtils.getRowHeight(row, headerHeight, contentHeight, density);
    }

    /**
     * Example: (-1, -1) is the top corner, (4, -1) the stop name in row 4, (-1, 2) the header of
     * journey 2, and (4, 2) a time.
     */
    @Override
    public int getItemViewType(int row, int column) {
        if (row == -1 && column == -1) {
            return TYPE_TOP_CORNER;
        } else if (column == -1) {
            return TYPE_ROW_HEADER;
        } else if (row == -1) {
            return TYPE_COLUMN_HEADER;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * Must match the four TYPE_ constants, which run 0 to 3, so recycled views are reused only for
     * cells of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }
}
