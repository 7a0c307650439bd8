/*
 * A ListPreference whose dialog is built with the app's DialogBuilder around a plain ListView
 * instead of the framework dialog. showDialog checks the entries and values arrays and finds the
 * current value's index to preselect. It then wires a MaterialListAdapter, a row click listener
 * and a cancel listener to this preference. The builder is kept in a package-visible field and
 * replaced on every showDialog call.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;

public class MaterialListPreference extends ListPreference {
	/**
	 * The context given at construction feeds the DialogBuilder, while the ListView uses
	 * getContext().
	 */
	private Context context;

	public MaterialListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
	}


	public MaterialListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public MaterialListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MaterialListPreference(Context context) {
		super(context);
		this.context = context;
	}
	
	DialogBuilder dialogBuilder;

	@Override
	protected void showDialog(Bundle state) {
		// Fails at once when either array is missing, as the framework ListPreference does.
		if (getEntries() == null || getEntryValues() == null) throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");

		dialogBuilder = new DialogBuilder(context);
		// findIndexOfValue returns -1 when the value is null or not in entryValues, so no row
		// starts preselected.
		int preselect = findIndexOfValue(getValue());
		MaterialListAdapter adapter = new MaterialListAdapter(this, preselect);
		ListView listView = new ListView(getContext());
		listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listView.setAdapter(adapter);
		// A divider height of 0 removes the lines between rows.
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(new MaterialListItemClickListener(this));

		dialogBuilder.setListener(this);
		dialogBuilder.setTitle(getDialogTitle())
			.setMessage(getDialogMessage())
			.setView(listView)
			.setNegativeButton(R.string.cancel, new MaterialListCancelListener(this))
			.show();
	}

	/** Opens the change listener to this package's row listener. */
	@Override
	protected boolean callChangeListener(Object newValue) {
		return super.callChangeListener(newValue);
	}
}
