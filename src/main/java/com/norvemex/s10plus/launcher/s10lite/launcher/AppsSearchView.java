/*
 * Provides a search panel, an edit field above a result list, and keeps the apps to search in
 * results. setApps copies the apps and sorts them by name, attaches a SearchResultsAdapter and
 * raises the keyboard. onFinishInflate finds the views, shrinks the field's left icon and attaches
 * a SearchTextWatcher. closeSearch empties both lists, hides the keyboard and asks the hosting
 * Launcher to close the panel.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppsSearchView extends LinearLayout {
    private EditText searchEdit;
    private ListView resultList;
    SearchResultsAdapter resultsAdapter;
    ArrayList<AppInfo> results;
    ArrayList<AppInfo> filteredApps;
    final Object lock;
    Context context;
    LayoutInflater inflater;

    public AppsSearchView(Context context) {
        this(context, null);
    }

    public AppsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.filteredApps = new ArrayList<>();
        this.lock = new Object();

        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Focus is requested first so the field has a window token to hide the keyboard from.
     */
    final void hideKeyboard() {
        final InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        searchEdit.requestFocus();
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    // clears the search state and closes the search view in the launcher
    static void closeSearch(AppsSearchView view) {
        // Acts only when the view lives in a Launcher. results is created by setApps, so this
        // expects setApps to have run first.
        if (view.context instanceof Launcher) {
            view.results.clear();
            view.filteredApps.clear();
            view.hideKeyboard();
            ((Launcher) view.context).closeAppsSearch();
        }
    }

    /**
     * Copies apps into results rather than keeping the caller's list, sorted with the model's name
     * comparator. Before the views are inflated only the data is updated; after that, the adapter
     * is created once and reused.
     */
    public final void setApps(List<AppInfo> apps) {
        if (results == null) {
            results = new ArrayList<>();
        }
        else {
            results.clear();
        }
        results.addAll(apps);
        Collections.sort(results, LauncherModel.getAppNameComparator());

        if (resultList != null) {
            if (resultsAdapter == null) {
                resultsAdapter = new SearchResultsAdapter(this);
            }
            resultList.setAdapter(resultsAdapter);
            final InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            searchEdit.requestFocus();
            inputMethodManager.showSoftInput(searchEdit, 0);
        }
    }

    @Override //LinearLayout
    protected void onFinishInflate() {
        searchEdit = (EditText)findViewById(R.id.apps_search_view_edit);
        resultList = (ListView)findViewById(R.id.apps_search_view_list);

        // Index 0 of getCompoundDrawables is the left drawable. Its bounds become the middle 60%
        // of its bitmap, so a 100 by 100 bitmap gets Rect(20, 20, 80, 80). A missing or non-bitmap
        // drawable throws, the exception is ignored, and the default bounds stay.
        Drawable d = searchEdit.getCompoundDrawables()[0];
        try {
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            Rect rect = new Rect((int) (bitmap.getWidth() * 0.2), (int) (bitmap.getHeight() * 0.2), (int) (bitmap.getWidth() * 0.8), (int) (bitmap.getHeight() * 0.8));
            d.setBounds(rect);
        } catch (Exception ex) {
        }

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        super.onFinishInflate();
    }
}
