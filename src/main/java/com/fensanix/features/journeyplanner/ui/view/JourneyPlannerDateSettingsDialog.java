/*
 * Shows a dialog where the user chooses whether a journey should depart at or arrive by a chosen
 * date and time, then reports that choice through a listener. The constructor inflates the layout
 * and runs its setup steps in a fixed order. The two choice rows share currentChoice, which the
 * Done and Now buttons pass to the listener. Done combines the paged date with the hour and minute
 * pickers, Now sends the current time, and both dismiss the dialog.
 */
package com.fensanix.features.journeyplanner.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.fensanix.framework.util.ResourceExtKt;
import com.fensanix.moose.R;
import com.fensanix.moose.view.adapter.DateSelectAdapter;

import java.lang.reflect.Field;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class JourneyPlannerDateSettingsDialog extends AlertDialog {
    private View departAtContainer;
    private TextView departAtLabel;
    private ImageView departAtIndicator;
    private View arriveByContainer;
    private TextView arriveByLabel;
    private ImageView arriveByIndicator;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private ViewPager datePager;
    private View leftArrow;
    private View rightArrow;
    private Button nowButton;
    private Button cancelButton;
    private Button doneButton;

    private int accentColour;
    private int normalColour;

    /**
     * Starts as the constructor argument and then follows the row clicks; whatever it holds when
     * Done or Now is pressed is what the listener receives.
     */
    private Choice currentChoice;

    private DateSelectAdapter adapter;

    public JourneyPlannerDateSettingsDialog(Context context, Choice currentChoice, DateTime currentDate, MooseDateSettingsDialogListener onDateSelected) {
        super(context);

        View view = View.inflate(context, R.layout.dialog_date_time_picker_journey_planner, null);

        // The order matters. Views must be bound before anything touches them, and the row
        // handlers must exist before setUpDefaults calls performClick. The pickers also need their
        // ranges, and the pager its adapter, before the starting values are applied.
        bindViews(view);
        setUpTypefacesAndColours();
        setUpListeners(onDateSelected);
        setUpDateAndTimeControls();
        setUpDefaults(currentDate, currentChoice);

        setView(view);
    }

    private void bindViews(View view) {
        departAtContainer = view.findViewById(R.id.depart_at_selection_container);
        departAtLabel = view.findViewById(R.id.depart_at);
        departAtIndicator = view.findViewById(R.id.depart_at_indicator);

        arriveByContainer = view.findViewById(R.id.arrive_by_selection_container);
        arriveByLabel = view.findViewById(R.id.arrive_by);
        arriveByIndicator = view.findViewById(R.id.arrive_by_indicator);

        hourPicker = view.findViewById(R.id.time_picker_hours);
        minutePicker = view.findViewById(R.id.time_picker_minutes);

        datePager = view.findViewById(R.id.date_settings_pager);
        leftArrow = view.findViewById(R.id.left_arrow);
        rightArrow = view.findViewById(R.id.right_arrow);

        nowButton = view.findViewById(R.id.now_button);
        cancelButton = view.findViewById(R.id.cancel_button);
        doneButton = view.findViewById(R.id.done_button);
    }

    private void setUpTypefacesAndColours() {
        accentColour = ResourceExtKt.resolveInt(R.attr.alt_accent_primary, getContext());
        normalColour = ResourceExtKt.resolveInt(R.attr.text_base1_tertiary, getContext());

        // Tint the pickers' selection divider through reflection, as NumberPicker has no public setter
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();

        // Only the first field named mSelectionDivider is used, and one ColorDrawable is shared by
        // both pickers. Any of the three caught exceptions leaves the dividers as they were.
        for (Field pickerField : pickerFields) {
            if ("mSelectionDivider".equals(pickerField.getName())) {
                pickerField.setAccessible(true);

                try {
                    ColorDrawable colorDrawable = new ColorDrawable(accentColour);

                    pickerField.set(hourPicker, colorDrawable);
                    pickerField.set(minutePicker, colorDrawable);
                } catch (IllegalArgumentException ignored) {
                } catch (Resources.NotFoundException ignored) {
                } catch (IllegalAccessException ignored) {
                }

                break;
            }
        }
    }

    private void setUpDateAndTimeControls() {
        NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                // Pads to two digits, so 7 shows as 07; Locale.US keeps the digits ASCII whatever
                // the device locale.
                return String.format(Locale.US, "%02d", i);
            }
        };

        // Hours run from 0 to 23 and minutes from 0 to 59, so the picked values can go straight
        // into withHourOfDay and withMinuteOfHour.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(formatter);

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(formatter);

        adapter = new DateSelectAdapter(getContext(), false);
        datePager.setAdapter(adapter);
    }

    private void setUpListeners(final MooseDateSettingsDialogListener onDateSelected) {
        departAtContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting depart-at paints its label and icon in the accent colour and dims the
                // arrive-by row; the arrive-by handler below mirrors this.
                departAtLabel.setTextColor(accentColour);
                departAtIndicator.setImageDrawable(ResourceExtKt.getDrawable(v.getContext(), R.drawable.ic_timetable_depart, accentColour));

                arriveByLabel.setTextColor(normalColour);
                arriveByIndicator.setImageDrawable(ResourceExtKt.getDrawable(v.getContext(), R.drawable.ic_timetable_towards, normalColour));

                currentChoice = Choice.DepartAt;
            }
        });

        arriveByContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departAtLabel.setTextColor(normalColour);
                departAtIndicator.setImageDrawable(ResourceExtKt.getDrawable(v.getContext(), R.drawable.ic_timetable_depart, normalColour));

                arriveByLabel.setTextColor(accentColour);
                arriveByIndicator.setImageDrawable(ResourceExtKt.getDrawable(v.getContext(), R.drawable.ic_timetable_towards, accentColour));

                currentChoice = Choice.ArriveBy;
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one page back; on page 0 the index would be -1, so the click does nothing.
                int index = datePager.getCurrentItem() - 1;
                if (index >= 0) {
                    datePager.setCurrentItem(index);
                }
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one page forward unless the pager is already on the adapter's last page;
                // with 7 pages, for example, index 6 stays put because 7 is not below 7.
                int index = datePager.getCurrentItem() + 1;
                if (index < adapter.getCount()) {
                    datePager.setCurrentItem(index);
                }
            }
        });

        nowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores both pickers and the pager and sends the current moment with the chosen
                // mode.
                onDateSelected.onDateSelected(currentChoice, DateTime.now());
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the hour and minute are replaced, and the day and every other field come
                // from the adapter's date for the current page. Picking 9 and 5, for example,
                // gives 09:05 on that day.
                DateTime date = adapter.getDate(datePager.getCurrentItem())
                        .withHourOfDay(hourPicker.getValue())
                        .withMinuteOfHour(minutePicker.getValue());

                onDateSelected.onDateSelected(currentChoice, date);
                dismiss();
            }
        });
    }

    private void setUpDefaults(DateTime currentDate, Choice currentChoice) {
        if (currentDate != null) {
            hourPicker.setValue(currentDate.getHourOfDay());
            minutePicker.setValue(currentDate.getMinuteOfHour());

            // The page index is the whole number of days from today's local date, so a date two
            // days ahead selects page 2. The time of day plays no part because both sides are
            // LocalDate values.
            int difference = Days.daysBetween(new LocalDate(), new LocalDate(currentDate)).getDays();
            datePager.setCurrentItem(difference);
        } else {
            DateTime dateTime = new DateTime();

            hourPicker.setValue(dateTime.getHourOfDay());
            minutePicker.setValue(dateTime.getMinuteOfHour());
        }

        // Set here and then set again by the performClick handler below, which also paints the
        // rows. Any value other than DepartAt, including null, selects arrive-by.
        this.currentChoice = currentChoice;

        if (currentChoice == Choice.DepartAt) {
            departAtContainer.performClick();
        } else {
            arriveByContainer.performClick();
        }
    }

    public enum Choice {
        DepartAt,
        ArriveBy
    }

    /**
     * Called once per Done or Now press, just before the dialog dismisses; Cancel never calls it.
     */
    public interface MooseDateSettingsDialogListener {
        void onDateSelected(Choice option, DateTime date);
    }
}
