/*
 * Compares folder titles with the default locale's Collator; String.valueOf makes a null title
 * compare as the text null.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders a drawer page's folders by title, as the user's language sorts them.
 */
final class FolderComparator implements Comparator<FolderInfo> {
    final AppPage page;
    private final Collator collator = Collator.getInstance();

    FolderComparator(AppPage page) {
        this.page = page;
    }

    @Override
    public int compare(FolderInfo a, FolderInfo b) {
        return collator.compare(String.valueOf(a.title), String.valueOf(b.title));
    }
}
