package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Binding state the edit panel keeps for a page; it holds nothing yet.
 */
final class PageBinding {
}
