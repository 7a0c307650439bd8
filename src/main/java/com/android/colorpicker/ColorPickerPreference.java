/*
 * Stores one colour int as a preference and shows it as a swatch in the row's widget area. A tap
 * runs onClick, which builds a dialog of palette swatches. Tapping a swatch runs pick, which
 * closes the dialog and, if the change listener accepts the colour, stores it, persists it and
 * rebinds the row. The dialog field links the two, so pick can only run after onClick has shown a
 * dialog.
 */
package com.android.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

/**
 * A colour setting: the row shows a swatch of the stored colour; a tap opens a palette of
 * swatches, and the picked colour is stored as an int.
 */
public class ColorPickerPreference extends Preference {
    /**
     * The colour that onBindView draws; setColor changes it without persisting it or asking the
     * change listener.
     */
    private int color;
    /**
     * 0 means unset, and onBindView then leaves the summary's colour alone, so a fully transparent
     * colour can never be applied.
     */
    private int summaryColor;
    private AlertDialog dialog;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.preference_color_swatch);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Used when the attribute is absent: 0xFFFFFFFF is opaque white.
        return a.getInt(index, 0xFFFFFFFF);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // The current field value is the fallback that getPersistedInt returns when nothing is
        // stored.
        color = restorePersistedValue ? getPersistedInt(color) : (Integer) defaultValue;
    }

    public int getColor() {
        return color;
    }

    public void setSummaryColor(int summaryColor) {
        this.summaryColor = summaryColor;
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ImageView swatch = (ImageView) view.findViewById(R.id.color_swatch);
        swatch.setImageDrawable(new ColorDrawable(color));
        TextView summary = (TextView) view.findViewById(android.R.id.summary);
        if (summary != null && summaryColor != 0) {
            summary.setTextColor(summaryColor);
        }
    }

    @Override
    protected void onClick() {
        // Each palette entry becomes a size-by-size swatch in one horizontal row, LinearLayout's
        // default orientation, so a long palette widens the dialog instead of wrapping.
        int[] palette = getContext().getResources().getIntArray(R.array.color_picker_palette);
        LinearLayout row = new LinearLayout(getContext());
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.color_swatch_size);
        for (final int swatchColor : palette) {
            ImageView swatch = new ImageView(getContext());
            swatch.setImageDrawable(new ColorDrawable(swatchColor));
            swatch.setOnClickListener(v -> pick(swatchColor));
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        // Kept so that pick can dismiss it.
        dialog = new AlertDialog.Builder(getContext()).setTitle(getTitle()).setView(row).show();
    }

    private void pick(int picked) {
        // Dismissed first, so the dialog also closes when the listener rejects the colour.
        dialog.dismiss();
        if (callChangeListener(picked)) {
            color = picked;
            persistInt(picked);
            // notifyChanged rebinds the row, so the swatch shows the new colour.
            notifyChanged();
        }
    }

    public void setColor(int color) {
        this.color = color;
        notifyChanged();
    }

    /** Opens the palette without a preference screen. */
    public void showDialog() {
        // Same dialog and same pick path as a tap on the row.
        onClick();
    }
}
