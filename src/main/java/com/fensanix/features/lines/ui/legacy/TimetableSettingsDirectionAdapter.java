/*
 * Lists timetable directions as tappable rows and tracks one selected position. Binding colours
 * the selected row's label and arrow with the accent colour. A tap moves the selection, redraws
 * the old and new rows, then reports the new position. The list is kept as passed in, not copied,
 * and its order defines the positions reported.
 */
package com.fensanix.features.lines.ui.legacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.features.lines.DirectionObject;
import com.fensanix.framework.util.ResourceExtKt;
import com.fensanix.locales.LocaleExtKt;
import com.fensanix.moose.R;

import java.util.ArrayList;

/**
 * The directions offered in the TimetableSettingsDialog. The chosen direction is drawn in the
 * accent colour, the others in the normal colour, as the dialog does for its stops choice.
 */
public class TimetableSettingsDirectionAdapter extends RecyclerView.Adapter<TimetableSettingsDirectionAdapter.DirectionViewHolder>
{
	// Listen for a direction being chosen
	public interface Listener
	{
		/**
		 * Receives the adapter position of the newly chosen row, after both rows have been asked
		 * to redraw.
		 */
		void onDirectionChanged(int position);
	}

	private final ArrayList<DirectionObject> directions;
	private final Listener listener;
	private final int accentColour;
	private final int normalColour;
	/**
	 * Starts at the directionChoice passed to the constructor and is not checked against the list
	 * size, so a value outside the list leaves no row highlighted.
	 */
	private int selectedPosition;

	public TimetableSettingsDirectionAdapter(Context context, ArrayList<DirectionObject> directions, int directionChoice, Listener listener)
	{
		this.directions = directions;
		this.selectedPosition = directionChoice;
		this.listener = listener;

		// Both colours are resolved once from the given context's theme attributes, and every
		// later bind reuses them.
		accentColour = ResourceExtKt.resolveColor(R.attr.alt_accent_primary, context);
		normalColour = ResourceExtKt.resolveColor(R.attr.text_base1_tertiary, context);
	}

	@NonNull
	@Override
	public DirectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_date_time_picker_include_timetable_direction, parent, false);
		return new DirectionViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final DirectionViewHolder holder, int position)
	{
		int colour = position == selectedPosition ? accentColour : normalColour;

		holder.label.setText(LocaleExtKt.str(R.string.timetable_destination, directions.get(position).getDestination()));
		holder.label.setTextColor(colour);
		// The arrow takes the same colour as the label, so the two mark the choice together.
		holder.indicator.setImageDrawable(ResourceExtKt.getDrawable(holder.itemView.getContext(), R.drawable.ic_timetable_towards, colour));

		holder.container.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				int previous = selectedPosition;
				selectedPosition = holder.getAdapterPosition();
				// Both the old and new rows are rebound so that only one shows the accent colour;
				// notifying only the new row would leave two highlighted.
				notifyItemChanged(previous);
				notifyItemChanged(selectedPosition);

				// The listener runs after the redraw requests and gets the position now stored in
				// selectedPosition.
				listener.onDirectionChanged(selectedPosition);
			}
		});
	}

	@Override
	public int getItemCount()
	{
		return directions.size();
	}

	static class DirectionViewHolder extends RecyclerView.ViewHolder
	{
		final View container;
		final ImageView indicator;
		final TextView label;

		DirectionViewHolder(View itemView)
		{
			super(itemView);
			container = itemView.findViewById(R.id.direction_container);
			indicator = itemView.findViewById(R.id.direction_indicator);
			label = itemView.findViewById(R.id.direction_label);
		}
	}
}
