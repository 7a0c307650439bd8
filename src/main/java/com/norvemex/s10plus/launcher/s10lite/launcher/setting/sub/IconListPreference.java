/*
 * Shows a ListPreference's entries in the app's own DialogBuilder list, with per-entry summaries,
 * icons and tags read from XML. The constructor loads those resources once. Each showListDialog
 * call refreshes the titles, the current index and the purchase lock, builds the list, and wires
 * item-click and cancel listeners that hold the builder. onDialogClosed commits selectedIndex
 * through setSelectedValue, so the change listener always gets a say. SavedState carries one value
 * string through a Parcel.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.ad.billing.BillingHelper;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;

/**
 * A list preference whose choices show an icon, a summary and, for pro choices tagged "isPrime",
 * a badge; while the pro features are not bought those choices start the purchase instead.
 */
public class IconListPreference extends ListPreference {
    CharSequence[] titles;
    CharSequence[] summaries;
    Drawable[] icons;
    String[] itemTags;
    /**
     * True only when the context is an Activity and BillingHelper reports no purchase; with any
     * other context nothing is locked.
     */
    boolean primeLocked;
    boolean showPrimeBadge;
    int selectedIndex = -1;

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconListPreference);
        // getTextArray gives null when the attribute is absent, so summaries may be null; icons
        // and itemTags likewise stay null when their resource id is 0.
        summaries = a.getTextArray(R.styleable.IconListPreference_entrySummaries);
        int iconsId = a.getResourceId(R.styleable.IconListPreference_entryIcons, 0);
        int tagsId = a.getResourceId(R.styleable.IconListPreference_entryTags, 0);
        showPrimeBadge = a.getBoolean(R.styleable.IconListPreference_showPrimeBadge, true);
        a.recycle();
        if (iconsId != 0) {
            // Every icon drawable is loaded here at construction, not when the list is shown.
            TypedArray array = context.getResources().obtainTypedArray(iconsId);
            icons = new Drawable[array.length()];
            for (int i = 0; i < icons.length; i++) {
                icons[i] = array.getDrawable(i);
            }
            array.recycle();
        }
        if (tagsId != 0) {
            itemTags = context.getResources().getStringArray(tagsId);
        }
    }

    /** Selects the value as if it was picked, telling the change listener first. */
    public void setSelectedValue(String value) {
        if (callChangeListener(value)) {
            setValue(value);
        }
    }

    @Override
    protected void showDialog(Bundle state) {
        showListDialog(new IconListAdapter(this), false);
    }

    /** The choices in a DialogBuilder list; this preference hears the dismissal and commits. */
    void showListDialog(BaseAdapter adapter, boolean second) {
        // The inherited "which button" must start as negative, as the platform dialog would set it.
        onClick(null, DialogInterface.BUTTON_NEGATIVE);
        // These are read again on every opening, so later changes to the entries, the stored value
        // or the purchase show up; findIndexOfValue gives -1 for a value that is not in the list.
        titles = getEntries();
        selectedIndex = findIndexOfValue(getValue());
        primeLocked = getContext() instanceof Activity && !BillingHelper.isPrime((Activity) getContext());
        DialogBuilder builder = new DialogBuilder(getContext());
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        // Only IconListPreference2 passes true, so the casts to it hold.
        if (second) {
            list.setOnItemClickListener(new IconListPreference2ItemClickListener((IconListPreference2) this, builder));
        } else {
            list.setOnItemClickListener(new IconListItemClickListener(this, builder));
        }
        builder.setListener(this);
        builder.setTitle(getDialogTitle()).setView(list)
                .setNegativeButton(R.string.cancel, second ? new IconListPreference2ClickListener((IconListPreference2) this, builder)
                        : new IconListClickListener(this, builder))
                .show();
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // An index of -1 means the stored value matched no entry, so nothing is committed.
        if (positiveResult && selectedIndex >= 0 && getEntryValues() != null) {
            setSelectedValue(getEntryValues()[selectedIndex].toString());
        }
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new IconListSavedStateCreator();
        String value;

        /**
         * Reads the fields in the order writeToParcel writes them: the superclass state first,
         * then the value.
         */
        public SavedState(Parcel source) {
            super(source);
            value = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
        }
    }
}
