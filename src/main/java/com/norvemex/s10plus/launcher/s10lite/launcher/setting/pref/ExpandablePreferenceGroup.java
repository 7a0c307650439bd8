/*
 * A preference group that shows its children inline only while expanded, toggled by clicking its
 * row. isOnSameScreenAsChildren reports the expanded flag to the preference framework, and onClick
 * flips that flag and asks for the hierarchy to be rebuilt. onBindView draws an up or down arrow
 * to match and keeps the row view weakly, so that after expanding the group can find its enclosing
 * ListView and scroll to itself.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.PreferenceGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;

import java.lang.ref.WeakReference;

public class ExpandablePreferenceGroup extends PreferenceGroup {
    /**
     * Weak, so the group does not keep a recycled row view alive.
     */
    private WeakReference<View> viewRef;
    private boolean expandedByDefault;
    private boolean expanded;

    public ExpandablePreferenceGroup(Context context) {
        super(context, null);
        TypedArray array = context.obtainStyledAttributes(null,
                R.styleable.ExpandablePreferenceGroup);
        this.expandedByDefault = array.getBoolean(0, true);
        array.recycle();
        this.setLayoutResource(R.layout.preference_expandable);
    }

    /**
     * The framework lists a group's children under it only when this returns true, so a collapsed
     * group hides them.
     */
    protected boolean isOnSameScreenAsChildren() {
        return this.expanded;
    }

    protected void onBindView(View view) {
        this.viewRef = new WeakReference(view);
        super.onBindView(view);
        ImageView expanderIcon = (ImageView) view.findViewById(R.id.expander);
        if (expanderIcon != null) {
            expanderIcon.setImageResource(this.expanded ? R.drawable.ic_action_arrow_up : R.drawable.ic_action_arrow_down);
        }
    }

    protected void onClick() {
        super.onClick();

        this.expanded = !this.expanded;
        // Asks the framework to rebuild the list so the children appear or disappear with the new
        // state.
        this.notifyHierarchyChanged();
        if (this.expanded && this.viewRef != null) {
            // Find the enclosing list and scroll this group into view once expanded
            Object parent = this.viewRef.get();
            ListView list = null;
            while (parent != null) {
                if (parent instanceof ListView) {
                    list = (ListView) parent;
                    break;
                }
                parent = ((View) parent).getParent();
            }

            if (list != null) {
                // getPositionForView gives -1 when the row is no longer in the list, and that is
                // clamped to the first position. The scroll is posted 100 ms later instead of
                // running inside the click.
                int position = Math.max(0, list.getPositionForView(this.viewRef.get()));
                list.postDelayed(new ScrollToPositionTask(this, list, position), 100L);
            }
        }

    }
}
