/*
 * scrollTimetable stores the date and posts a runnable to the table; when it runs, it picks a
 * target x and animates the table's horizontal scroll from its current x to that target over 500
 * ms, keeping the vertical offset. cancelScroll removes a pending runnable and stops a running
 * animation, and scrollTimetable calls it first so only the latest request scrolls.
 */
package com.fensanix.features.lines.ui.adapter.timetable;

import android.animation.ValueAnimator;

import com.inqbarna.tablefixheaders.TableFixHeaders;

import org.joda.time.LocalDate;

/**
 * Scrolls the timetable sideways to the journeys that are still to come. Today's timetable scrolls to the
 * column of the next departure; any other date starts at the first journey.
 */
public class TimetableScrollHelper {
    /**
     * In milliseconds.
     */
    private static final long SCROLL_DURATION = 500;

    private final TableFixHeaders table;
    private final TimetableAdapter adapter;
    private ValueAnimator animator;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Only a date equal to today's LocalDate in the default time zone uses the adapter's
            // column offset; a null or any other date gives 0.
            int target = targetDate != null && targetDate.equals(new LocalDate()) ? adapter.calculatePixelsToColumn() : 0;
            animator = ValueAnimator.ofInt(table.getActualScrollX(), target);
            animator.setDuration(SCROLL_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    table.scrollTo((Integer) animation.getAnimatedValue(), table.getActualScrollY());
                }
            });
            animator.start();
        }
    };
    private LocalDate targetDate;

    public TimetableScrollHelper(TableFixHeaders table, TimetableAdapter adapter) {
        this.table = table;
        this.adapter = adapter;
    }

    /**
     * Runs after the table has laid out the new data, so the scroll is kept within its size.
     */
    public void scrollTimetable(LocalDate date) {
        cancelScroll();
        targetDate = date;
        table.post(scrollRunnable);
    }

    public void cancelScroll() {
        table.removeCallbacks(scrollRunnable);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
