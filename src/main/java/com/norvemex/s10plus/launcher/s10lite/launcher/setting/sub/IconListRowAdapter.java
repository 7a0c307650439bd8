/*
 * Builds IconListPreference dialog rows from the summary_listview_row layout using the
 * preference's parallel arrays. titles sets the count and text. icons, summaries and itemTags may
 * be null, but when present they must cover every position. Each row gets an icon background, a
 * title, a summary, a prime badge and a check mark on selectedIndex.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

final class IconListRowAdapter extends BaseAdapter {

    final IconListPreference preference;

    IconListRowAdapter(IconListPreference preference) {
        super();
        this.preference = preference;
    }

    private CharSequence getItemTitle(int position)
    { return preference.titles[position]; }

    @Override
    public final int getCount() { return preference.titles.length; }

    @Override
    public final Object getItem(int position) { return getItemTitle(position); }

    @Override
    public final long getItemId(int position) { return position; }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        // Fresh and reused rows share the same binding below, so every view state is reset for the
        // new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(preference.getContext()).
                inflate(R.layout.summary_listview_row, parent, false);
            row = convertView;
        } else row = convertView;

        ImageView icn = (ImageView) row.findViewById(R.id.iconId);
        TextView title = (TextView) row.findViewById(R.id.titleId);
        TextView summary = (TextView) row.findViewById(R.id.summaryId);
        CheckedTextView check = (CheckedTextView) row.findViewById(R.id.checkboxId);
        ImageView prime = (ImageView) row.findViewById(R.id.list_prime);
        // A layout without titleId returns the row with no binding.
        if (title != null) {
            // A null icons array hides the icon. A null entry removes any background left from the
            // row's earlier use.
            if (preference.icons == null) icn.setVisibility(View.GONE);
            else {
                if (preference.icons[position] != null) icn.setBackgroundDrawable(preference.icons[position]);
                else icn.setBackgroundDrawable(null);
            }
            title.setText(getItemTitle(position));

            // A null summaries array hides the summary. Otherwise VISIBLE is set again because a
            // reused row may have been hidden.
            if (preference.summaries == null) summary.setVisibility(View.GONE);
            else {
                summary.setVisibility(View.VISIBLE);
                summary.setText(preference.summaries[position]);
            }

            // Example: when locked with tags and showPrimeBadge set, the "isPrime" rows are
            // VISIBLE and the rest INVISIBLE. When locked without tags, INVISIBLE. When unlocked,
            // or showPrimeBadge clear, GONE.
            if (preference.primeLocked) {
                if (preference.itemTags != null) {
                    if (preference.itemTags[position] != null && preference.itemTags[position].equals("isPrime") && preference.showPrimeBadge)
                        prime.setVisibility(View.VISIBLE);
                    else if (preference.showPrimeBadge) prime.setVisibility(View.INVISIBLE);
                    else prime.setVisibility(View.GONE);
                } else prime.setVisibility(View.INVISIBLE);
            } else prime.setVisibility(View.GONE);

            // Exactly one row is checked when selectedIndex is in range, and none otherwise.
            check.setChecked(preference.selectedIndex == position);
        }
        return convertView;
    }
}
