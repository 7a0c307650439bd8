/*
 * Base for sectioned list adapters. A SectionIndexer is handed in with setIndexer, and row views
 * call bindSectionHeader so that only the first row of each section carries a label. Subclasses
 * still implement the SectionIndexer methods themselves.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.list;

import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * A list adapter whose rows fall into sections; the first row of a section shows its name.
 */
public abstract class ListAdapterBase extends BaseAdapter implements SectionIndexer {
    private SectionIndexer indexer;

    public void setIndexer(SectionIndexer indexer) {
        this.indexer = indexer;
    }

    /** The section's name on the first row of a section, nothing on the others. */
    public void bindSectionHeader(TextView view, int row) {
        // Without an indexer the section is -1, so every row gets an empty label.
        int section = indexer == null ? -1 : indexer.getSectionForPosition(row);
        // If section 2 starts at row 10, row 10 shows section 2's name and rows 11 onward show an
        // empty label.
        if (section >= 0 && indexer.getPositionForSection(section) == row) {
            view.setText(String.valueOf(indexer.getSections()[section]));
        } else {
            view.setText("");
        }
    }
}
