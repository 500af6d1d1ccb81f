/*
 * One section of the program list: a header, its programs and exhibitors, whether its see-more
 * button shows, and a start time. Every field is set once in the constructor. Both lists are kept
 * as given, without a copy, so later changes to them show through here.
 */
package com.dravono.apps.core.ui.adapter.program;

import com.dravono.apps.core.ui.adapter.exhibitor.ExhibitorItem;

import org.threeten.bp.ZonedDateTime;

import java.util.List;

public final class ProgramListItem {
    private final String header;
    private final List<Program> programs;
    private final List<ExhibitorItem> exhibitors;
    private final boolean isSeeMoreVisible;
    private final ZonedDateTime startTime;

    public ProgramListItem(String header, List<Program> programs, List<ExhibitorItem> exhibitors, boolean isSeeMoreVisible, ZonedDateTime startTime) {
        this.header = header;
        this.programs = programs;
        this.exhibitors = exhibitors;
        this.isSeeMoreVisible = isSeeMoreVisible;
        this.startTime = startTime;
    }

    public final String getHeader() {
        return this.header;
    }

    public final List<Program> getPrograms() {
        return this.programs;
    }

    public final List<ExhibitorItem> getExhibitors() {
        return this.exhibitors;
    }

    public final boolean isSeeMoreVisible() {
        return this.isSeeMoreVisible;
    }

    public final ZonedDateTime getStartTime() {
        return this.startTime;
    }
}
