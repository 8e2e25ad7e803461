/*
 * A timetable settings dialog lets the user pick a direction, a day and whether to show major or
 * all stops, and reports the result through a listener when they confirm. The constructor inflates
 * the layout, resolves two colours, wires the click handlers, attaches the date pager adapter and
 * then applies the incoming defaults, in that order. The defaults step relies on the handlers and
 * colours already existing, because it selects the stops type by simulating a click. The
 * direction, stops and paged date are held in the dialog until Now or Done passes them to the
 * listener and dismisses the dialog.
 */
package com.fensanix.features.lines.ui.legacy;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fensanix.features.lines.DirectionObject;
import com.fensanix.framework.util.ResourceExtKt;
import com.fensanix.moose.R;
import com.fensanix.moose.di.MooseConstants;
import com.fensanix.moose.view.adapter.DateSelectAdapter;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class TimetableSettingsDialog extends AlertDialog
{
	// Listen for timetable settings changes
	public interface MooseDateSettingsDialogListener
	{
		/**
		 * Receives the chosen direction position, the day as a LocalDate and the stops filter;
		 * Cancel never calls it.
		 */
		void onTimetableSettingsChanged(int directionChoice, LocalDate date, StopsChoice stopsChoice);
	}

	public enum StopsChoice
	{
		Major,
		All
	}

	private RecyclerView directionList;
	private View directionListDivider;
	private View majorMinorStopsLayout;
	private View majorStopsContainer;
	private TextView majorStopsLabel;
	private ImageView majorStopsIndicator;
	private View minorStopsContainer;
	private TextView minorStopsLabel;
	private ImageView minorStopsIndicator;
	private View majorMinorStopsDivider;
	private ViewPager datePager;
	private View leftArrow;
	private View rightArrow;
	private Button nowButton;
	private Button cancelButton;
	private Button doneButton;
	/**
	 * Position in the direction list, seeded from the constructor argument and updated by the
	 * direction adapter's callback.
	 */
	private int currentDirectionChoice;
	/**
	 * Last selected filter, written by the two stops container click handlers.
	 */
	private StopsChoice stopsChoice;

	private DateSelectAdapter adapter;

	/**
	 * Resolved from theme attributes once in the constructor and reused by the stops handlers to
	 * mark the active and inactive choice.
	 */
	private int accentColour;
	private int normalColour;

	public TimetableSettingsDialog(Context context, int directionChoice, StopsChoice stopsChoice, LocalDate showDate, ArrayList<DirectionObject> directions, final MooseDateSettingsDialogListener listener)
	{
		super(context);

		// Inflated with no parent; setView at the end attaches it to the dialog.
		View v = View.inflate(context, R.layout.dialog_date_time_picker_timetable, null);
		bindViews(v);

		accentColour = ResourceExtKt.resolveColor(R.attr.alt_accent_primary, context);
		normalColour = ResourceExtKt.resolveColor(R.attr.text_base1_tertiary, context);

		setUpListeners(listener);
		setUpDateControl();
		// Must follow setUpListeners and the colour lookups, since it triggers the stops click
		// handlers that use both.
		setUpDefaults(context, showDate, stopsChoice, directions, directionChoice);

		setView(v);
	}

	private void bindViews(View view) {
		directionList = view.findViewById(R.id.direction_list);
		directionListDivider = view.findViewById(R.id.direction_list_divider);
		majorMinorStopsLayout = view.findViewById(R.id.major_minor_selection_container);
		majorStopsContainer = view.findViewById(R.id.major_stops_selection_container);
		majorStopsLabel = view.findViewById(R.id.major_stops);
		majorStopsIndicator = view.findViewById(R.id.major_stops_indicator);
		minorStopsContainer = view.findViewById(R.id.minor_stops_selection_container);
		minorStopsLabel = view.findViewById(R.id.minor_stops);
		minorStopsIndicator = view.findViewById(R.id.minor_stops_indicator);
		majorMinorStopsDivider = view.findViewById(R.id.major_minor_selection_divider);
		datePager = view.findViewById(R.id.date_settings_pager);
		leftArrow = view.findViewById(R.id.left_arrow);
		rightArrow = view.findViewById(R.id.right_arrow);
		nowButton = view.findViewById(R.id.now_button);
		cancelButton = view.findViewById(R.id.cancel_button);
		doneButton = view.findViewById(R.id.done_button);
	}

	private void setUpDateControl()
	{
		// Attached before setUpDefaults so the pager has pages when the initial item is set.
		adapter = new DateSelectAdapter(getContext(), true);
		datePager.setAdapter(adapter);
	}

	private void setUpListeners(final MooseDateSettingsDialogListener listener) {
		majorStopsContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set accent colour to active choice
				majorStopsLabel.setTextColor(accentColour);
				// Tints the label and its icon together so the selected option is drawn in the
				// accent colour.
				majorStopsIndicator.setImageDrawable(ResourceExtKt.getDrawable(v.getContext(), R.drawable.ic_timetable_major_stops, accentColour));

				// Set normal text colour to inactive choice
				minorStopsLabel.setTextColor(normalColour);
				minorStopsIndicator.setImageDrawable(ResourceExtKt.getDrawable(v.getContext(), R.drawable.ic_timetable_all_stops, normalColour));

				stopsChoice = StopsChoice.Major;
			}
		});

		minorStopsContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set accent colour to active choice
				minorStopsLabel.setTextColor(accentColour);
				minorStopsIndicator.setImageDrawable(ResourceExtKt.getDrawable(v.getContext(), R.drawable.ic_timetable_all_stops, accentColour));

				// Set normal text colour to inactive choice
				majorStopsLabel.setTextColor(normalColour);
				majorStopsIndicator.setImageDrawable(ResourceExtKt.getDrawable(v.getContext(), R.drawable.ic_timetable_major_stops, normalColour));

				stopsChoice = StopsChoice.All;
			}
		});

		leftArrow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Steps back one page; at page 0 the pager stays put.
				int newPage = datePager.getCurrentItem() - 1;

				if (newPage >= 0)
				{
					datePager.setCurrentItem(newPage);
				}

				// Hide 'now' button on home page. Otherwise show it.
				if (newPage == 1)
				{
					nowButton.setVisibility(View.INVISIBLE);
				}
				else
				{
					nowButton.setVisibility(View.VISIBLE);
				}
			}
		});

		rightArrow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Steps forward one page, but only while the new index is below the adapter's page
				// count.
				int newPage = datePager.getCurrentItem() + 1;

				if (newPage < adapter.getCount())
				{
					datePager.setCurrentItem(newPage);
				}

				// Hide 'now' button on home page. Otherwise show it.
				if (newPage == 1)
				{
					nowButton.setVisibility(View.INVISIBLE);
				}
				else
				{
					nowButton.setVisibility(View.VISIBLE);
				}
			}
		});

		nowButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Sends today's date rather than the paged date, along with the current direction
				// and stops choice.
				listener.onTimetableSettingsChanged(currentDirectionChoice, new LocalDate(), stopsChoice);

				dismiss();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Closes without notifying the listener, so nothing chosen in the dialog is
				// applied.
				dismiss();
			}
		});

		doneButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Reads the date of whichever page is showing and narrows it to a LocalDate before
				// reporting.
				DateTime currentStamp = adapter.getDate(datePager.getCurrentItem());

				listener.onTimetableSettingsChanged(currentDirectionChoice, new LocalDate(currentStamp), stopsChoice);

				dismiss();
			}
		});
	}

	private void setUpDefaults(Context context, LocalDate showDate, StopsChoice stopsChoice, ArrayList<DirectionObject> directions, int directionChoice)
	{
		currentDirectionChoice = directionChoice;

		// Calculate difference between days
		int daysDifference = Days.daysBetween(new LocalDate(), showDate).getDays();

		// Page index is the day offset plus one, so today lands on page 1 and two days ahead lands
		// on page 3.
		datePager.setCurrentItem(daysDifference + 1);

		// Hide 'now' button on today. Otherwise show it.
		if (daysDifference == 0)
		{
			nowButton.setVisibility(View.INVISIBLE);
		}
		else
		{
			nowButton.setVisibility(View.VISIBLE);
		}

		// Only offer a direction choice when there is more than one direction
		if (directions != null && directions.size() > 1)
		{
			// This local adapter shadows the date adapter field; only the direction list uses it.
			TimetableSettingsDirectionAdapter adapter = new TimetableSettingsDirectionAdapter(context, directions, directionChoice, new TimetableSettingsDirectionAdapter.Listener() {
				@Override
				public void onDirectionChanged(final int position) {
					currentDirectionChoice = position;
				}
			});
			this.directionList.setAdapter(adapter);
			this.directionList.setItemAnimator(new DefaultItemAnimator());
			this.directionList.setLayoutManager(new LinearLayoutManager(context));
			this.directionList.setVisibility(View.VISIBLE);
			this.directionListDivider.setVisibility(View.VISIBLE);
		}
		else
		{
			this.directionList.setVisibility(View.GONE);
			this.directionListDivider.setVisibility(View.GONE);
		}

		// Set here, then set again by whichever click handler runs below.
		this.stopsChoice = stopsChoice;

		// Select stops type
		if (stopsChoice == StopsChoice.Major)
		{
			// Reuses the click handler to apply colours and the choice instead of duplicating that
			// code.
			this.majorStopsContainer.performClick();
		}
		else
		{
			minorStopsContainer.performClick();
		}

		// A feature switch decides whether the stops selector is shown; the stops choice above is
		// applied either way.
		boolean shouldShowTimetableAllStopsFilterSwitch = MooseConstants.getTimetableAllSwitch();

		if (!shouldShowTimetableAllStopsFilterSwitch) {
			majorMinorStopsLayout.setVisibility(View.GONE);
			majorMinorStopsDivider.setVisibility(View.GONE);
		} else {
			majorMinorStopsLayout.setVisibility(View.VISIBLE);
			majorMinorStopsDivider.setVisibility(View.VISIBLE);
		}
	}
}
