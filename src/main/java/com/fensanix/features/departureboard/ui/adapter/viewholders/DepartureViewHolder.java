/*
 * Binds one StopVisit to a departure row: the line badge, a coloured departure time with a live
 * animation, the destination text, and a tap that opens the line's journey screen. setVisit is the
 * entry point and calls setDepartureTime. RecyclerView reuses holders, so each branch resets the
 * visibility and click state an earlier bind may have left behind.
 */
package com.fensanix.features.departureboard.ui.adapter.viewholders;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.api.StopVisit;
import com.fensanix.features.departureboard.DepartureBoardUtils;
import com.fensanix.features.linejourney.ui.activity.LineJourneyActivity;
import com.fensanix.features.lines.api.Line;
import com.fensanix.framework.util.ResourceExtKt;
import com.fensanix.moose.R;
import com.fensanix.moose.util.MooseTracker;
import com.fensanix.moose.view.LineTextView;

import java.util.ArrayList;
import java.util.Arrays;

public class DepartureViewHolder extends RecyclerView.ViewHolder {

    private final LineTextView lineText;
    private final TextView destination;
    private final TextView destinationFor;
    private final TextView visitTime;
    private final ImageView liveIcon;
    private final View journeyIndicator;

    /**
     * The views are looked up once here, so each bind only updates the stored references.
     */
    public DepartureViewHolder(View view) {
        super(view);
        lineText = (LineTextView)view.findViewById(R.id.line_text);
        destination = view.findViewById(R.id.destination);
        destinationFor = view.findViewById(R.id.destination_for);
        visitTime = view.findViewById(R.id.visit_time);
        liveIcon = view.findViewById(R.id.live_icon);
        journeyIndicator = view.findViewById(R.id.journey_indicator);
    }

    public void setVisit(final StopVisit visit, final String originalHref, boolean showWhiteIndicator, final boolean showRhombus) {
        // The badge takes a list, so the visit's single line is wrapped in a one-item list.
        lineText.setLines(new ArrayList<Line>(Arrays.asList(visit.getLine())));

        setDepartureTime(visit);

        // Whether the visit has a journey link decides if the row shows the indicator and responds
        // to taps.
        if (visit.getJourneyLink() != null) {
            journeyIndicator.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At tap time the link is read again from the captured visit rather than taken
                    // from bind time.
                    if (visit.getJourneyLink() != null) {
                        MooseTracker.tappedJourneySearch(itemView.getContext(), "", visit.getLine().getTitle(), false);
                        // The originalHref passed down by the adapter goes to the journey screen
                        // together with the link and the line.
                        view.getContext().startActivity(LineJourneyActivity.getIntent(view.getContext(), visit.getJourneyLink(), visit.getLine(), originalHref));
                    }
                }
            });

            itemView.setClickable(true);
        }
        else {
            journeyIndicator.setVisibility(View.INVISIBLE);

            // Clearing both the listener and clickability stops a recycled row from keeping the
            // tap handler of an earlier visit that had a link.
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }

        // A null name and an empty name are handled the same way: the destination view stays
        // visible with empty text, and only the label next to it is hidden.
        if (visit.getDestinationName() != null && !visit.getDestinationName().isEmpty()) {
            destination.setText(visit.getDestinationName());
            destination.setVisibility(View.VISIBLE);
            destinationFor.setVisibility(View.VISIBLE);
        }
        else {
            destination.setText("");
            destination.setVisibility(View.VISIBLE);
            destinationFor.setVisibility(View.GONE);
        }
    }

    private void setDepartureTime(StopVisit visit) {
        // Only the pair's first value, the time type, is read here to choose the styling.
        Pair<DepartureBoardUtils.VisitTimeType, ?> formattedDateAndType = DepartureBoardUtils.getFormattedDateAndType(itemView.getContext(), visit);

        int color;
        switch (formattedDateAndType.first) {
            case Expected:
                color = ResourceExtKt.resolveColor(R.attr.success_primary, itemView.getContext());
                liveIcon.setVisibility(View.VISIBLE);
                // Setting the resource again and selecting frame 0 starts each bind from the first
                // frame, instead of continuing from the frame a recycled row was on.
                liveIcon.setImageResource(R.drawable.ic_live_anim);
                Drawable drawable = liveIcon.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    AnimationDrawable liveAnim = (AnimationDrawable)(drawable);
                    liveAnim.selectDrawable(0);
                    // The start call is posted so it runs after the current bind returns, and the
                    // drawable is read again at that point.
                    liveIcon.post(new Runnable() {
                        @Override
                        public void run() {
                            ((AnimationDrawable) liveIcon.getDrawable()).start();
                        }
                    });
                }
                break;
            // Any time type other than Expected gets the base text colour and hides the live icon,
            // which undoes an earlier Expected bind.
            default:
                color = ResourceExtKt.resolveInt(R.attr.text_base1_primary, itemView.getContext());
                liveIcon.setVisibility(View.INVISIBLE);
                break;
        }

        visitTime.setTextColor(color);
        visitTime.setText(visit.getDisplayTime());
    }
}
