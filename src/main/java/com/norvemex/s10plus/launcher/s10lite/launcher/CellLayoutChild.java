/*
 * Gives a grid page two interchangeable names for emptying itself and two for counting its items,
 * each default forwarding to its partner so that whichever name a page overrides serves calls made
 * under either.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * A page of a paged grid: it can be emptied and tells how many items it holds. The pages name
 * these two jobs differently (clearPage or clear, getItemCount or getPageCount); each page
 * overrides one name of each pair and the other name leads to it.
 */
public interface CellLayoutChild {
    /**
     * A page must override clearPage or clear; with neither, the two defaults call each other
     * until the stack overflows, and the same holds for the counts.
     */
    default void clearPage() {
        clear();
    }

    default void clear() {
        clearPage();
    }

    default int getItemCount() {
        return getPageCount();
    }

    default int getPageCount() {
        return getItemCount();
    }
}
