/*
 * One-method contract for turning a label into a sort key; LabelNormalizer implements it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

/**
 * Gives the key a label sorts and is sectioned by.
 */
public interface SortKeyProvider {
    String getSortKey(String label);
}
