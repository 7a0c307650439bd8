/*
 * Shared fixed values: four key strings, two empty int arrays, a four-row table of three ints
 * each, and a one-entry port list.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

public final class AdConstants {
    public static final String[] adKeys = {"kk_ad_first", "kk_ad_second", "kk_ad_third", "kk_shuffle"};

    public static final int[] emptyIntsA = new int[0];

    public static final int[] emptyIntsB = new int[0];

    public static final int[][] configMatrix = {        {2, 1, 4},        {3, 0, 4},        {3, 1, 4},        {1, 0, 4},    };

    public static final int[] ports = {8082};
}
