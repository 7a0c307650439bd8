/*
 * Feeds typed text into TNineAppSearch: each text change stores the full text as the query and
 * restarts loader 0 with the search as callbacks, so results reload on every keystroke. The before
 * and after hooks do nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher2 implements TextWatcher {

	final TNineAppSearch search;

	SearchTextWatcher2(TNineAppSearch tninesearch) {
		search = tninesearch;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		search.query = charsequence.toString();
		search.loaderManager.restartLoader(0, null, search);
	}
}
