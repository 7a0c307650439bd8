/*
 * Orders AppInfo items for the group app picker through the LoadAppsTask's activity. Apps whose
 * componentName is in the activity's selectedComponents come before the others. Within each part,
 * titles are compared with the locale Collator, and equal titles fall back to the component name.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.text.Collator;
import java.util.Comparator;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.LabelNormalizer;

final class AppNameComparator implements Comparator {

    AppNameComparator(LoadAppsTask task) {
        this.task = task;
    }

    public final int compare(Object obj1, Object obj2) {
        obj1 = (AppInfo) obj1;
        obj2 = (AppInfo) obj2;

        // A null on either side compares as equal, so nulls keep no fixed position.
        if (obj1 == null || obj2 == null) {
            return 0;
        }

        Collator instance = Collator.getInstance();

        boolean obj1InSelectList = false;
        boolean obj2InSelectList = false;

        if (task.activity.selectedComponents != null && !task.activity.selectedComponents.isEmpty()) {
            if (task.activity.selectedComponents.indexOf(((AppInfo) obj1).componentName) >= 0) {
                obj1InSelectList = true;
            }

            if (task.activity.selectedComponents.indexOf(((AppInfo) obj2).componentName) >= 0) {
                obj2InSelectList = true;
            }
        }

        if (obj1InSelectList && !obj2InSelectList) {
            return -1;
        }
        if (obj2InSelectList && !obj1InSelectList) {
            return 1;
        }

        String str = ((AppInfo) obj1).title.toString().trim();
        if (str.length() == 0) {
            str = "";
        } else if (!str.substring(0, 1).matches("[a-zA-Z]+")) {
            str = LabelNormalizer.getInstance().getSortKey(str);
        }

        String charSequence = ((AppInfo) obj2).title.toString().trim();
        if (charSequence.length() == 0) {
            charSequence = "";
        } else if (!charSequence.substring(0, 1).matches("[a-zA-Z]+")) {
            charSequence = LabelNormalizer.getInstance().getSortKey(charSequence);
        }

        int result = instance.compare(str, charSequence);
        // Ties on the title are broken by component name, so two different apps with the same
        // label never compare as 0.
        if (result == 0) {
            result = ((AppInfo) obj1).componentName.compareTo(((AppInfo) obj2).componentName);
        }
        return result;

    }

    final LoadAppsTask task;

}
