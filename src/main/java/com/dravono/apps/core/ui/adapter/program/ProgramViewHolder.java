/*
 * Shows a ProgramListItem as a row with a header, a nested vertical list of programs and
 * exhibitors, and a see-more button. Every bind builds a fresh ProgramAdapter and passes this
 * holder to it as the adapter's callbacks. The holder then forwards each adapter event to the
 * ProgramViewHolderCallbacks it was built with. Those callbacks also receive onSeeMoreClicked with
 * the bound item. FACTORY.create inflates the holder_program layout and builds the holder.
 */
package com.dravono.apps.core.ui.adapter.program;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dravono.apps.core.ui.adapter.exhibitor.ExhibitorItem;
import com.dravono.apps.core.ui.base.recycler.RecyclerItemViewHolder;
import com.dravono.apps.core.ui.base.recycler.RecyclerUtils;
import com.dravono.apps.core.ui.utils.DateTimeFormatter;
import com.dravono.apps.core.ui.utils.ViewColors;
import com.dravono.apps.core.ui.utils.ViewUtils;
import com.dravono.apps.core.ui.utils.date.DateFormatStyle;
import com.dravono.apps.core.ui.widget.ButtonUnderlined;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import resources.app.android.core.ui.R;
import resources.app.android.core.ui.theme.coloring.Coloring;

public final class ProgramViewHolder extends RecyclerItemViewHolder<ProgramListItem> implements ProgramAdapter.ProgramAdapterCallbacks {
    public static final ProgramViewHolderFactory FACTORY = new ProgramViewHolderFactory(null);
    private final ProgramViewHolderCallbacks callbacks;
    private final TextView header;
    private final RecyclerView recyclerView;
    private final ButtonUnderlined seeMoreButton;

    /**
     * Widens the adapter callbacks, so one object can receive both the nested list's events and
     * the see-more clicks.
     */
    public interface ProgramViewHolderCallbacks extends ProgramAdapter.ProgramAdapterCallbacks {
        void onSeeMoreClicked(ProgramListItem programListItem);

        /**
         * Each static helper here calls the matching ProgramAdapterCallbacks default, so an
         * implementer of this interface gets the same default behaviour as one of the plain
         * adapter callbacks.
         */
        public static final class DefaultImpls {

            public static void onExhibitorsEnd(ProgramViewHolderCallbacks $this) {
                ProgramAdapter.ProgramAdapterCallbacks.DefaultImpls.onExhibitorsEnd($this);
            }

            public static void onSeeMoreBound(ProgramViewHolderCallbacks $this) {
                ProgramAdapter.ProgramAdapterCallbacks.DefaultImpls.onSeeMoreBound($this);
            }

            public static void onProgramClick(ProgramViewHolderCallbacks $this, Program program) {
                ProgramAdapter.ProgramAdapterCallbacks.DefaultImpls.onProgramClick($this, program);
            }
        }
    }

    public static final class ProgramViewHolderFactory {
        private ProgramViewHolderFactory() {
        }

        public ProgramViewHolderFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final ProgramViewHolder create(ViewGroup parent, ProgramViewHolderCallbacks callbacks) {
            return new ProgramViewHolder(ViewUtils.inflate(parent, R.layout.holder_program, false), callbacks, null);
        }
    }

    /**
     * The nested adapter only knows this holder, so each adapter callback here passes its
     * arguments through unchanged to the outer callbacks.
     */
    @Override
    public void onExhibitorBound(ExhibitorItem exhibitor, List<ExhibitorItem> list, int position) {
        this.callbacks.onExhibitorBound(exhibitor, list, position);
    }

    @Override
    public void onExhibitorsEnd() {
        this.callbacks.onExhibitorsEnd();
    }

    @Override
    public void onExhibitorSelected(ExhibitorItem exhibitor, boolean isSelected) {
        this.callbacks.onExhibitorSelected(exhibitor, isSelected);
    }

    @Override
    public void onProgramClick(Program program) {
        this.callbacks.onProgramClick(program);
    }

    @Override
    public void onProgramLongClick(Program program) {
        this.callbacks.onProgramLongClick(program);
    }

    @Override
    public void onProgramBound(Program program, List<Program> list, int position) {
        this.callbacks.onProgramBound(program, list, position);
    }

    private ProgramViewHolder(View itemView, ProgramViewHolderCallbacks callbacks) {
        super(itemView);
        this.callbacks = callbacks;
        // The layout must contain recyclerView, header and seeMoreButton. If it does not,
        // findViewById returns null and the calls below fail with a NullPointerException.
        this.recyclerView = itemView.findViewById(R.id.recyclerView);
        this.header = itemView.findViewById(R.id.header);
        this.seeMoreButton = itemView.findViewById(R.id.seeMoreButton);
        // A LinearLayoutManager built with only a context lays items out vertically.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(ViewUtils.getContext(this)));
        RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
        // Turning off change animations makes updated rows redraw in place instead of cross-fading
        // between their old and new content.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    public ProgramViewHolder(View view, ProgramViewHolderCallbacks programViewHolderCallbacks, DefaultConstructorMarker marker) {
        this(view, programViewHolderCallbacks);
    }

    @Override
    public void bind(ProgramListItem item, Coloring coloring) {
        super.bind(item, coloring);
        ViewUtils.setTextOrGone(this.header, item.getHeader());
        // A new adapter is built on every bind, so nothing from the previously bound item's list
        // carries over. The date style fixes how program dates inside the nested list are shown.
        ProgramAdapter adapter = new ProgramAdapter(this, DateFormatStyle.DATE_FULL_YEAR);
        this.recyclerView.setAdapter(adapter);
        RecyclerUtils.setItems(adapter, item.getPrograms(), true);
        adapter.setExhibitors(item.getExhibitors());
        adapter.setColoring(coloring);
        // A hidden button is GONE, so it takes no space in the layout.
        this.seeMoreButton.setVisibility(item.isSeeMoreVisible() ? View.VISIBLE : View.GONE);
        ViewColors.setTint(this.seeMoreButton, coloring.getPrimaryColor());
        // Builds the label from the see_more string, a space, then the item's start time in
        // parentheses. For example, a resource text "See more" gives "See more (" + formatted time
        // + ")".
        this.seeMoreButton.setText(ViewUtils.getContext(this).getString(R.string.see_more) + " (" + DateTimeFormatter.format(item.getStartTime(), ViewUtils.getContext(this)) + ")");
        // A new listener replaces the old one on each bind and captures this bind's item. A click
        // therefore always reports the item currently shown, even after the holder is recycled.
        this.seeMoreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                callbacks.onSeeMoreClicked(item);
            }
        });
    }

    @Override
    public void onSeeMoreBound() {
        this.callbacks.onSeeMoreBound();
    }
}
