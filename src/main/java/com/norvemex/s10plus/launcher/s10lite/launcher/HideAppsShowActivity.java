/*
 * Shows the launcher's hidden apps or private-folder apps in a paged grid, with the mode chosen by
 * the request code extra that onCreate reads. onCreate loads the saved semicolon-separated list
 * for that mode into packageList, shrinks the layout on small portrait screens, and calls
 * refreshView. refreshView filters SimpleHideAppsView and works out how many grid pages are
 * needed. When a result arrives, onActivityResult saves the new list, switches requestCode to the
 * matching mode and refreshes through updateAppList. A screen-off receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

import java.util.ArrayList;

public class HideAppsShowActivity extends Activity {

	/**
	 * Static and public, so it is shared by every instance; each onCreate overwrites it from
	 * LauncherSettings.
	 */
	public static boolean hideAppsEnabled = false;
	private SimpleHideAppsView hideAppsView;
	
	/**
	 * Packages actually shown in hidden-apps mode: the entries of packageList minus any whose
	 * package also appears in the excluded list.
	 */
	private ArrayList<String> hiddenPackages = new ArrayList<String>();
	ArrayList<ComponentName> componentList = new ArrayList<ComponentName>();
	
	/**
	 * Raw semicolon-separated list, taken from settings or from the last result; it is parsed
	 * again on every refreshView.
	 */
	String packageList;
	
	/**
	 * Mode selector: 0x03E9 means hidden packages and 0x03EA means private-folder components; any
	 * other value leaves the view unfiltered in refreshView.
	 */
	int requestCode = 0x03E9;
    
    private final BroadcastReceiver screenOffReceiver = new HideAppsReceiver(this);
    
    /**
     * Marks the screen as shown in settings before launching it; the request code travels as
     * extra_request_code, which onCreate reads and defaults to hidden-apps mode.
     */
    public static void start(Activity context, int requestCode) {
    	LauncherSettings.setHideAppsShown(context, true);
    	Intent intent = new Intent(context, HideAppsShowActivity.class);
    	intent.putExtra("extra_request_code", requestCode);
    	context.startActivity(intent);
    }
    
    private void updateAppList(String apps) {
    	packageList = apps;
    	refreshView(false);
    }
    
    /**
     * With deleteAction true only the filter is reapplied; false also recomputes page count and
     * padding and posts HideAppsDataRunnable.
     */
    private void refreshView(boolean deleteAction) {
    	switch (requestCode) {
			case 0x03E9:
				// Reuses the existing list, and recreates it if onDestroy has already nulled it.
				if (hiddenPackages == null)
					hiddenPackages = new ArrayList<String>();
				else
					hiddenPackages.clear();
				
				if (packageList != null) {
					ArrayList<ComponentName> shortcutList = null;
					// Excluded apps are loaded only when Launcher.excludeAppsEnabled is set;
					// otherwise no package is dropped.
					if (Launcher.excludeAppsEnabled)
						shortcutList = PackageUtils.toComponentNames(LauncherSettings.getExcludedApps(this));
					
					// Example: "a;;b;" splits into a, "" and b, because split drops trailing
					// empties; the empty entry is skipped, leaving two candidates.
					String[] packages = packageList.split(";");
					for (int i = 0; i < packages.length; i++) {
						if (!TextUtils.isEmpty(packages[i])) {
							// skip packages that are also in the excluded list
							boolean shortcut = false;
							if (shortcutList != null) {
								for (ComponentName cn : shortcutList) {
									if (TextUtils.equals(cn.getPackageName(), packages[i])) {
										shortcut = true;
										break;
									}
								}
							}
							if (!shortcut)
								hiddenPackages.add(packages[i]);
						}
					}
				}
				if (hideAppsView != null) {
					hideAppsView.filterByPackages(hiddenPackages);
				}
				break;
			case 0x03EA:
				// Private-folder mode keeps full component names rather than package names and
				// applies no exclusion filter.
				componentList = PackageUtils.toComponentNames(packageList);
				if (hideAppsView != null) {
					hideAppsView.filterByComponents(componentList);
				}
				break;
		}
    	
    	if (hideAppsView != null && !deleteAction) {
    		boolean landscape = hideAppsView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    		// Fallback for when the display query throws; 4.1 falls into the larger-screen branch,
    		// giving 4 rows.
    		float screenInches = 4.1f;
    		try {
    			Display display = ((Activity) hideAppsView.context).getWindowManager().getDefaultDisplay();
    			DisplayMetrics metrics = new DisplayMetrics();
    			display.getMetrics(metrics);
    			int densityDpi = metrics.densityDpi;
    			int width = display.getWidth();
    			int height = display.getHeight();
    			// Pixel diagonal divided by dpi gives inches; e.g. 1080x1920 at 480 dpi gives
    			// sqrt(4852800) ≈ 2203 px, or about 4.59 in.
    			screenInches = (float) Math.sqrt(height * height + width * width) / densityDpi;
    		} catch (Exception e) {}
    		
    		// grid size depends on the screen diagonal and the orientation
    		int rows = 3;
    		int columns;
    		// Under 4.1 in the grid is 3x3 in portrait or 2 rows by 4 in landscape; otherwise it
    		// has 4 rows with 4 columns in portrait or 3 in landscape.
    		if (screenInches < 4.1f) {
    			if (!landscape) {
    				columns = 3;
    			} else {
    				rows = 2;
    				columns = 4;
    			}
    		} else {
    			rows = 4;
    			if (landscape) {
    				columns = 3;
    			} else {
    				columns = 4;
    			}
    		}
    		// Float division before ceil counts a partial page: 17 apps on a 4x4 grid give 17/16 ≈
    		// 1.06, so 2 pages; no apps gives 0 pages.
    		hideAppsView.pageCount = (int) Math.ceil((float) hideAppsView.hiddenApps.size() / (columns * rows));
    		
    		int padding = hideAppsView.getResources().getDimensionPixelSize(R.dimen.apps_select_view_padding);
    		hideAppsView.setPadding(padding, padding, padding, padding);
    		hideAppsView.setPageSpacing(padding);
    		// The runnable is queued on the view and runs later on the UI thread, not inside this
    		// call.
    		hideAppsView.post(new HideAppsDataRunnable(hideAppsView));
    	}
    }
    
    /**
     * Public entry point that only refilters, skipping grid, padding and page recomputation.
     */
    public final void refresh() {
    	refreshView(true);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Canceled or empty results are ignored and the current list stays.
        if (resultCode == RESULT_OK && data != null) {
        	if (requestCode == 0x0021) {
        		// The mode is switched before updateAppList so that refreshView takes the
        		// hidden-apps branch.
        		this.requestCode = 0x03E9;
        		
        		ArrayList<String> resultList = data.getStringArrayListExtra("intent_key_apps");
                StringBuilder builder = new StringBuilder();

                // Each package gets a trailing ';', e.g. [a, b] becomes "a;b;", the same format
                // refreshView splits.
                for (String pack : resultList)
                    builder.append(pack).append(";");

                String apps = builder.toString();

                // A failed save is only logged; the screen still shows the new list.
                try {
                    LauncherSettings.setHiddenApps(this, apps);
                } catch (Exception e) {
                	e.printStackTrace();
                }
                
                updateAppList(apps);
        	}
        	else if (requestCode == 0x0045) {
        		this.requestCode = 0x03EA;
        		
        		// The private-folder result arrives as one already-joined string, which is stored
        		// and shown as is.
        		String apps = data.getStringExtra("intent_key_apps");
        		LauncherSettings.setPrivateFolderApps(this, apps);
        		updateAppList(apps);
        	}
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_apps_show_activity_layout);
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, intentFilter);
        
        requestCode = getIntent().getIntExtra("extra_request_code", 0x03E9);
        
        hideAppsEnabled = LauncherSettings.isHideAppsEnabled(this);
        
        hideAppsView = (SimpleHideAppsView) findViewById(R.id.hide_app_viewgroup);
        
        // Any orientation other than landscape, undefined included, is handled as portrait.
        boolean isPortrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        
        if (isPortrait) {
    		DisplayMetrics metrics = new DisplayMetrics();
    		Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            int densityDpi = metrics.densityDpi;

            int width = display.getWidth();
            int height = display.getHeight();
            float screenInches = (float) Math.sqrt(height * height + width * width) / densityDpi;
    		
            // Small portrait screens get a smaller title margin and a shorter grid height, both
            // taken from dimension resources.
            if (screenInches < 4.1f) {
	            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.hide_apps_linearlayout);
	            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
	            params.topMargin = getResources().getDimensionPixelSize(R.dimen.hide_app_title_height_small);
	            linearLayout.setLayoutParams(params);
	            
	            hideAppsView = (SimpleHideAppsView) findViewById(R.id.hide_app_viewgroup);
	            LinearLayout.LayoutParams hideAppViewParams = (LinearLayout.LayoutParams) hideAppsView.getLayoutParams();
	            hideAppViewParams.height = getResources().getDimensionPixelSize(R.dimen.hide_app_content_port_height_small);
	            hideAppsView.setLayoutParams(hideAppViewParams);
            }
        }
        
        switch (requestCode) {
        	case 0x03E9:
        		packageList = LauncherSettings.getHiddenApps(this);
        		break;
        	case 0x03EA:
        		((TextView) findViewById(R.id.hide_apps_show_title)).setText(R.string.editmode_private_folder_title);
        		packageList = LauncherSettings.getPrivateFolderApps(this);
        		break;
        }
        
        ((ImageView) findViewById(R.id.hide_app_edit_button)).setOnClickListener(new HideAppsEditClickListener(this));
        
        // The notify button is shown with its listener only in hidden-apps mode and is removed
        // from layout in private-folder mode.
        ImageView hiddenAppNotifyButton = (ImageView) findViewById(R.id.hide_app_notify_button);
        switch (requestCode) {
	    	case 0x03E9:
	        hiddenAppNotifyButton.setVisibility(View.VISIBLE);
	    		hiddenAppNotifyButton.setOnClickListener(new HideAppsNotifyClickListener(this));
	    		break;
	    	case 0x03EA:
        	hiddenAppNotifyButton.setVisibility(View.GONE);
	    		break;
        }
        
        // Initial draw runs with the full grid computation, not just the filter.
        refreshView(false);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering, such as the receiver not being registered, is
        // swallowed so teardown continues.
        try {
            unregisterReceiver(this.screenOffReceiver);
        } catch (Exception e) {}
        
        // The lists are emptied and nulled here; a later refreshView recreates hiddenPackages
        // before using it.
        hiddenPackages.clear();
        hiddenPackages = null;
        
        componentList.clear();
        componentList = null;
        
        hideAppsView.hiddenApps.clear();
    	hideAppsView.hiddenApps = null;
    	hideAppsView.removeAllViewsInLayout();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Launcher.handleActivityRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
