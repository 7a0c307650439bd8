package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.text.Collator;
import java.util.Comparator;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.LabelNormalizer;

final class AppNameComparator2 implements Comparator {

	AppNameComparator2(SortOwner paramSortOwner, Collator paramCollator) {
		
		this.owner = paramSortOwner;
		this.collator = paramCollator;
	}
	@Override
	public final int compare(Object paramKEInfo1, Object paramKEInfo2) {
		// Labels that do not start with a Latin letter are normalized before comparing
		String k = ((ItemInfo) paramKEInfo1).title.toString().trim();
		// Empty or blank titles compare as empty strings.
		String m = (k.length() <= 0) ? "" : !k.substring(0, 1).matches("[a-zA-Z]+") ? LabelNormalizer.getInstance().normalize(k) : k;
		String n = ((ItemInfo) paramKEInfo2).title.toString().trim();
		String str2 = (n.length() <= 0) ? "" : !n.substring(0, 1).matches("[a-zA-Z]+") ? LabelNormalizer.getInstance().normalize(n) : n;
		int ret = this.collator.compare(m, str2);
		// Equal labels are ordered by component name, which requires both items to be AppInfo.
		if (ret == 0)
			ret = ((AppInfo)paramKEInfo1).componentName.compareTo(((AppInfo)paramKEInfo2).componentName);
		return ret;
	}

	final SortOwner owner;
	final Collator collator;
}
