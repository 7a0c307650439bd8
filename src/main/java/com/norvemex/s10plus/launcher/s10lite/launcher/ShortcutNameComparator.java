/*
 * Sorts AppInfo items by trimmed title with the supplied Collator. Titles that do not start with
 * an ASCII letter are first passed through LabelNormalizer, and ties are broken by component name.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.text.Collator;
import java.util.Comparator;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.LabelNormalizer;

final class ShortcutNameComparator implements Comparator {

    ShortcutNameComparator(Collator collator) {
        super();
        mCollator = collator;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        AppInfo appinfo = (AppInfo) obj;
        AppInfo appinfo1 = (AppInfo) obj1;
        String s = appinfo.title.toString().trim();
        // Only the first character is tested, so "Maps" is compared as it is while "3D Viewer" is
        // normalized. An empty trimmed title compares as empty.
        if (s.length() == 0)
            s = "";
        else
            s = !s.substring(0, 1).matches("[a-zA-Z]+") ? LabelNormalizer.getInstance().normalize(s) : s;
        String s1 = appinfo1.title.toString().trim();
        if (s1.length() == 0) {
            s1 = "";
        } else if (!s1.substring(0, 1).matches("[a-zA-Z]+")) {
            s1 = LabelNormalizer.getInstance().normalize(s1);
        }
        int i = mCollator.compare(s, s1);
        if (i == 0)
            i = appinfo.componentName.compareTo(appinfo1.componentName);
        return i;
    }

    private final Collator mCollator;
}
