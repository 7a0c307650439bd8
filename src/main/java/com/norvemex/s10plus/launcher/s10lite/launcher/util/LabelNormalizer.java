/*
 * Lazily created singleton that turns labels into ASCII text. getSortKey trims the result for
 * sorting, while toSearchText keeps it untrimmed for matching.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.icu.text.Transliterator;

/**
 * Writes an app label in plain Latin letters (a Chinese label becomes its pinyin syllables, one
 * word each), so labels of any script sort, section and match a typed query like Latin ones.
 */
public final class LabelNormalizer implements SortKeyProvider {
    private static LabelNormalizer instance;
    private Transliterator transliterator;

    private LabelNormalizer() {
    }

    public static synchronized LabelNormalizer getInstance() {
        if (instance == null) {
            instance = new LabelNormalizer();
        }
        return instance;
    }

    /** The label in ASCII letters; a label that is ASCII already comes back as it is. */
    public synchronized String normalize(String label) {
        if (label == null) {
            return "";
        }
        // Any code unit of 128 or more sends the label through the transliterator; an empty label
        // passes this test and comes back empty.
        if (label.chars().allMatch(c -> c < 128)) {
            return label;
        }
        // The transliterator is built on the first non-ASCII label and then reused; both steps run
        // under the instance lock.
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Any-Latin; Latin-ASCII");
        }
        // The chain turns Han characters into pinyin and other scripts into Latin, then strips
        // accents, so "Café" becomes "Cafe".
        return transliterator.transliterate(label);
    }

    @Override
    public String getSortKey(String label) {
        return normalize(label).trim();
    }

    public String toSearchText(String label) {
        return normalize(label);
    }
}
