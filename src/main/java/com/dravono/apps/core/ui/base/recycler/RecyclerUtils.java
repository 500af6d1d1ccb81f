/*
 * Sets a ProgramAdapter's programs, then calls a full notifyDataSetChanged only when notify is
 * true. Pass false when a later call, such as setExhibitors, notifies anyway.
 */
package com.dravono.apps.core.ui.base.recycler;

import com.dravono.apps.core.ui.adapter.program.Program;
import com.dravono.apps.core.ui.adapter.program.ProgramAdapter;

import java.util.List;

public final class RecyclerUtils {
    private RecyclerUtils() {
    }

    public static final void setItems(ProgramAdapter adapter, List<Program> items, boolean notify) {
        adapter.setItems(items);
        if (notify) {
            adapter.notifyDataSetChanged();
        }
    }
}
