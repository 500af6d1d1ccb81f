/*
 * One program row: its title, start time and format. The superclass gets null, and getTitle
 * answers from this class's own field. ProgramAdapter shows the title and the start time.
 */
package com.dravono.apps.core.ui.adapter.program;

import org.threeten.bp.ZonedDateTime;

public final class Program extends ProgramItem {
    private final String title;
    private final ZonedDateTime startTime;
    private final ProgramFormat format;

    public Program(String title, ZonedDateTime startTime, ProgramFormat format) {
        super(null);
        this.title = title;
        this.startTime = startTime;
        this.format = format;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public final ZonedDateTime getStartTime() {
        return this.startTime;
    }

    public final ProgramFormat getFormat() {
        return this.format;
    }
}
