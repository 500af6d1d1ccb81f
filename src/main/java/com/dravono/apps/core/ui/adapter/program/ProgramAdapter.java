/*
 * Adapter positions below items.size() are programs, and the rest are exhibitors offset by that
 * size; item type, holder creation and binding all follow this split. Listeners are attached once
 * per holder and read its current item on click, so a recycled holder reports what was last bound
 * to it. Every bind is reported through the callbacks, as are the last program and the last
 * exhibitor. Selected exhibitors live in a set that outlasts rebinding and is written back into
 * each check box.
 */
package com.dravono.apps.core.ui.adapter.program;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravono.apps.core.ui.adapter.exhibitor.ExhibitorItem;
import com.dravono.apps.core.ui.base.recycler.RecyclerItemViewHolder;
import com.dravono.apps.core.ui.utils.ViewUtils;
import com.dravono.apps.core.ui.utils.date.DateFormatStyle;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import resources.app.android.core.ui.R;
import resources.app.android.core.ui.theme.coloring.Coloring;

/**
 * One row per program, then one per exhibitor. Exhibitor rows are check boxes whose selection
 * this adapter keeps.
 */
public final class ProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PROGRAM = 0;
    private static final int TYPE_EXHIBITOR = 1;
    private final ProgramAdapterCallbacks callbacks;
    private final DateFormatStyle dateFormatStyle;
    /**
     * setExhibitors does not clear this set. ExhibitorItem defines no equals, so an exhibitor
     * counts as selected only while the same instance is bound again.
     */
    private final Set<ExhibitorItem> selectedExhibitors = new HashSet<>();
    private List<Program> items = CollectionsKt.emptyList();
    private List<ExhibitorItem> exhibitors = CollectionsKt.emptyList();
    /**
     * Null until setColoring is called, and passed to bind as it is.
     */
    private Coloring coloring;

    public interface ProgramAdapterCallbacks {
        /**
         * position is the index in the exhibitor list, not the adapter position. With 3 programs,
         * adapter position 5 reports 2.
         */
        void onExhibitorBound(ExhibitorItem exhibitor, List<ExhibitorItem> list, int position);

        void onExhibitorsEnd();

        void onExhibitorSelected(ExhibitorItem exhibitor, boolean isSelected);

        void onProgramClick(Program program);

        void onProgramLongClick(Program program);

        void onProgramBound(Program program, List<Program> list, int position);

        void onSeeMoreBound();

        /**
         * No-op bodies for three of the callbacks, which an implementation can delegate to when it
         * has nothing to do for them.
         */
        public static final class DefaultImpls {

            public static void onExhibitorsEnd(ProgramAdapterCallbacks $this) {
            }

            public static void onSeeMoreBound(ProgramAdapterCallbacks $this) {
            }

            public static void onProgramClick(ProgramAdapterCallbacks $this, Program program) {
            }
        }
    }

    public ProgramAdapter(ProgramAdapterCallbacks callbacks, DateFormatStyle dateFormatStyle) {
        this.callbacks = callbacks;
        this.dateFormatStyle = dateFormatStyle;
    }

    /**
     * Does not notify, so the RecyclerView keeps showing the old rows until the caller notifies.
     * RecyclerUtils.setItems does this when asked.
     */
    public final void setItems(List<Program> items) {
        this.items = items;
    }

    public final void setExhibitors(List<ExhibitorItem> exhibitors) {
        this.exhibitors = exhibitors;
        notifyDataSetChanged();
    }

    public final void setColoring(Coloring coloring) {
        this.coloring = coloring;
        // Rebinds every row so that each holder receives the new coloring.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 3 programs and 2 exhibitors there are 5 rows, and the exhibitors sit at positions 3
        // and 4.
        return this.items.size() + this.exhibitors.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < this.items.size() ? TYPE_PROGRAM : TYPE_EXHIBITOR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROGRAM) {
            // One holder serves whichever program is bound to it, so the listeners ask getItem at
            // click time.
            final RecyclerItemViewHolder<Program> holder = new RecyclerItemViewHolder<>(ViewUtils.inflate(parent, R.layout.holder_program_row, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View it) {
                    ProgramAdapter.this.callbacks.onProgramClick(holder.getItem());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public final boolean onLongClick(View it) {
                    ProgramAdapter.this.callbacks.onProgramLongClick(holder.getItem());
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            return holder;
        }
        // The layout's root must be a CheckBox, since both the listener and onBindViewHolder cast
        // itemView to one.
        final RecyclerItemViewHolder<ExhibitorItem> holder = new RecyclerItemViewHolder<>(ViewUtils.inflate(parent, R.layout.holder_exhibitor_row, false));
        // A click has already toggled the check box when the listener runs.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                boolean isSelected = ((CheckBox) it).isChecked();
                if (isSelected) {
                    ProgramAdapter.this.selectedExhibitors.add(holder.getItem());
                } else {
                    ProgramAdapter.this.selectedExhibitors.remove(holder.getItem());
                }
                ProgramAdapter.this.callbacks.onExhibitorSelected(holder.getItem(), isSelected);
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < this.items.size()) {
            Program program = this.items.get(position);
            ((RecyclerItemViewHolder<Program>) holder).bind(program, this.coloring);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(program.getTitle());
            // The locale decides the order and separators of the skeleton's fields, and the
            // pattern is looked up again on every bind. The time is passed as epoch millis, so it
            // shows in the device's time zone, not in the zone it carries.
            String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), this.dateFormatStyle.getSkeleton());
            ((TextView) holder.itemView.findViewById(R.id.startTime)).setText(DateFormat.format(pattern, program.getStartTime().toInstant().toEpochMilli()));
            this.callbacks.onProgramBound(program, this.items, position);
            // The section's see-more button follows its programs.
            if (position == this.items.size() - 1) {
                // Called again each time the last program is rebound, for example when it scrolls
                // back into view.
                this.callbacks.onSeeMoreBound();
            }
            return;
        }
        // With 3 programs, position 4 is exhibitor index 1.
        int index = position - this.items.size();
        ExhibitorItem exhibitor = this.exhibitors.get(index);
        ((RecyclerItemViewHolder<ExhibitorItem>) holder).bind(exhibitor, this.coloring);
        CheckBox checkBox = (CheckBox) holder.itemView;
        checkBox.setText(exhibitor.getName());
        // Set on every bind, so a recycled check box does not keep the previous row's state.
        // setChecked does not fire the click listener, so binding reports no selection.
        checkBox.setChecked(this.selectedExhibitors.contains(exhibitor));
        this.callbacks.onExhibitorBound(exhibitor, this.exhibitors, index);
        if (index == this.exhibitors.size() - 1) {
            // Like onSeeMoreBound, this fires again whenever the last exhibitor is rebound.
            this.callbacks.onExhibitorsEnd();
        }
    }
}
