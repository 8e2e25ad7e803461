/*
 * Lets the user pick a date, an hour and a minute, plus an optional depart-at or arrive-by choice,
 * and reports the result through OnDateSelectedListener. The constructor inflates one layout and
 * then wires it in a fixed order. Views are bound, colours are read, click handlers are attached,
 * picker ranges and the date adapter are set, and the defaults are applied. The view is installed
 * last. The two selection containers share the colours and currentChoice with the Now and Done
 * handlers. setView hides the choice section when no choice was ever given.
 */
package com.fensanix.moose.ui.dialog;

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

public class DateTimeSelectDialog extends AlertDialog {

    /**
     * The choice passed here can be null when the dialog was built without a default choice,
     * because nothing else sets it while its section is hidden.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(DateTime dateTime, Choice choice);
    }

    public enum Choice {
        DepartAt, ArriveBy;
    }

    /**
     * Resolved from theme attributes once in setUpTypefacesAndColours. The selection handlers and
     * the divider tint read these values later.
     */
    private int accentColour, normalColour;

    private View departAtContainer;
    private View arriveByContainer;
    private TextView departAtLabel;
    private ImageView departAtIndicator;
    private TextView arriveByLabel;
    private ImageView arriveByIndicator;

    private ViewPager datePager;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    /**
     * Null means neither option is selected. Each selection container's click handler overwrites
     * it, and setUpDefaults overwrites it once.
     */
    private Choice currentChoice;
    private DateSelectAdapter adapter;

    private View leftArrow;
    private View rightArrow;
    private Button nowButton;
    private Button cancelButton;
    private Button doneButton;


    /**
     * The order matters. The picker ranges must be set before setUpDefaults calls setValue, the
     * handlers and colours must exist before setUpDefaults fires performClick, and setView must
     * come after currentChoice is set because the override reads it.
     */
    public DateTimeSelectDialog(final Context context, Choice choice, DateTime defaultDateTime, final OnDateSelectedListener listener) {
        super(context);

        View content = View.inflate(context, R.layout.dialog_date_time_picker_journey_planner, null);
        bindViews(content);
        setUpTypefacesAndColours();
        setUpListeners(listener);
        setUpDateAndTimeControls();
        setUpDefaults(defaultDateTime, choice);
        setView(content);
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        // currentChoice can only be null here when the constructor got a null choice, because
        // setUpDefaults has already run.
        if (currentChoice == null) {
            //If neither depart at or arrive by is configured, we should hide the journey settings container
            View journeySettings = view.findViewById(R.id.journey_settings_container);
            journeySettings.setVisibility(View.GONE);
        }
    }

    private void bindViews(View parentView) {
        departAtContainer = parentView.findViewById(R.id.depart_at_selection_container);
        departAtLabel = (TextView) parentView.findViewById(R.id.depart_at);
        departAtIndicator = (ImageView) parentView.findViewById(R.id.depart_at_indicator);

        arriveByContainer = parentView.findViewById(R.id.arrive_by_selection_container);
        arriveByLabel = (TextView) parentView.findViewById(R.id.arrive_by);
        arriveByIndicator = (ImageView) parentView.findViewById(R.id.arrive_by_indicator);

        hourPicker = (NumberPicker) parentView.findViewById(R.id.time_picker_hours);
        minutePicker = (NumberPicker) parentView.findViewById(R.id.time_picker_minutes);

        datePager = (ViewPager) parentView.findViewById(R.id.date_settings_pager);
        leftArrow = parentView.findViewById(R.id.left_arrow);
        rightArrow = parentView.findViewById(R.id.right_arrow);

        nowButton = (Button) parentView.findViewById(R.id.now_button);
        cancelButton = (Button) parentView.findViewById(R.id.cancel_button);
        doneButton = (Button) parentView.findViewById(R.id.done_button);
    }

    private void setUpTypefacesAndColours() {
        accentColour = ResourceExtKt.resolveInt(R.attr.accent_primary, getContext());
        normalColour = ResourceExtKt.resolveInt(R.attr.text_base1_tertiary, getContext());

        // Tint the number pickers' selection dividers via reflection
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if ("mSelectionDivider".equals(pf.getName())) {
                pf.setAccessible(true);
                try {
                    ColorDrawable drawable = new ColorDrawable(accentColour);
                    pf.set(hourPicker, drawable);
                    pf.set(minutePicker, drawable);
                } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                }
                break;
            }
        }
    }

    private void setUpDateAndTimeControls() {
        // Pads each picker value to two digits, so 7 shows as "07". Locale.US keeps the digits
        // ASCII.
        NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return String.format(Locale.US, "%02d", i);
            }
        };
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(formatter);

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(formatter);

        // The adapter's count is what bounds the right arrow, and its getDate supplies the day
        // used by the Done button.
        adapter = new DateSelectAdapter(getContext(), false);
        datePager.setAdapter(adapter);
    }

    private void setUpListeners(final OnDateSelectedListener listener) {

        // Highlights depart-at and dims arrive-by. setUpDefaults also triggers this through
        // performClick, so the highlight and currentChoice stay in step.
        departAtContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                // Stops at the first page: from page 0 the target is -1, so nothing moves.
                int position = datePager.getCurrentItem() - 1;
                if (position >= 0) {
                    datePager.setCurrentItem(position);
                }
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last page: with 7 pages on page 6, the target 7 is not below 7, so
                // nothing moves.
                int position = datePager.getCurrentItem() + 1;
                if (position < adapter.getCount()) {
                    datePager.setCurrentItem(position);
                }
            }
        });

        nowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the pickers and the pager and reports the current instant with whatever
                // choice is selected.
                listener.onDateSelected(DateTime.now(), currentChoice);
                DateTimeSelectDialog.this.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimeSelectDialog.this.dismiss();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from now, so seconds and milliseconds come from the click time. For
                // example, a click at 10:15:42 with pickers at 08:30 gives the pager's date at
                // 08:30:42.
                DateTime selectedDate = DateTime.now()
                        .withDate(adapter.getDate(datePager.getCurrentItem()).toLocalDate())
                        .withHourOfDay(hourPicker.getValue())
                        .withMinuteOfHour(minutePicker.getValue());

                listener.onDateSelected(selectedDate, currentChoice);
                DateTimeSelectDialog.this.dismiss();
            }
        });
    }

    private void setUpDefaults(DateTime defaultDateTime, Choice defaultChoice) {
        if (defaultDateTime != null) {
            hourPicker.setValue(defaultDateTime.getHourOfDay());
            minutePicker.setValue(defaultDateTime.getMinuteOfHour());
            // The page index is the whole number of days from today to the default date, so a
            // default two days ahead selects page 2.
            int daysBetween = Days.daysBetween(new LocalDate(), new LocalDate(defaultDateTime)).getDays();
            datePager.setCurrentItem(daysBetween);
        } else {
            //default to the current time
            DateTime now = new DateTime();
            hourPicker.setValue(now.getHourOfDay());
            minutePicker.setValue(now.getMinuteOfHour());
        }

        // performClick runs the matching container handler, which sets the colours and sets
        // currentChoice again to the same value. A null choice leaves both options dimmed.
        currentChoice = defaultChoice;
        if (currentChoice == Choice.DepartAt) {
            departAtContainer.performClick();
        } else if (currentChoice == Choice.ArriveBy) {
            arriveByContainer.performClick();
        }
    }
}
