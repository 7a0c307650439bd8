/*
 * Runs the results adapter's filter on the trimmed query each time the search text changes.
 * Nothing is filtered until the view has a resultsAdapter.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {

    SearchTextWatcher(AppsSearchView view) {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        if (view.resultsAdapter != null) {
            // Each keystroke starts a new filter pass on the query with surrounding spaces
            // trimmed.
            view.resultsAdapter.getFilter().filter(String.valueOf(s).trim());
            new StringBuilder("keyword\uFF1A ").append(s);
        } else {
            new RuntimeException("must be call method setApps(...)");
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    final AppsSearchView view;

}
