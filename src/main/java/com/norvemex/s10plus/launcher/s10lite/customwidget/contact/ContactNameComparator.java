/*
 * Orders ContactEntry objects by name with the default-locale Collator on trimmed names. Ties are
 * broken with String.compareTo on the raw names, so " Ann" and "Ann" tie under the collator and
 * then " Ann" sorts first, because a space is below 'A'.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.contact;

import java.text.Collator;
import java.util.Comparator;

final class ContactNameComparator
        implements Comparator {
    final ContactsSelectActivity activity;

    ContactNameComparator(ContactsSelectActivity csa) {
        this.activity = csa;
    }

    @Override
    public final int compare(Object object, Object object2) {
        ContactEntry ci = (ContactEntry) object;
        ContactEntry ci2 = (ContactEntry) object2;
        int result = 0;
        result = Collator.getInstance().compare(
                ci.getName().trim(), ci2.getName().trim());
        if (result == 0) {
            result = ci.getName().compareTo(ci2.getName());
        }
        return result;
    }
}
