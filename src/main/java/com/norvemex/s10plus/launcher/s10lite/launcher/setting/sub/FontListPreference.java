/*
 * Offers a fixed set of font families in a single-choice dialog and stores the chosen family name.
 * The constructor builds one FontItem per family, using the family name as both title and
 * fileName. Opening the dialog looks up the stored name to preselect a row, hands the list to
 * FontListAdapter and FontListClickListener, and starts FontLoadTask. selectedIndex links those
 * steps, and onDialogClosed commits the row it points at.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.FontItem;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.FontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The font choice: a list of the system's font families, each title drawn in its own font. The
 * chosen family's name is stored; "default" is the system font.
 */
public class FontListPreference extends DialogPreference {
    private static final String[] FAMILIES = {"default", "sans-serif", "sans-serif-light", "sans-serif-condensed", "serif", "monospace"};

    List fonts = new ArrayList<FontItem>();
    List typefaceCache;
    Object adapter;
    boolean fontLoadOption = true;
    int selectedIndex = -1;

    public FontListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (String family : FAMILIES) {
            FontItem item = new FontItem();
            item.title = family;
            item.source = FontUtils.SOURCE_SYSTEM;
            item.style = "normal";
            item.fileName = family;
            fonts.add(item);
        }
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // With nothing stored, the lookup uses "default", the first row; if no row matches,
        // selectedIndex keeps its earlier value, which is -1 on the first opening.
        String current = getPersistedString("default");
        for (int i = 0; i < fonts.size(); i++) {
            if (((FontItem) fonts.get(i)).fileName.equals(current)) {
                selectedIndex = i;
            }
        }
        adapter = new FontListAdapter(this);
        builder.setSingleChoiceItems((FontListAdapter) adapter, selectedIndex, new FontListClickListener(this));
        builder.setPositiveButton(null, null);
        new FontLoadTask(this, (byte) 0).execute();
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // An index of -1 means no row is known, so nothing is stored; the change listener can
        // still veto a known row.
        if (positiveResult && selectedIndex >= 0) {
            String family = ((FontItem) fonts.get(selectedIndex)).fileName;
            if (callChangeListener(family)) {
                persistString(family);
            }
        }
    }
}
