package com.fensanix.features.departureboard;

import android.content.Context;
import android.util.Pair;
import android.view.accessibility.AccessibilityManager;

import com.fensanix.api.StopVisit;
import com.fensanix.locales.LocaleExtKt;
import com.fensanix.moose.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;

public final class DepartureBoardUtils {
    // util class - no instances
    private DepartureBoardUtils() {
    }

    public enum VisitTimeType {
        Expected,
        Aimed
    }

    /**
     * Given a departure, work out the formatted date to
     * use. This will return a {@link Pair} with the first
     * field being the {@link VisitTimeType} used to format
     * the time, and the second the date for display.
     */
    public static Pair<VisitTimeType, String> getFormattedDateAndType(
            final Context context, final StopVisit stopVisit) {
        // An expected (real-time) departure time takes priority over the aimed time. The type that
        // was picked is returned so callers can tell live times from timetabled ones.
        final String dateTimeStr;
        final VisitTimeType usedType;
        final DateTime dateTime;
        if (stopVisit.getExpectedDepartureTime() != null) {
            // Real time departure
            dateTimeStr = stopVisit.getExpectedDepartureTime();
            dateTime = new DateTime(dateTimeStr);

            usedType = VisitTimeType.Expected;
        } else if (stopVisit.getAimedDepartureTime() != null) {
            // Use the Aimed times for all the data
            dateTimeStr = stopVisit.getAimedDepartureTime();
            dateTime = new DateTime(dateTimeStr);

            usedType = VisitTimeType.Aimed;
        } else {
            // A visit with neither an expected nor an aimed departure time cannot be shown, so it
            // fails here instead of returning a placeholder.
            throw new IllegalStateException("Departure without expected or aimed time found");
        }

        String formattedTime;
        final DateTime now = new DateTime();
        final LocalDate tomorrow = new LocalDate().plusDays(1);

        // Whole minutes between now and departure, cut toward zero, and negative once the time has
        // passed. For example, a departure 90 seconds away gives 1, and one 30 seconds ago gives
        // 0.
        final int minutesUntilDue = Minutes.minutesBetween(now, dateTime).getMinutes();

        // Beyond an hour the clock time is shown. For example, 61 minutes away gives something
        // like "14:05", not "61 mins".
        if (minutesUntilDue > 60) {
            // Locale.US with the "HH:mm" pattern always gives a 24-hour clock with Western digits,
            // whatever the device locale.
            formattedTime = "" + new SimpleDateFormat("HH:mm", Locale.US).format(dateTime.toDate());
            // Only tomorrow gets a prefix. A departure two or more days away shows the bare time,
            // and one today shows no day label.
            if (dateTime.toLocalDate().equals(tomorrow)) {
                formattedTime = LocaleExtKt.str(R.string.visit_tomorrow) + " " + formattedTime;
            }
        } else if (minutesUntilDue > 0) {
            // Between 1 and 60 minutes inclusive, the count is followed by the plural-aware unit
            // word, giving a result such as "5" plus the plural suffix.
            formattedTime =
                    NumberFormat.getInstance(Locale.US).format(minutesUntilDue) +
                            LocaleExtKt.plu(R.plurals.plural_minute, Integer.valueOf(minutesUntilDue));
        } else {
            // Zero or negative minutes, meaning under a minute away or already departed, show the
            // "due" string.
            formattedTime = "" + LocaleExtKt.str(R.string.common_due);
        }

        return new Pair<>(usedType, formattedTime);

    }

    /**
     * @param context Application context
     * @return Whether users of assistive technologies are using accessibility options
     */
    public static boolean accessibilityOptionsEnabled(final Context context) {
        // getSystemService can return null, for example for a context without the service, so a
        // null manager is handled as accessibility being off.
        final AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        if (manager == null) return false;

        // Both checks must pass. Accessibility being enabled without touch exploration, such as a
        // different assistive service, returns false.
        return manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
