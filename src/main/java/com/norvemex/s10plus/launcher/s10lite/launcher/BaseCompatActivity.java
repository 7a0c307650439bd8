/*
 * Gives every subclass a toolbar laid over its content. Both setContentView overloads set the
 * content first and then inflate base_compat_activity and add it at the top of the content area.
 * They then push the first content child down by the toolbar's height through its top margin and
 * install the toolbar as the support action bar. onOptionsItemSelected maps one menu id to the
 * back action.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvemex.s10plus.launcher.R;

public class BaseCompatActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Item id 16908332 runs onBackPressed, and the item is still passed to the superclass
        // afterwards.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Inflated with the decor view as root but not attached. addContentView attaches it after
        // the content, so it draws on top.
        View parent = LayoutInflater.from(this).inflate(R.layout.base_compat_activity, (ViewGroup)getWindow().getDecorView(), false);
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.TOP;
        addContentView(parent, layoutParam);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        int identifier;
        // View.getMinimumHeight needs API 16, so older versions use the support library's minimum
        // action-button height instead.
        if (Build.VERSION.SDK_INT >= 16) {
            identifier = toolbar.getMinimumHeight();
        }
        else {
            identifier = (int) getResources().getDimension(R.dimen.abc_action_button_min_height_material);
        }
        // The toolbar's parent is the content container, whose first child is the view set by
        // super.setContentView. The margin applies only when that child's params support margins,
        // and the height is added to any margin already there.
        View childAt = ((ViewGroup) parent.getParent()).getChildAt(0);
        if (childAt != null) {
            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
            if (layoutParams != null && (layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += identifier;
                childAt.setLayoutParams(layoutParams);
            }
        }
        setSupportActionBar(toolbar);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        View parent = LayoutInflater.from(this).inflate(R.layout.base_compat_activity, (ViewGroup)getWindow().getDecorView(), false);
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.TOP;
        addContentView(parent, layoutParam);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        int identifier;
        if (Build.VERSION.SDK_INT >= 16) {
            identifier = toolbar.getMinimumHeight();
        }
        else {
            identifier = (int) getResources().getDimension(R.dimen.abc_action_button_min_height_material);
        }
        View childAt = ((ViewGroup) parent.getParent()).getChildAt(0);
        if (childAt != null) {
            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
            if (layoutParams != null && (layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += identifier;
                childAt.setLayoutParams(layoutParams);
            }
        }
        setSupportActionBar(toolbar);
    }

}
