/*
 * Tests ProgramViewHolder, which shows a headed section of programs in a nested RecyclerView with
 * an optional see-more button. The holder is created once from its FACTORY, with callbacks that
 * record only see-more clicks and program clicks into clicks. Each test binds a ProgramListItem
 * built by item(), then reads the header, the button and the inner rows. rows() forces a measure
 * and layout first, because the nested list creates its row views only during layout.
 */
package com.dravono.apps.core.ui.adapter.program;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravono.apps.core.ui.adapter.exhibitor.ExhibitorItem;
import com.dravono.apps.core.ui.utils.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import resources.app.android.core.ui.R;
import resources.app.android.core.ui.theme.coloring.Coloring;

@RunWith(RobolectricTestRunner.class)
public class ProgramViewHolderTest {
    /**
     * One start time shared by every program and by the item, so the see-more label can be
     * predicted.
     */
    private static final ZonedDateTime START = ZonedDateTime.of(2025, 3, 14, 9, 30, 0, 0, ZoneOffset.UTC);
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> clicks = new ArrayList<>();
    /**
     * A bare FrameLayout serves as the parent when the holder's view is created.
     */
    private final ProgramViewHolder holder = ProgramViewHolder.FACTORY.create(new FrameLayout(context), new ProgramViewHolder.ProgramViewHolderCallbacks() {
        public void onSeeMoreClicked(ProgramListItem item) { clicks.add(item); }
        public void onProgramClick(Program program) { clicks.add(program); }
        public void onProgramLongClick(Program program) { }
        public void onProgramBound(Program program, List<Program> list, int position) { }
        public void onExhibitorBound(ExhibitorItem exhibitor, List<ExhibitorItem> list, int position) { }
        public void onExhibitorSelected(ExhibitorItem exhibitor, boolean isSelected) { }
        public void onExhibitorsEnd() { }
        public void onSeeMoreBound() { }
    });

    /**
     * Builds an item with one LIVE_STREAM program per title, no exhibitors, and the given header
     * and see-more flag.
     */
    private static ProgramListItem item(String header, boolean seeMore, String... titles) {
        List<Program> programs = new ArrayList<>();
        for (String title : titles) {
            programs.add(new Program(title, START, ProgramFormat.LIVE_STREAM));
        }
        return new ProgramListItem(header, programs, Collections.<ExhibitorItem>emptyList(), seeMore, START);
    }

    private <T extends View> T view(int id) {
        return holder.itemView.findViewById(id);
    }

    /** Titles of the inner list's rows, after a measure and layout of the holder's view. */
    private List<String> rows() {
        View root = holder.itemView;
        // An exact width of 480 pixels and an unbounded height, so the inner list can lay out all
        // of its rows.
        root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        RecyclerView list = view(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        // Only child views present after this layout are read, so rows removed by a rebind do not
        // show up.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsTheSectionAndReportsItsClicks() {
        ProgramListItem item = item("Day one", true, "Keynote", "Panel");
        holder.bind(item, new Coloring(Color.RED));

        assertEquals("Day one", ((TextView) view(R.id.header)).getText().toString());
        assertEquals(Arrays.asList("Keynote", "Panel"), rows());
        TextView seeMore = view(R.id.seeMoreButton);
        assertEquals(View.VISIBLE, seeMore.getVisibility());
        // The button text is the see_more string followed by the item's start in parentheses,
        // formatted by DateTimeFormatter.
        assertEquals(context.getString(R.string.see_more) + " (" + DateTimeFormatter.format(START, context) + ")", seeMore.getText().toString());
        // The Coloring's color becomes the button's background tint.
        assertEquals(Color.RED, seeMore.getBackgroundTintList().getDefaultColor());

        seeMore.performClick();
        ((RecyclerView) view(R.id.recyclerView)).getChildAt(1).performClick();
        assertEquals(Arrays.asList(item, item.getPrograms().get(1)), clicks);
    }

    @Test
    public void hidesWhatTheItemLacksAndRebindShowsOnlyTheNewItem() {
        // A null header and a false see-more flag hide both views.
        holder.bind(item(null, false, "Old one", "Old two"), new Coloring(Color.RED));
        assertEquals(View.GONE, view(R.id.header).getVisibility());
        assertEquals(View.GONE, view(R.id.seeMoreButton).getVisibility());
        assertEquals(Arrays.asList("Old one", "Old two"), rows());

        ProgramListItem next = item("Later", true, "New");
        // Rebinding must show both views again and replace the old rows rather than add to them.
        // The single recorded click shows that only the new item is reported.
        holder.bind(next, new Coloring(Color.BLUE));
        assertEquals(View.VISIBLE, view(R.id.header).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.seeMoreButton).getVisibility());
        assertEquals(Collections.singletonList("New"), rows());
        view(R.id.seeMoreButton).performClick();
        assertEquals(Collections.singletonList(next), clicks);
    }
}
