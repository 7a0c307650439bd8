/*
 * Builds the rows of an IconListPreference2 choice dialog from the preference's parallel arrays.
 * titles sets the row count and text. icons, summaries and itemTags are optional, but when present
 * they must be at least as long as titles. Rows come from summary_listview_row2 and show the icon
 * as image content, plus title, summary, prime badge and a check mark on selectedIndex.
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

final class IconListPreference2Adapter extends BaseAdapter {

    final IconListPreference2 preference;

    IconListPreference2Adapter(IconListPreference2 preference) {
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

        // Both fresh and reused rows go through the same full rebinding below, so nothing carries
        // over from a row's earlier position.
        if (convertView == null) {
            convertView = LayoutInflater.from(preference.getContext()).
                inflate(R.layout.summary_listview_row2, parent, false);
            row = convertView;
        } else row = convertView;

        ImageView icn = (ImageView) row.findViewById(R.id.iconId);
        TextView title = (TextView) row.findViewById(R.id.titleId);
        TextView summary = (TextView) row.findViewById(R.id.summaryId);
        CheckedTextView check = (CheckedTextView) row.findViewById(R.id.checkboxId);
        ImageView prime = (ImageView) row.findViewById(R.id.list_prime);
        // Without a titleId view in the layout, the row is returned unbound.
        if (title != null) {
            if (preference.icons == null) icn.setVisibility(View.GONE);
            else {
                // The icon is set as image content, not as background; a null entry clears a
                // reused row's old icon.
                if (preference.icons[position] != null) icn.setImageDrawable(preference.icons[position]);
                else icn.setImageDrawable(null);
            }
            title.setText(getItemTitle(position));

            // A null summaries array hides the summary. Otherwise it is made visible again in case
            // a reused row was hidden.
            if (preference.summaries == null) summary.setVisibility(View.GONE);
            else {
                summary.setVisibility(View.VISIBLE);
                summary.setText(preference.summaries[position]);
            }

            // Example: when locked with tags and showPrimeBadge on, an "isPrime" row gives VISIBLE
            // and other rows INVISIBLE. When locked with no tags, INVISIBLE. When unlocked, or
            // locked with tags but showPrimeBadge off, GONE.
            if (preference.primeLocked) {
                if (preference.itemTags != null) {
                    if (preference.itemTags[position] != null && preference.itemTags[position].equals("isPrime") && preference.showPrimeBadge)
                        prime.setVisibility(View.VISIBLE);
                    else if (preference.showPrimeBadge) prime.setVisibility(View.INVISIBLE);
                    else prime.setVisibility(View.GONE);
                } else prime.setVisibility(View.INVISIBLE);
            } else prime.setVisibility(View.GONE);

            check.setChecked(preference.selectedIndex == position);
        }
        return convertView;
    }
}
