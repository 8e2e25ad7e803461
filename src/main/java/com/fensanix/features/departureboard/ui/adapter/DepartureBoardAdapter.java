/*
 * Feeds a RecyclerView with departure rows built from a list of StopVisit objects, with an
 * optional feedback row placed among them. setStopVisits sets the list and the feedback flag
 * together. getItemCount, getItemViewType and onBindViewHolder each work out the feedback row's
 * place from the list size and the fixed position 6, so the three must change together. Dismissing
 * the feedback row clears the flag and redraws every row.
 */
package com.fensanix.features.departureboard.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.api.StopVisit;
import com.fensanix.features.departureboard.ui.adapter.viewholders.DepartureViewHolder;
import com.fensanix.framework.util.ViewExtKt;
import com.fensanix.framework.util.feedback.viewholder.FeedbackViewHolder;
import com.fensanix.moose.R;
import com.fensanix.moose.di.MooseConstants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DepartureBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Adapter position of the feedback row once there are at least this many departures; shorter
     * lists put the feedback row last instead.
     */
    private static final int FEEDBACK_POSITION = 6;
    private static final int DEPARTURE = 0;
    private static final int FEEDBACK = 1;

    public boolean showRhombus;
    private List<StopVisit> stopVisits = new ArrayList<>();
    private boolean showFeedback = false;
    private String originalHref;

    public DepartureBoardAdapter() {
        // The rhombus flag is read once per adapter, so a later change to the constant is not
        // picked up.
        this.showRhombus = MooseConstants.getRhombusEnabled();
    }

    public void setStopVisits(ArrayList<StopVisit> stopVisits, boolean showFeedback) {
        // Keeps the caller's list itself, so later edits to it by the caller appear at the next
        // refresh.
        this.stopVisits = stopVisits;
        this.showFeedback = showFeedback;
        notifyDataSetChanged();
    }

    public void setOriginalHref(String originalHref) {
        this.originalHref = originalHref;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case DEPARTURE:
                View stopVisit = ViewExtKt.inflate(parent, R.layout.list_stop_visit, false);
                return new DepartureViewHolder(stopVisit);
            case FEEDBACK:
                View feedback = ViewExtKt.inflate(parent, R.layout.list_feedback, false);
                return new FeedbackViewHolder(feedback, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Clearing the flag removes the extra row from getItemCount, and the full
                        // refresh rebinds departures at their unshifted indexes.
                        showFeedback = false;
                        notifyDataSetChanged();
                        return Unit.INSTANCE;
                    }
                });
            default:
                throw new IllegalStateException("Could not find view type" + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (this.getItemViewType(position)) {
            case DEPARTURE:
                // Maps an adapter position to a list index. With 8 visits and feedback shown,
                // position 5 reads index 5, position 6 is the feedback row, and position 7 reads
                // index 6.
                int index = position;

                // Rows after the feedback row are shifted down by one
                if (showFeedback && stopVisits.size() > FEEDBACK_POSITION && (stopVisits.size() <= FEEDBACK_POSITION || position >= FEEDBACK_POSITION)) {
                    index--;
                }

                // With feedback shown, a row is flagged only when there are more than 6 visits,
                // and the flagged row is at position equal to the size, which is the last row
                // because the count is size plus one. Without feedback, the last departure is
                // flagged.
                boolean whiteIndicator = showFeedback ? stopVisits.size() > FEEDBACK_POSITION && (stopVisits.size()) == position : (stopVisits.size() - 1) == position;
                ((DepartureViewHolder)holder).setVisit(stopVisits.get(index), originalHref, whiteIndicator, showRhombus);
                break;
            case FEEDBACK:
                ((FeedbackViewHolder)holder).populate();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(!showFeedback) {
            return DEPARTURE;
        }
        // With 3 visits, departures fill positions 0 to 2 and feedback takes 3. With 8 visits,
        // feedback takes 6 and departures sit on both sides of it.
        if(stopVisits.size() >= FEEDBACK_POSITION) {
            return position == FEEDBACK_POSITION ? FEEDBACK : DEPARTURE;
        } else {
            return position < stopVisits.size() ? DEPARTURE : FEEDBACK;
        }
    }

    @Override
    public int getItemCount() {
        return stopVisits.size() + (showFeedback ? 1 : 0);
    }
}
