/*
 * Orders items by collated label, normalizing titles whose first character is not a Latin letter,
 * and breaks label ties by component name.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.text.Collator;
import java.util.Comparator;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.LabelNormalizer;

final class AppNameComparator2 implements Comparator {

	AppNameComparator2(SortOwner owner, Collator collator) {
		
		this.owner = owner;
		this.collator = collator;
	}
	@Override
	public final int compare(Object lhs, Object rhs) {
		// Labels that do not start with a Latin letter are normalized before comparing
		String title1 = ((ItemInfo) lhs).title.toString().trim();
		// A title that is empty after trimming compares as empty; "Zoom" is used as is, while "3D
		// Maps" or a title starting with a non-Latin letter goes through LabelNormalizer.
		String label1 = (title1.length() <= 0) ? "" : !title1.substring(0, 1).matches("[a-zA-Z]+") ? LabelNormalizer.getInstance().normalize(title1) : title1;
		String title2 = ((ItemInfo) rhs).title.toString().trim();
		String label2 = (title2.length() <= 0) ? "" : !title2.substring(0, 1).matches("[a-zA-Z]+") ? LabelNormalizer.getInstance().normalize(title2) : title2;
		int ret = this.collator.compare(label1, label2);
		// The tie-break casts to AppInfo, so both items must be AppInfo when their labels collate
		// equal.
		if (ret == 0)
			ret = ((AppInfo)lhs).componentName.compareTo(((AppInfo)rhs).componentName);
		return ret;
	}

	final SortOwner owner;
	final Collator collator;
}
