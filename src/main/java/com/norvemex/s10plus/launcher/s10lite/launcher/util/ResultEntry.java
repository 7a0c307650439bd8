package com.norvemex.s10plus.launcher.s10lite.launcher.util;

/**
 * One entry a ResultSource finds.
 */
public class ResultEntry {
}
