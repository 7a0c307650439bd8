/*
 * Replacement for the maker's search library: told when a RippleView's ripple has run.
 */
package com.example.search.view;

public interface OnRippleCompleteListener {
    void onComplete(RippleView view);
}
