/*
 * Preference that shows a seek bar with a percentage label. The value starts from the stored or
 * default setting and snaps to multiples of STEP while the bar moves. It reaches the change
 * listener as a string only when the user releases the bar.
 */
package com.norvemex.s10plus.launcher.s10lite.sidebar.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

public class SeekBarPreference extends
		Preference implements SeekBar.OnSeekBarChangeListener {

	private SeekBar seekBar;
	private TextView valueText;
	private Preference.OnPreferenceChangeListener changeListener;
    /**
     * This value is shown until a saved value is read or the user moves the bar.
     */
    int currentValue = 60;
	public static int MAX_PROGRESS = 100;
	public static int STEP = 5;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateView(ViewGroup view) {
		// The layout is inflated afresh on every build, so the bar and label are re-seeded from
		// currentValue, which lives on between builds.
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View seek = inflater.inflate(R.layout.slider_preference, null);
		valueText = (TextView) seek.findViewById(R.id.monitor_box);
		seekBar = (SeekBar) seek.findViewById(R.id.seek_bar);
		seekBar.setProgress(currentValue);
		valueText.setText(formatValueToText(currentValue));
		seekBar.setOnSeekBarChangeListener(this);
		return seek;
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return super.onGetDefaultValue(a, index);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// Reads the raw stored object by key instead of a typed getter, so a stored Integer or
		// String both parse through toString; a missing or unparsable value keeps the previous
		// currentValue.
		Object value = restorePersistedValue
				? getSharedPreferences().getAll().get(getKey()) : defaultValue;
		if (value != null) {
			try {
				currentValue = Integer.parseInt(value.toString());
			} catch (NumberFormatException e) {
				// keep the current value
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Snaps to the nearest STEP: 62 → 12.4 → 12 → 60, and 63 → 12.6 → 13 → 65. Only the value
		// and the label snap; the bar keeps its raw progress.
		this.currentValue = Math.round((float) progress / (float) STEP) * STEP;
		valueText.setText(formatValueToText(this.currentValue));
	}

	private String formatValueToText(int value) {
		return value + "%";
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// do nothing
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Reports once per drag, on release, with the snapped value as a string, e.g. "65".
		changeListener.onPreferenceChange(this, Integer.toString(currentValue));		
	}

	@Override
	public void setOnPreferenceChangeListener(OnPreferenceChangeListener onPreferenceChangeListener) {
		// Kept here because onStopTrackingTouch calls the listener directly; the super call still
		// registers it with the base class.
		this.changeListener = onPreferenceChangeListener;
		super.setOnPreferenceChangeListener(onPreferenceChangeListener);
	}
}
