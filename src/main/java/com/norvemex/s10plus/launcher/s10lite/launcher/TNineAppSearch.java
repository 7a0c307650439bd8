/*
 * Shows a numeric keypad search panel for launcher apps over a blurred slice of the wallpaper.
 * Keypad buttons become synthetic key-down events on the input field, whose text changes go to a
 * SearchTextWatcher2. The back button clears both the text and the launcher's search. Results come
 * from an AppSearchLoader (id 0 in the launcher's LoaderManager) built from the query field, and
 * onLoadFinished hands them to the SearchResultAdapter behind the grid. Everything is wired in
 * onFinishInflate, which needs the context to be a Launcher and the wallpaper to be a
 * BitmapDrawable.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.LoaderManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Loader;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.blurfilter.BlurFilter;

import java.util.ArrayList;

public class TNineAppSearch extends RelativeLayout  implements LoaderManager.LoaderCallbacks, View.OnClickListener {

	private ImageButton buttonOne;
	
	private ImageButton buttonTwo;
	
	private ImageButton buttonThree;
	
	private ImageButton buttonFour;
	
	private ImageButton buttonFive;
	
	private ImageButton buttonSix;
	
	private ImageButton buttonSeven;
	
	private ImageButton buttonEight;
	
	private ImageButton buttonNine;
	
	private ImageButton buttonZero;
	
	private ImageButton buttonBack;
	
	private ImageButton buttonDelete;
	
	private EditText inputField;
	
	private GridView resultGrid;
	
	/**
	 * Search text copied into each new AppSearchLoader; starts empty.
	 */
	String query = "";
	
	LoaderManager loaderManager;
	
	Launcher launcher;
	
	
	private SearchResultAdapter adapter;

	
    public TNineAppSearch(Context context) {
		super(context);

	}

	public TNineAppSearch(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public TNineAppSearch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public TNineAppSearch(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);

	}
	
	/**
	 * Sends only a key-down event, straight to the field's onKeyDown, so the EditText handles it
	 * as a typed digit or, for KEYCODE_DEL, a deletion.
	 */
	private void pressKey(int keyID) {
		KeyEvent tnineEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyID);
		
		inputField.onKeyDown(keyID, tnineEvent);
	}
	
	/**
	 * Maps each keypad button id to a key code; ids not listed are ignored.
	 */
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.tnine_one:
			pressKey(KeyEvent.KEYCODE_1);
			break;
		case R.id.tnine_two:
			pressKey(KeyEvent.KEYCODE_2);
			break;
		case R.id.tnine_three:
			pressKey(KeyEvent.KEYCODE_3);
			break;
		case R.id.tnine_four:
			pressKey(KeyEvent.KEYCODE_4);
			break;
		case R.id.tnine_five:
			pressKey(KeyEvent.KEYCODE_5);
			break;
		case R.id.tnine_six:
			pressKey(KeyEvent.KEYCODE_6);
			break;
		case R.id.tnine_seven:
			pressKey(KeyEvent.KEYCODE_7);
			break;
		case R.id.tnine_eight:
			pressKey(KeyEvent.KEYCODE_8);
			break;
		case R.id.tnine_nine:
			pressKey(KeyEvent.KEYCODE_9);
			break;
		case R.id.tnine_zero:
			pressKey(KeyEvent.KEYCODE_0);
			break;
		case R.id.tnine_delete:
			pressKey(KeyEvent.KEYCODE_DEL);
			break;
		case R.id.tnine_back:
			inputField.setText("");
			launcher.clearSearch();
			break;
		}
	}
	
	/**
	 * Copies the current query into the loader at creation time, with the launcher as its context.
	 */
	public Loader<ArrayList<AppInfo>> onCreateLoader(int id, Bundle args) {
		final AppSearchLoader appSearchLoader;
		appSearchLoader = new AppSearchLoader(launcher);
		appSearchLoader.query = query;
		return appSearchLoader;
	}
	
	protected void onFinishInflate() {
		super.onFinishInflate();
		
	    // The cast requires this view to be inflated inside a Launcher.
	    launcher = (Launcher) getContext();
		WallpaperManager wm = WallpaperManager.getInstance(launcher);
		DisplayMetrics matrix = new DisplayMetrics();
		Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(matrix);
		Bitmap wallBitmap = ((BitmapDrawable) wm.getDrawable()).getBitmap();
		// Splits the extra wallpaper width evenly over workspace pages with integer division,
		// counting one page when the workspace is missing or empty; for example, (1440 - 720) / 2
		// = 360, so page 1 starts at left 360.
		float pageWidth = Math.max(0, (wallBitmap.getWidth() - matrix.widthPixels) / (launcher.workspace == null || 
				launcher.workspace.getChildCount() == 0 ? 1 : launcher.workspace.getChildCount()));
		int left = (int) (pageWidth * (launcher.workspace == null || launcher.workspace.getCurrentPage() == 0 ? 0 : launcher.workspace.getCurrentPage()));
		
		// Width and height are clamped so the crop stays inside the bitmap; with left 360 and a
		// 720-wide screen the crop stays 720 wide, because 1080 fits in 1440.
		int screenWidth = (matrix.widthPixels + left) <= wallBitmap.getWidth() ? matrix.widthPixels : wallBitmap.getWidth() - left;
		int screenHeight = matrix.heightPixels <= wallBitmap.getHeight() ? matrix.heightPixels : wallBitmap.getHeight();
		
		if ( !wallBitmap.isRecycled() ) {
			wallBitmap = Bitmap.createBitmap(wallBitmap, left, 0, screenWidth, screenHeight);
			// Draws the crop at one sixteenth scale, so a 720 by 1280 crop becomes 45 by 80
			// pixels, which BlurFilter then blurs for use as the background.
			Bitmap mBitmap = Bitmap.createBitmap((int)(wallBitmap.getWidth() / 16f),
	                (int)(wallBitmap.getHeight() / 16f), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(mBitmap);
	        canvas.translate(-getLeft() / 16f, -getTop() / 16f);

	        canvas.scale(1f / 16f, 1f / 16f);
	        Paint paint = new Paint();
	        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
	        canvas.drawBitmap(wallBitmap, 0, 0, paint);
	        Bitmap bluredBitmap = BlurFilter.blur(mBitmap, 2);
			Resources resources = getResources();
			BitmapDrawable bd = new BitmapDrawable(resources, bluredBitmap);
			setBackgroundDrawable(bd);

			// Asks the wallpaper manager to drop its loaded wallpaper, ignoring any exception.
			try {
				wm.forgetLoadedWallpaper();
			} catch (Exception e) {}
		}
		loaderManager = launcher.getLoaderManager();

		// forceLoad makes the loader begin a load right away.
		loaderManager.initLoader(0, null, this).forceLoad();
		
		buttonOne = (ImageButton) findViewById(R.id.tnine_one);
		
		buttonTwo = (ImageButton) findViewById(R.id.tnine_two);
		
		buttonThree = (ImageButton) findViewById(R.id.tnine_three);
		
		buttonFour = (ImageButton) findViewById(R.id.tnine_four);
		
		buttonFive = (ImageButton) findViewById(R.id.tnine_five);
		
		buttonSix = (ImageButton) findViewById(R.id.tnine_six);
		
		buttonSeven = (ImageButton) findViewById(R.id.tnine_seven);
		
		buttonEight = (ImageButton) findViewById(R.id.tnine_eight);
		
		buttonNine = (ImageButton) findViewById(R.id.tnine_nine);
		
		buttonZero = (ImageButton) findViewById(R.id.tnine_zero);
		
		buttonBack = (ImageButton) findViewById(R.id.tnine_back);
		
		buttonDelete = (ImageButton) findViewById(R.id.tnine_delete);
		
		buttonBack = (ImageButton) findViewById(R.id.tnine_back);
		
		buttonDelete = (ImageButton) findViewById(R.id.tnine_delete);
		
		inputField = (EditText) findViewById(R.id.tnine_input_text);
		
		resultGrid = (GridView) findViewById(R.id.tnine_gridview);
		
		buttonOne.setOnClickListener(this);
		
		buttonTwo.setOnClickListener(this);
		
		buttonThree.setOnClickListener(this);
		
		buttonFour.setOnClickListener(this);
		
		buttonFive.setOnClickListener(this);
		
		buttonSix.setOnClickListener(this);
		
		buttonSeven.setOnClickListener(this);
		
		buttonEight.setOnClickListener(this);
		
		buttonNine.setOnClickListener(this);
		
		buttonZero.setOnClickListener(this);
		
		buttonDelete.setOnClickListener(this);
		
		buttonBack.setOnClickListener(this);
		
		inputField.addTextChangedListener(new SearchTextWatcher2(this));
		
        ArrayList<AppInfo> results = launcher.allApps;
        Context searchContext = getContext();
        // The adapter is created after the loader is started, which is why onLoadFinished checks
        // for it before use.
        adapter = new SearchResultAdapter(this, searchContext);
        resultGrid.setAdapter(adapter);
        resultGrid.setOnItemClickListener(new SearchResultClickListener(this));
		
    }
	@Override
	public void onLoadFinished(Loader loader, Object results) {
		ArrayList<AppInfo> apps = ((ArrayList<AppInfo>) results);
        if (this.adapter != null)
        {
            this.adapter.setItems(apps);
            this.adapter.notifyDataSetChanged();
        }
		
	}
	@Override
	public void onLoaderReset(Loader loader) {
		// On reset, the same loader is started again instead of being released.
		loader.startLoading();
		
	}
}
