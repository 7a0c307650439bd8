/*
 * Constant holder built as an enum with no values; it exposes one mode value and keeps a private
 * array containing it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

enum ModeFlags {
	;

	public static final int MODE_DEFAULT = 1;

	private static final int modeValues[] = { MODE_DEFAULT };
}
