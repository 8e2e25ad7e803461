/*
 * Static helpers that turn a Timetable into what TimetableAdapter draws: pixel sizes for rows and
 * columns, a grid of display times, the first column whose time is still ahead, and a reduced
 * timetable holding only principal stops. The grid has one row per waypoint and one column per
 * journey. Sizes come in as dp and are scaled by the density passed in, with minimum row heights.
 * calculateTimetableTimes produces the grid that calculateColumnForCurrentTime scans, and
 * removeMinorStops runs before both when only major stops are shown.
 */
package com.fensanix.features.lines.ui.adapter.timetable;

import com.fensanix.features.linejourney.api.Journey;
import com.fensanix.features.linejourney.api.JourneyEmbeds;
import com.fensanix.features.linejourney.api.Visit;
import com.fensanix.features.lines.Timetable;
import com.fensanix.features.lines.TimetableEmbeds;
import com.fensanix.features.lines.TimetableLinks;
import com.fensanix.features.lines.Waypoint;
import com.fensanix.framework.util.DateTimeExtKt;
import com.fensanix.moose.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class TimetableUtils {
    /**
     * Minimum heights in dp, applied by getRowHeight; the header minimum is the larger of the two.
     */
    private static final float MINIMUM_HEADER_HEIGHT = 34;
    private static final float MINIMUM_CONTENT_HEIGHT = 32;
    private static final float CONTENT_WIDTH = 75;
    private static final float ROW_HEADER_TRUNCATED_WIDTH = 70;

    private static final String TAG = "TimetableUtils";

    private TimetableUtils() {

    }

    public enum RowHeaderState {
        expanded, truncated
    }

    /**
     * Example: with headerHeight 28 at density 2, the header row gets the minimum, 34 * 2 = 68 px.
     * A contentHeight of 38.2 at density 2 is above its minimum and gives round(76.4) = 76 px.
     */
    static int getRowHeight(int row, float headerHeight, float contentHeight, float density) {
        if (row == -1) {
            // top corner and header row have bell icons, so need to adjust height
            if (headerHeight < MINIMUM_HEADER_HEIGHT) {
                return Math.round(MINIMUM_HEADER_HEIGHT * density);
            } else {
                return Math.round(headerHeight * density);
            }
        } else {
            if (contentHeight < MINIMUM_CONTENT_HEIGHT) {
                return Math.round(MINIMUM_CONTENT_HEIGHT * density);
            } else {
                return Math.round(contentHeight * density);
            }
        }
    }

    static int getColumnWidth(int column, RowHeaderState rowHeaderState, float rowHeaderExpandedWidth, float density) {
        if (column == -1) {
            return TimetableUtils.getRowHeaderWidth(rowHeaderState, rowHeaderExpandedWidth, density);
        } else {
            return Math.round(CONTENT_WIDTH * density);
        }
    }

    /**
     * Example: an expanded width of 180 dp at density 3 gives 540 px, while truncated gives 70 * 3
     * = 210 px. The default branch treats any other value like truncated.
     */
    static int getRowHeaderWidth(TimetableUtils.RowHeaderState rowHeaderState, float rowHeaderExpandedWidth, float density) {
        switch (rowHeaderState) {
            case expanded:
                return Math.round(rowHeaderExpandedWidth * density);
            case truncated:
            default:
                return Math.round(ROW_HEADER_TRUNCATED_WIDTH * density);
        }
    }

    /**
     * Returns theme attribute ids rather than colour values. Even positions get the primary
     * background and odd ones the secondary, so neighbouring rows alternate.
     */
    public static int getBackgroundColorForPosition(int pos) {
        if (pos % 2 == 0) {
            return R.attr.base1_primary;
        }
        return R.attr.base1_secondary;
    }

    /**
     * Every position gets the same text attribute.
     */
    public static int getTextColorForPosition(int pos) {
        return R.attr.text_base1_primary;
    }

    /**
     * Builds a waypoints-by-journeys grid filled with "-", then writes each visit's time into its
     * stop's row. Returns an empty list when either the waypoints or the journeys are null.
     */
    static List<List<String>> calculateTimetableTimes(Timetable timetable) {
        List<List<String>> timetableTimes = new ArrayList<>();
        if (timetable.getWaypoints() == null) return timetableTimes;
        if (timetable.getJourneys() == null) return timetableTimes;

        for (Waypoint waypoint : timetable.getWaypoints()) {
            List<String> nextRow = new ArrayList<>();

            for (Journey journey : timetable.getJourneys()) {
                nextRow.add("-");
            }

            timetableTimes.add(nextRow);
        }
        // Visits are matched in order, with each search starting at the last matched row. A
        // journey that passes the same waypoint twice therefore fills two different rows. If a
        // visit's href is not found from there, currentStop stays put, so its time lands on the
        // previously matched row, or row 0 before any match.
        for(int j = 0; j < timetable.getJourneys().size(); j++) {
            int currentStop = 0;
            for (Visit visit : timetable.getJourneys().get(j).getVisits()) {
                // move to the visit's waypoint if it appears at or after the current stop
                for (int i = currentStop; i < timetableTimes.size(); i++) {
                    if (visit.getWaypointHref().equals(timetable.getWaypoints().get(i).getHref())) {
                        currentStop = i;
                        break;
                    }
                }

                // The departure time is preferred and arrival is used only when it is missing. A
                // visit with neither leaves "-" in the grid.
                DateTime dateTime = visit.getAimedDepartureTime();
                if (dateTime == null) {
                    dateTime = visit.getAimedArrivalTime();
                }

                if (dateTime != null) {
                    // as24hrDisplay formats the time against the current moment.
                    // calculateColumnForCurrentTime parses only strings exactly 5 characters long,
                    // as HH:mm.
                    timetableTimes.get(currentStop).set(j, DateTimeExtKt.as24hrDisplay(dateTime, DateTime.now()));
                }

            }
        }

        return timetableTimes;
    }

    /**
     * Calculates column for current time, all calculations based on minutes
     */
    static int calculateColumnForCurrentTime(List<List<String>> timetableTimes) {
        // Scans column by column, top to bottom, and returns the first column holding a time later
        // than now minus 59 seconds, so a time in the current minute still counts. Example: at
        // 09:30:20 the cut-off is 09:29:21, and "09:30" parses to 09:30:00, which is after it.
        // Returns 0 for an empty grid or when no time is later.
        if (timetableTimes.size() <= 0) return 0;

        int numRows = timetableTimes.size();
        int numCols = timetableTimes.size() > 0 ? timetableTimes.get(0).size() : 0;
        LocalTime localTime = new LocalTime().minusSeconds(59);
        DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm");

        for(int col = 0; col < numCols; col++) {
            for(int row = 0; row < numRows; row++) {
                String time = timetableTimes.get(row).get(col);

                if (!"-".equals(time)) {
                    // Strings of any other length are skipped rather than parsed.
                    if (time.length() == 5) {

                        if (formatter.parseLocalTime(time).isAfter(localTime)) {
                            return col;
                        }

                    }
                }
            }
        }

        return 0;
    }

    /**
     * Returns a new Timetable that keeps only the principal waypoints. Its journeys keep the same
     * links and line but drop visits to minor waypoints. Waypoint and visit objects are shared
     * with the input, not copied.
     */
    static Timetable removeMinorStops(Timetable timetable) {
        ArrayList<Waypoint> principleWaypoints = new ArrayList<>();
        // Visits are filtered by exclusion, so a visit whose waypoint href is not among the
        // timetable's waypoints is kept.
        Set<String> minorHrefs = new TreeSet<>();
        if (timetable.getWaypoints() != null) {
            for (Waypoint waypoint : timetable.getWaypoints()) {
                if (waypoint.isPrinciple()) {
                    principleWaypoints.add(waypoint);
                    continue;
                }
                minorHrefs.add(waypoint.getHref());
            }
        }

        ArrayList<Journey> principleJourneys = new ArrayList<>();
        if (timetable.getJourneys() != null) {
            for (final Journey journey : timetable.getJourneys()) {
                Journey principleJourney = new Journey();
                JourneyEmbeds embeds = new JourneyEmbeds();
                embeds.setVisits(new ArrayList<Visit>());
                embeds.setLine(journey.getLine());

                principleJourney.setEmbeds(embeds);
                principleJourney.setLinks(journey.getLinks());

                List<Visit> visits = new ArrayList<>();
                for (Visit visit: journey.getVisits()) {
                    if (minorHrefs.contains(visit.getWaypointHref())) continue;
                    principleJourney.getEmbeds().getVisits().add(visit);
                }

                principleJourneys.add(principleJourney);
            }
        }

        // Line links, directions, switch and direction are carried over unchanged; only the
        // waypoints and journeys are replaced.
        return new Timetable(
            new TimetableLinks(
                timetable.getLineLinks(),
                timetable.getDirections(),
                timetable.getSwitch()
            ),
            new TimetableEmbeds(
                timetable.getDirection(),
                principleWaypoints,
                principleJourneys
            )
        );
    }
}
