/*
 * Displays an open launcher folder over the drag layer and keeps its item views, their order and
 * their database rows in step with the bound FolderInfo. fromXml picks one of two layouts and
 * records the choice in the static sMaterialLayout, which every instance then reads: the material
 * layout places items in a FolderPagedView addressed by rank, the classic one in a single
 * CellLayout grid addressed by cell. After inflation and onFinishInflate, callers supply the
 * folder icon and drag controller, then bind builds the views before animateOpen runs;
 * animateOpen, onCloseComplete and bindCellOrPreview all call into mDragController, so
 * setDragController must come first. Dragging starts in onLongClick, which removes the item's
 * view, hover timers in onDragOver reorder items or flip pages, and onDrop and onDropCompleted put
 * the item back and persist the order through LauncherModel. getItemViews serves a cached view
 * list that every change must mark stale through mFolderItemsChanged.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.widget.AutoScrollHelper;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.charging.ads.AdManager;
import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.ad.AdBitmapTarget;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.folder.FolderAnimHelper;
import com.norvemex.s10plus.launcher.s10lite.launcher.folder.FolderPagedView;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.LockUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.SimpleSpinner;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.SimpleSpinnerAdapter;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.SimpleSpinnerItem;
import com.liblauncher.prefs.PrefsHelper;
import com.reveal.widget.RevealBackgroundView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Serves as the drag source for its own items through onLongClick and onDropCompleted, and as a
 * drop target while open; its FolderListener callbacks onAdd and onItemChanged keep the views in
 * step when the bound FolderInfo gains or loses items.
 */
public class Folder extends RevealBackgroundView implements View.OnClickListener, View.OnFocusChangeListener,
		View.OnLongClickListener, TextView.OnEditorActionListener, DragObject, DropTarget, FolderListener {
	private static final String TAG = "Launcher.Folder";

	// ===== HOVER STATES
	private static final int HOVER_NONE = 0;
	/**
	 * mItemHoverState becomes HOVER_ITEM when the classic drag target cell changes and HOVER_NONE
	 * when it stays put; mSpringHoverState becomes HOVER_SPRING once a drag has been handed to the
	 * drawer, so onDragOver hands it over only once until onDragExit resets both.
	 */
	private static final int HOVER_ITEM = 1;
	private static final int HOVER_SPRING = 2;

	/**
	 * Action ids for the entries bind puts into the menu spinner; the label of the ADD_COVER entry
	 * depends on whether the folder is a cover.
	 */
	protected static final int ADD_APP = 0;
	protected static final int SORT_APP = 1;
	protected static final int ADD_COVER = 2;

	/**
	 * Loaded from resources by the first constructor that finds them null and then shared by every
	 * folder; bind compares FOLDER_NAME with the title so a folder still carrying the default name
	 * shows an empty name field, and finishRename puts HINT_TEXT back as the hint.
	 */
	private static String FOLDER_NAME;
	private static String HINT_TEXT;
	/**
	 * Static and therefore shared by every instance: fromXml rewrites it on each inflation before
	 * the constructor runs, and the measuring, layout, animation and drag code of every Folder
	 * branches on its latest value.
	 */
	private static boolean sMaterialLayout = true;
	/**
	 * Set by animateOpen when the folder holds exactly one item and cleared by bindCellOrPreview
	 * when it adds the replacement shortcut on its open path.
	 */
	public static boolean sActionPending = false;

	FolderIcon mFolderIcon;
	private Drawable mDragDrawable;
	/**
	 * The item and view being dragged out of this folder, recorded by onLongClick and cleared by
	 * prepareForDrag and onDropCompleted; onItemChanged ignores this item because its view was
	 * removed when the drag started, and onDrop compares against it to spot an item dropped back
	 * on its own folder.
	 */
	private AppInfo2 mDragItemInfo;
	private View mDragItemView;
	/**
	 * Pivot in the folder icon's own coordinates, worked out by updateLayoutParams and read back
	 * through getIconPivotX and getIconPivotY.
	 */
	private float mIconPivotX;
	private float mIconPivotY;

	// ===== DragController
	protected DragController mDragController;

	private View mOuterAddButtonContainer;
	private View mBorderView;
	private View mOuterAddButton;
	HashMap<FolderColor, ImageView> mColorViews;
	View mColorPickerView;
	View mOptionButton;
	private FolderAnimHelper mFolderAnimHelper;
	private CellLayout mHoverLayout;
	private BroadcastReceiver mGameFolderReceiver;
	private int mHoverStartRank;
	/**
	 * Recorded at the end of the material branch of onMeasure: the content width and the height of
	 * content plus header.
	 */
	private int mLastMeasuredHeight;
	private int mBorderMargin;
	private int mLastMeasuredWidth;
	private int mContentMinHeight;
	private int mContentMinMargin;
	/**
	 * Half the drag region width minus the touch offset, set in onDragEnter;
	 * getHitRectRelativeToDragLayer widens the hit rect by this amount on both sides. Example: a
	 * region 200 px wide grabbed 40 px from its left edge gives 60 px.
	 */
	private int mDragOffsetX;
	/**
	 * These heights and margins are filled only by the material branch of onFinishInflate, from
	 * unconstrained measure passes or dimension resources, so in the classic layout they stay 0
	 * and add nothing to getHeightWithPadding or the hit rect.
	 */
	private int mHeaderHeight;
	private int mFooterHeight;
	private int mAddButtonHeight;
	private int mAddButtonMargin;
	/**
	 * Set by animateOpenFolder and reported through isAnimating.
	 */
	private boolean mAnimating;
	private AutoScrollHelper mScrollAutoScroller;
	/**
	 * Holds an onDropCompleted call captured while mDropDeferred is set; setAllowDrop runs it, and
	 * while it is non-null onDropCompleted also needs mDropAllowed before it treats a drop as
	 * successful.
	 */
	Runnable mPendingRunnable;
	/**
	 * setPendingDrag sets mDropDeferred; setAllowDrop clears it and records in mDropAllowed
	 * whether the drop may go ahead.
	 */
	private boolean mDropDeferred;
	private boolean mDropAllowed;
	private LinearLayout mActionBar;
	private SimpleSpinner mMenuButton;
	/**
	 * Natural height of the action bar, measured once in onFinishInflate; the classic layout adds
	 * it to the folder height and uses it as the bar's exact height in onMeasure.
	 */
	private int mActionBarInnerHeight;
	Runnable mOpenCompleteRunnable;
	Runnable mPostOpenRunnable;
	private LinearLayout mSecondaryLayout;
	private int mSecondaryHeight;
	private CellLayout mSecondaryCellLayout;
	private View mHeaderView;
	private View mContentContainer;
	private View mBottomLineView;
	private View mFooterView;
	public FolderInfo mInfo;
	protected CellLayout mContent;
	FolderEditText mFolderNameEdit;
	protected FolderPagedView mFolderPagedContent;
	/**
	 * Rank bookkeeping for the paged layout: mTargetRank is the rank under the drag,
	 * mPrevTargetRank the last rank a reorder was scheduled for, and mEmptyCellRank the slot left
	 * by the dragged item, starting at that item's rank in onLongClick.
	 */
	int mTargetRank;
	int mPrevTargetRank;
	int mEmptyCellRank;
	boolean mPendingToggle;
	private ScrollView mScrollView;
	View mFolderContainer;
	/**
	 * -1 until an open animation begins, when animateOpen sets it to 0; onItemChanged treats the
	 * value 1 as a state in which relayout must wait and only flags mNeedsRelayout.
	 */
	int mState = -1;
	/**
	 * A relayout postponed by onItemChanged or requested by prepareForDrag; onCloseComplete
	 * performs it with the current item count and clears the flag.
	 */
	boolean mNeedsRelayout = false;
	/**
	 * getItemViews rebuilds this list only while mFolderItemsChanged is true, so any code that
	 * adds, removes or moves item views must set the flag or callers keep seeing the old order.
	 * The same list instance is returned every time, so a caller that adds to it, as
	 * onDropCompleted does, changes the cache as well.
	 */
	ArrayList<View> mFolderItems = new ArrayList<>();
	boolean mFolderItemsChanged = false;
	/**
	 * Set by onDrop when the folder's own dragged item is put back, so onAdd creates no second
	 * view for an item that already has one; cleared by prepareForDrag and onDropCompleted.
	 */
	boolean mDropPending = false;
	/**
	 * Cell coordinates for the classic grid: mTargetCell is the cell nearest the drag,
	 * mPrevTargetCell the last one a reorder was scheduled for, and mOriginalCell the cell the
	 * dragged item held before onLongClick removed it.
	 */
	int[] mTargetCell = new int[2];
	private int[] mPrevTargetCell = new int[2];
	int[] mOriginalCell = new int[2];
	/**
	 * Four timers drive the drag: mDelayedScrollAction reorders after 250 ms over one target,
	 * mDelayedCloseAction fires mOnExitAlarmListener 800 ms after a drag leaves, mPageChangeAction
	 * flips page after 500 ms at an edge, and while mDelayedFlipAction is pending the material
	 * onDragOver does nothing.
	 */
	private Alarm mDelayedScrollAction = new Alarm();
	private Alarm mDelayedCloseAction = new Alarm();
	private final Alarm mPageChangeAction = new Alarm();
	final Alarm mDelayedFlipAction = new Alarm();
	private Rect mTempRect = new Rect();
	boolean mDragInProgress = false;
	/**
	 * Set by onCloseComplete when the folder should collapse but a drag from it is still running;
	 * onDropCompleted then collapses it unless the item came back to this folder, and clears the
	 * flag either way.
	 */
	boolean mDeleteFolderOnDropCompleted = false;
	/**
	 * Set when a drag that left the folder ends in a failed drop, so the next onCloseComplete
	 * skips collapsing once; onCloseComplete resets it every time.
	 */
	boolean mSuppressFolderDeletion = false;
	/**
	 * Set by markDropPending during a drag from this folder, telling onDropCompleted that the item
	 * came back and the folder must not collapse.
	 */
	private boolean mItemAddedBackToSelf = false;
	private boolean mIsEditingName = false;
	private int mItemHoverState = HOVER_NONE;
	private int mSpringHoverState = HOVER_NONE;
	private ActionMode.Callback mActionModeCallback = new NoOpActionModeCallback(this);
	OnAlarmListener mScrollAction = new ReorderAlarmListener(this);
	OnAlarmListener mOnExitAlarmListener = new ExitAlarmListener(this);
	/**
	 * Duration in milliseconds of the fades run by showView and animateViewVisibility.
	 */
	int animDuration = 300;
	/**
	 * currentPage is the page whose scroll hint is shown and pendingPage the page a change is
	 * scheduled for; -1 in currentPage means no hint is shown.
	 */
	int currentPage = -1;
	int pendingPage = -1;
	private final LayoutInflater mLayoutInflater;
	private final IconCache2 mIconCache;
	/**
	 * Grid limits: mMaxCountX comes from the device profile's folder column count, mMaxCountY is
	 * the number of rows needed for 300 items at that width, and mMaxNumItems caps the folder at
	 * 300 items through isFull.
	 */
	private int mMaxCountX;
	private int mMaxCountY;
	private int mMaxNumItems;
	private InputMethodManager mInputMethodManager;
	private int mFolderAnimDuration;
	private int mExpandDuration;
	private int mExpandStagger;
	public Launcher mLauncher;

	/**
	 * Used to inflate the Workspace from XML.
	 *
	 * @param context
	 *            The application's context.
	 * @param attrs
	 *            The attributes set containing the Workspace's customization values.
	 */
	public Folder(Context context, AttributeSet attrs) {
		// Needs an initialised LauncherAppState, since it reads the device profile and icon cache
		// from it.
		super(context, attrs);

		LauncherAppState app = LauncherAppState.getInstance();
		DeviceProfile grid = app.getDynamicGrid().getDeviceProfile();
		setAlwaysDrawnWithCacheEnabled(false);

		mLayoutInflater = LayoutInflater.from(context);
		mIconCache = app.getIconCache();
		Resources res = getResources();

		mMaxCountX = grid.folderCountX;
		// Enough rows to hold the maximum number of items
		mMaxCountY = (300.0f / mMaxCountX - 300 / mMaxCountX > 0.0f ? 1 : 0) + 300 / mMaxCountX;
		mMaxNumItems = 300;

		mInputMethodManager = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);

		mFolderAnimDuration = res.getInteger(R.integer.config_folderAnimDuration);
		mExpandDuration = res.getInteger(R.integer.config_materialFolderExpandDuration);
		mExpandStagger = res.getInteger(R.integer.config_materialFolderExpandStagger);
		// Loaded once and then reused by every later folder.
		if (FOLDER_NAME == null) {
			FOLDER_NAME = res.getString(R.string.folder_name);
		}
		if (HINT_TEXT == null) {
			HINT_TEXT = res.getString(R.string.folder_hint_text);
		}

		// Casts the context, so inflating this view with any context other than a Launcher throws
		// ClassCastException.
		mLauncher = (Launcher) context;

		setFocusableInTouchMode(true);

		if (sMaterialLayout) {
			// A fill colour of 0 is fully transparent, so the material layout draws no superclass
			// background fill.
			setFillPaintColor(0);
		}

		setBackgroundRoundCorner(18.0f);
	}

	/**
	 * The folder is as wide as the wider of the header and the content plus the minimum margin on
	 * each side. Example: header 1000 px, content 800 px and margin 24 px give max(1000, 848) =
	 * 1000.
	 */
	private int getFolderWidth() {
		return Math.max(mHeaderView.getMeasuredWidth(),
				getDesiredContentWidth() + mContentMinMargin * 2);
	}

	/**
	 * Never below 5 px, so an empty paged view or grid still yields a positive width.
	 */
	private int getDesiredContentWidth() {
		return mFolderPagedContent != null ? Math.max(mFolderPagedContent.getDesiredWidth(), 5)
				: Math.max(mContent.getDesiredWidth(), 5);
	}

	private int getScreenWidth() {
		Point point = new Point();
		LauncherFlags.getScreenSize(getContext(), point);
		return point.x;
	}

	/**
	 * Returns the nearest item rank: the drag's visual centre is moved up by the header height,
	 * taken relative to the padding and passed to findNearestRank.
	 */
	private int getDragPage(DragObject2 d, float[] xy) {
		final float[] point = d.getVisualCenter(xy);

		point[1] -= mHeaderHeight;

		return mFolderPagedContent.findNearestRank((int) point[0] - getPaddingLeft(),
				(int) point[1] - getPaddingTop());
	}

	/**
	 * sMaterialLayout is assigned before inflation so the new folder's constructor and
	 * onFinishInflate already branch on the current setting.
	 */
	static Folder fromXml(Context context) {
		Folder folder = null;

		if ((sMaterialLayout = LauncherSettings.isMaterialFolder(context))) {
			folder = (Folder) LayoutInflater.from(context)
					.inflate(R.layout.user_folder_s, null);
		} else {
			folder = (Folder) LayoutInflater.from(context).inflate(R.layout.user_folder,
					null);
		}
		return folder;
	}

	/**
	 * Shows the edge scroll hint only when the hovered page changes, then re-arms the 500 ms
	 * page-change timer only when none is pending or it targets another page, so repeated
	 * drag-over events at the same edge do not keep pushing it back.
	 */
	private void setHoverPage(int page, DragObject2 dragObject) {
		if (currentPage != page) {
			mFolderPagedContent.showScrollHint(page);
			currentPage = page;
		}
		if (!mPageChangeAction.alarmPending() || pendingPage != page) {
			pendingPage = page;

			mPageChangeAction.cancelAlarm();
			mPageChangeAction.setOnAlarmListener(new ScrollEdgeCallback(this, dragObject));
			mPageChangeAction.setAlarm(500L);

			mDelayedScrollAction.cancelAlarm();
			// A page change is coming, so any pending reorder is dropped and the target falls back
			// to the empty slot, leaving the items where they are.
			mTargetRank = mEmptyCellRank;
		}
	}

	/**
	 * Both helpers use the key prefix folder_icon_color_ followed by the folder id; bind reads the
	 * same key with a default of 0.
	 */
	public static void clearFolderIconColor(Context launcher, long cloneId) {
		PrefsHelper pref = PrefsHelper.getInstance(launcher);
		pref.remove(PrefsHelper.getPrefsName(launcher), "folder_icon_color_" + cloneId);
	}

	public static void saveFolderIconColor(Context launcher, long cloneId, int color) {
		PrefsHelper pref = PrefsHelper.getInstance(launcher);
		pref.putInt(PrefsHelper.getPrefsName(launcher), "folder_icon_color_" + cloneId, color);
	}

	/**
	 * Hides a view. The colour picker is always handled, with a dismiss animation for it and for
	 * each swatch when showStaggered is true; other views are touched only while VISIBLE. Without
	 * showStaggered the view turns INVISIBLE at once.
	 */
	private void animateViewVisibility(View view, boolean showStaggered) {
		if (view != null) {
			Animation anim = null;
			if (view.equals(mColorPickerView)) {
				if (showStaggered) {
					anim = AnimationUtils.loadAnimation(getContext(),
							R.anim.folder_colorpicker_dismiss);
					for (ImageView child : mColorViews.values()) {
						if (child != null) {
							child.startAnimation(AnimationUtils.loadAnimation(getContext(),
									R.anim.folder_colorpicker_item_dismiss));
						}
					}
					anim.setAnimationListener(new AnimationHideListener(this, view));
					view.startAnimation(anim);
				} else {
					view.setVisibility(View.INVISIBLE);
				}
			} else {
				if (view.getVisibility() == View.VISIBLE) {
					if (showStaggered) {
						anim = new AlphaAnimation(1.0f, 0.0f);
						anim.setDuration(animDuration);
						anim.setAnimationListener(new AnimationHideListener(this, view));
						view.startAnimation(anim);
					} else {
						view.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

	/**
	 * The old layout gets onDragExit before the new one gets onDragEnter; passing null only clears
	 * the hover layout.
	 */
	private void setHoverLayout(CellLayout layout) {
		if (mHoverLayout != null) {
			mHoverLayout.onDragExit();
		}
		mHoverLayout = layout;
		if (mHoverLayout != null) {
			mHoverLayout.onDragEnter();
		}
	}

	/**
	 * Slides the items between the empty cell and the target cell one step towards the empty cell.
	 */
	void realTimeReorder(int[] empty, int[] target) {
		// empty is updated in place, so after the call it holds the slot that stays vacant, which
		// is the target when every move succeeds.
		int delay = 0;
		float delayAmount = 30.0f;
		// Forward case: the target comes after the empty slot in row-major order, so items are
		// walked forwards and each slides back one slot.
		if (target[1] > empty[1] || (target[1] == empty[1] && target[0] > empty[0])) {
			// An empty slot in the last column means the next item sits at the start of the next
			// row.
			int startY = empty[0] >= mContent.getCountX() - 1 ? empty[1] + 1 : empty[1];
			for (int y = startY; y <= target[1]; y++) {
				int startX = y == empty[1] ? empty[0] + 1 : 0;
				int endX = y < target[1] ? mContent.getCountX() - 1 : target[0];
				for (int x = startX; x <= endX; x++) {
					View v = mContent.getChildAt(x, y);
					// Only an item that actually moved shifts the vacancy to its old cell and
					// extends the stagger, whose step shrinks by 10 % each time. Example:
					// successive delays of 0, 30, 57 and 81 ms.
					if (mContent.animateChildToPosition(v, empty[0], empty[1], 230, delay, true, true)) {
						empty[0] = x;
						empty[1] = y;
						delay = (int) (delay + delayAmount);
						delayAmount = (float) (delayAmount * 0.9);
					}
				}
			}
		} else {
			// Backward case mirrors the forward one: an empty slot in column 0 starts the scan at
			// the end of the previous row, and each row is walked right to left down to the
			// target.
			int startY = empty[0] == 0 ? empty[1] - 1 : empty[1];
			for (int y = startY; y >= target[1]; y--) {
				int startX = y == empty[1] ? empty[0] - 1 : mContent.getCountX() - 1;
				int endX = y > target[1] ? 0 : target[0];
				for (int x = startX; x >= endX; x--) {
					View v = mContent.getChildAt(x, y);
					if (mContent.animateChildToPosition(v, empty[0], empty[1], 230, delay, true, true)) {
						empty[0] = x;
						empty[1] = y;
						delay = (int) (delay + delayAmount);
						delayAmount = (float) (delayAmount * 0.9);
					}
				}
			}
		}
	}

	/**
	 * Sends the text as a window-state-changed event only when Launcher.sSupportsAccessibility is
	 * set and the accessibility service is enabled; otherwise the call does nothing.
	 */
	void announceForAccessibility(String announcement) {
		if (Launcher.sSupportsAccessibility) {
			AccessibilityManager accessibilityManager = (AccessibilityManager) getContext()
					.getSystemService(Context.ACCESSIBILITY_SERVICE);
			if (accessibilityManager.isEnabled()) {
				AccessibilityEvent ev = AccessibilityEvent
						.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
				onInitializeAccessibilityEvent(ev);
				ev.getText().add(announcement);
				accessibilityManager.sendAccessibilityEvent(ev);
			}
		}
	}

	/**
	 * Reorders items and rewrites their cellX and cellY in place; used by the classic grid, so
	 * mContent must exist.
	 */
	void sortItems(ArrayList<AppInfo2> items) {
		final int N = items.size();
		// Folders whose id is in the stored sorted set are ordered by app name; others use
		// ItemPositionComparator, given one more than the largest cellX among the items, or 1 for
		// an empty list.
		if (LauncherSettings.getSortedFolderIds(mLauncher).contains("" + mInfo.id)) {
			Collections.sort(items, LauncherModel.getAppNameComparator());
		} else {
			int currentRank = 0;
			for (int i = 0; i < N; i++) {
				AppInfo2 item = items.get(i);
				currentRank = item.cellX > currentRank ? item.cellX : currentRank;
			}
			Collections.sort(items, new ItemPositionComparator(this, ++currentRank));
		}

		// Cells are then dealt out row by row. Example: with 3 columns the fifth item, index 4,
		// gets cell (1, 1).
		int countX = mContent.getCountX();
		for (int i = 0; i < N; i++) {
			int cellX = i % countX;
			int cellY = i / countX;

			AppInfo2 item = items.get(i);
			item.cellX = cellX;
			item.cellY = cellY;
		}
	}

	/**
	 * The paged view does its own arrangement. The classic path first finds a grid just big enough
	 * for itemCount, then re-places every view in the next vacant cell and writes any changed
	 * position to the database.
	 */
	private void arrangeItems(int itemCount) {
		if (mFolderPagedContent != null) {
			ArrayList<View> items = getItemViews();
			mFolderPagedContent.arrangeChildren(items, Math.max(-1, items.size()));
			mFolderItemsChanged = true;
		} else {
			ArrayList<View> items = getItemViews();
			int countX = mContent.getCountX();
			int countY = mContent.getCountY();
			boolean done;
			// Each pass grows the grid by one column or row when it is too small, or else drops a
			// spare row (if rows are at least columns) or a spare column, until nothing changes.
			// Example for 5 items from 0x0: 1x1, 2x1, 2x2, 3x2; 3x2 holds 6 and neither 3x1 nor
			// 2x2 holds 5, so it stops.
			do {
				int oldCountX = countX;
				int oldCountY = countY;
				if (countX * countY < itemCount) {
					// Current grid is too small, expand it
					if ((countX <= countY || countY == mMaxCountY)
							&& (countX < mMaxCountX)) {
						countX = Math.min(mMaxCountX, countX + 1);
					} else if (countY < mMaxCountY) {
						countY = Math.min(mMaxCountY, countY + 1);
					}
					if (countY == 0)
						countY++;
				} else if ((countY - 1) * countX >= itemCount && countY >= countX) {
					countY = Math.max(0, countY - 1);
				} else if ((countX - 1) * countY >= itemCount) {
					countX = Math.max(0, countX - 1);
				}
				done = (countX == oldCountX && countY == oldCountY);
			} while (!done);

			// Update grid size
			if (mInfo.isToolBox) {
				// Tool-box folders keep the full column count and only add rows. Example: 4
				// columns and 9 items give (4 + 8) / 4 = 3 rows.
				mContent.setGridSize(mMaxCountX, (mMaxCountX + itemCount - 1) / mMaxCountX);
			} else {
				mContent.setGridSize(countX, countY);
			}

			final int[] pos = new int[2];

			if (items == null) {
				items = getItemViews();
			}
			// Every view is detached first, so getVacantCell starts from an empty grid as the
			// views are added back in list order.
			mContent.removeAllViews();
			for (int i = 0; i < items.size(); i++) {
				View v = items.get(i);
				mContent.getVacantCell(pos, 1, 1);
				CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
				lp.cellX = pos[0];
				lp.cellY = pos[1];
				ItemInfo info = (ItemInfo) v.getTag();

				// Update item's position in the model
				if (info.cellX != pos[0] || info.cellY != pos[1]) {
					// Only positions that changed are written to the database.
					info.cellX = pos[0];
					info.cellY = pos[1];
					LauncherModel.moveItemInDatabase(mLauncher, info,
							mInfo.id, 0L, info.cellX, info.cellY);
				}
				mContent.addViewToCellLayout(v, -1, (int) info.id, lp, true);
			}
			mFolderItemsChanged = true;
		}
	}

	/**
	 * Fades a view in, setting it VISIBLE before the animation starts; showing the name field
	 * first commits any pending rename and drops the field's focus.
	 */
	private void showView(View view) {
		if (view != null) {
			if (view.equals(mFolderNameEdit)) {
				commitRename();
				mFolderNameEdit.clearFocus();
			}

			Animation anim = null;
			// The colour picker uses its appear animation, plus one per swatch, with the duration
			// forced to animDuration.
			if (view.equals(mColorPickerView)) {
				anim = AnimationUtils.loadAnimation(getContext(),
						R.anim.folder_colorpicker_appear);
				for (ImageView child : mColorViews.values()) {
					if (child != null) {
						child.startAnimation(AnimationUtils.loadAnimation(getContext(),
								R.anim.folder_colorpicker_item_appear));
					}
				}
				anim.setDuration(animDuration);
				view.setVisibility(View.VISIBLE);
				view.startAnimation(anim);
			} else {
				anim = new AlphaAnimation(0f, 1f);
				anim.setDuration(animDuration);
				view.setVisibility(View.VISIBLE);
				view.startAnimation(anim);
			}
		}
	}

	/**
	 * With a first item present, true collapses the folder through bindCellOrPreview right away
	 * and false asks the folder icon to play its destroy animation; with no item neither happens,
	 * but mAnimating is set either way.
	 */
	private void animateOpenFolder(boolean needAnimator) {
		NoOpRunnable onCompleteRunnable = new NoOpRunnable(this);
		View item = getItemViewAt(0);
		if (item != null) {
			if (needAnimator) {
				bindCellOrPreview(needAnimator);
			} else {
				mFolderIcon.performDestroyAnimation(item, onCompleteRunnable);
			}
		}
		mAnimating = true;
	}

	/**
	 * Ensures this view has DragLayer layout params with customPosition before updateLayoutParams
	 * casts them and writes into them.
	 */
	private void updateFolderLayout(int count) {
		arrangeItems(count);
		DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
		if (lp == null) {
			lp = new DragLayer.LayoutParams(0, 0);
			lp.customPosition = true;
			setLayoutParams(lp);
		}
		updateLayoutParams();
	}

	/**
	 * Collapses a folder left with at most one item, unless it is a preset or the tool box;
	 * containers equal to -200L are left alone.
	 */
	void bindCellOrPreview(boolean isOpen) {
		CellLayout parent = mLauncher.getCellLayout(mInfo.container, mInfo.screenId);
		View view = null;

		if (mInfo.container != -200L) {
			// A lone remaining item becomes a shortcut view, and its record moves to the folder's
			// own container, screen and cell.
			if (getItemCount() == 1 && !mInfo.isPreset && !mInfo.isToolBox) {
				final AppInfo2 info = mInfo.contents.get(0);
				view = mLauncher.createShortcut(info);
				if (parent != null) {
					long mHotseatScreenId = parent.mHotseatScreenId;
				}
				LauncherModel.moveItemInDatabase(mLauncher, info,
						mInfo.container, mInfo.screenId, mInfo.cellX,
						mInfo.cellY);
			}
			// The folder record, icon view and drop-target registration are removed before the
			// shortcut is placed in the same cell.
			if (getItemCount() <= 1 && !mInfo.isPreset && !mInfo.isToolBox) {
				// Remove the folder
				LauncherModel.deleteItemFromDatabase((Context) mLauncher, (ItemInfo) mInfo);
				if (parent != null) {
					parent.removeView(mFolderIcon);
				}
				if (mFolderIcon instanceof DropTarget) {
					mDragController.removeDropTarget((DropTarget) mFolderIcon);
				}
				Launcher.removeFolder(mInfo);
			}
			// The replacement shortcut takes the folder's place. sActionPending, set when a one-item
			// folder opens, is cleared on the open path.
			if (view != null) {
				if (isOpen) {
					sActionPending = false;
				}
				mLauncher.workspace.addInScreen(view, mInfo.container,
						mInfo.screenId, mInfo.cellX, mInfo.cellY, 1, 1);
			}
		}
	}

	/**
	 * In the paged layout index 0 returns the first item and any other index the last; the classic
	 * grid returns the child at that index in its container.
	 */
	private View getItemViewAt(int index) {
		if (mFolderPagedContent != null) {
			return (index == 0) ? mFolderPagedContent.getFirstItem() : mFolderPagedContent
					.getLastItem();
		} else {
			return mContent.getShortcutsAndWidgets().getChildAt(index);
		}
	}

	private void setAddButtonVisible(boolean visible) {
		if (mOuterAddButton != null) {
			if (visible) {
				showView(mOuterAddButton);
			} else {
				mOuterAddButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Leaves the item's cell untouched when no free cell of its span exists.
	 */
	private boolean findCellForItem(AppInfo2 item) {
		int[] pos = new int[2];
		boolean found = mContent.findCellForSpan(pos, item.spanX, item.spanY);
		if (found) {
			item.cellX = pos[0];
			item.cellY = pos[1];
		}
		return found;
	}

	/**
	 * Example: content 600 px with header 120, footer 60 and 20 px padding top and bottom gives
	 * 820 px.
	 */
	private int getHeightWithPadding(int h) {
		int height = h + mHeaderHeight + mFooterHeight + getPaddingTop()
				+ getPaddingBottom();
		return height;
	}

	/**
	 * Returns false only when the item's stored cell is taken or outside the grid and no free cell
	 * is left; bind then treats the item as overflow and deletes it.
	 */
	private boolean addItemView(AppInfo2 item) {
		boolean result = true;
		BubbleTextView iv = (BubbleTextView) mLayoutInflater.inflate(
				R.layout.application, this, false);
		iv.setCompoundDrawables(
				null,
				LauncherFlags.createIconDrawable(getContext(), item.getIcon(mIconCache), 4),
				null, null);
		// Maybe change the folder item's icon style
		if (mIconCache.getIconStyler() != null && item.intent != null
				&& item.intent.getComponent() != null
				&& mIconCache.getIconStyler().isStyled(item.intent.getComponent())) {
			mLauncher.applyIconStyle(iv);
		}

		iv.setText(item.title);
		iv.setTag(item);

		DeviceProfile grid = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();

		// A non-zero folderTextSize also switches on the folder text colour setting and the
		// optional folder typeface.
		if (grid.folderTextSize == 0.0f) {
			iv.setTextSize(TypedValue.COMPLEX_UNIT_SP, grid.iconTextSizePx * 0.0001f);
		} else {
			iv.setTextColor(LauncherSettings.getFolderTextColor(mLauncher));
			iv.setTextSize(TypedValue.COMPLEX_UNIT_SP, grid.folderTextSize);

			if (grid.folderTypeface != null) {
				iv.setTypeface(grid.folderTypeface, grid.folderTypefaceStyle);
			}
		}

		iv.applyTextStyle(Launcher.sIconTextStyle);
		iv.setOnClickListener(this);
		iv.setOnLongClickListener(this);

		// ensure that item added to Folder has a correct place in ItemInfo
		if (mContent.getChildAt(item.cellX, item.cellY) != null
				|| item.cellX < 0 || item.cellY < 0
				|| item.cellX >= mContent.getCountX()
				|| item.cellY >= mContent.getCountY()) {
			// The stored cell is occupied or out of bounds, so another free cell is searched for.
			Log.e(TAG, "Folder order not properly persisted during bind");
			if (!findCellForItem(item)) {
				return false;
			}
		}

		// Views are keyed in the grid by the item id cast to int.
		CellLayout.LayoutParams lp = new CellLayout.LayoutParams(
				item.cellX, item.cellY, item.spanX, item.spanY);
		iv.setOnKeyListener(new IconKeyEventListener());
		mContent.addViewToCellLayout(iv, -1, (int) item.id, lp, true);
		return result;
	}

	/**
	 * Matches by identity of the tag object; the grid scan returns null when no view carries this
	 * item.
	 */
	private View getItemView(AppInfo2 item) {
		if (mFolderPagedContent == null) {
			for (int j = 0; j < mContent.getCountY(); j++) {
				for (int i = 0; i < mContent.getCountX(); i++) {
					View v = mContent.getChildAt(i, j);
					if (v != null && v.getTag() == item) {
						return v;
					}
				}
			}
			return null;
		} else {
			return mFolderPagedContent.iterateOverItems(new findViewWithTag2Callback(this, item));
		}
	}

	/**
	 * Focuses the item at cell (0, 0) of the current page or grid, if there is one.
	 */
	void focusFirstItem() {
		if (mFolderPagedContent != null) {
			CellLayout page = mFolderPagedContent.getCurrentCellLayout();
			if (page != null) {
				View child = page.getChildAt(0, 0);
				if (child != null) {
					child.requestFocus();
				}
			}
		} else {
			View child = mContent.getChildAt(0, 0);
			if (child != null) {
				child.requestFocus();
			}
		}
	}

	/**
	 * Removes the folder from its DragLayer and from the drop targets and hands focus back to the
	 * folder icon.
	 */
	void onCloseComplete() {
		DragLayer parent = (DragLayer) getParent();
		if (parent != null) {
			parent.removeView(this);
		}
		mDragController.removeDropTarget(this);
		clearFocus();
		mFolderIcon.requestFocus();

		// Performs the relayout deferred while the folder was open.
		if (mNeedsRelayout) {
			updateFolderLayout(getItemCount());
			mNeedsRelayout = false;
		}
		// A folder down to one item or none collapses now, or, while a drag from it is still
		// running, after onDropCompleted; mSuppressFolderDeletion skips this once.
		if (getItemCount() <= 1 && !mInfo.isPreset && !mInfo.isToolBox) {
			if (!mDragInProgress && !mSuppressFolderDeletion) {
				animateOpenFolder(false);
			} else if (mDragInProgress) {
				mDeleteFolderOnDropCompleted = true;
			}
		}
		// Reset so suppression covers only the close it was set for.
		mSuppressFolderDeletion = false;
		// The name field is shown again in place of the colour picker for the next opening.
		if (mColorPickerView != null) {
			animateViewVisibility(mColorPickerView, false);
			showView(mFolderNameEdit);
		}
	}

	/**
	 * Writes each item's position in its own call, unlike persistItemOrder, which hands all of
	 * them to moveItemsInDatabase at once.
	 */
	private void saveItemOrder() {
		ArrayList<View> items = getItemViews();
		for (int i = 0; i < items.size(); i++) {
			View v = items.get(i);
			ItemInfo info = (ItemInfo) v.getTag();
			LauncherModel.moveItemInDatabase(mLauncher, info,
					mInfo.id, 0L,
					info.cellX, info.cellY);
		}
	}

	final void persistItemOrder() {
		ArrayList<View> items = getItemViews();
		ArrayList<ItemInfo> itemInfos = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			View v = items.get(i);
			itemInfos.add((ItemInfo) v.getTag());
		}
		LauncherModel.moveItemsInDatabase(mLauncher, itemInfos, mInfo.id, 0L);
	}

	/**
	 * Does nothing until the workspace exists and has pages. The material layout spans the full
	 * screen width and sits vertically centred, leaving the footer out of the centring; the
	 * classic layout is centred on the folder icon and clamped to the current page.
	 */
	private void updateLayoutParams() {
		if (mLauncher == null
				|| mLauncher.workspace == null
				|| mLauncher.workspace.getChildCount() <= 0)
			return;

		if (sMaterialLayout) {
			Point point = new Point();
			LauncherFlags.getScreenSize(getContext(), point);
			DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
			final int bgWidth = getScreenWidth();
			final int bgHeight = getHeightWithPadding(getDesiredContentHeight());
			final int padding = mFooterHeight;
			// Example: screen 1080 x 2200, bgHeight 900 and footer 100 give x = 0 and y = (2200 -
			// 800) / 2 = 700.
			final int centerOnScreenX = (point.x - bgWidth) / 2;
			final int centerOnScreenY = (point.y - (bgHeight - padding)) / 2;
			lp.width = bgWidth;
			lp.height = bgHeight;
			lp.x = centerOnScreenX;
			lp.y = centerOnScreenY;

			FrameLayout.LayoutParams oab = (FrameLayout.LayoutParams) mOuterAddButtonContainer
					.getLayoutParams();
			final int orientation = getResources().getConfiguration().orientation;
			// In landscape the add button sits centred in the free area right of the folder at
			// header level; in portrait it is centred above the footer and the icon pivot is the
			// icon's centre.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				final int folderWidth = getFolderWidth();
				oab.gravity = Gravity.TOP | Gravity.LEFT;
				oab.topMargin = (mHeaderHeight - mAddButtonHeight) / 2 + mAddButtonMargin;
				oab.bottomMargin = 0;
				final int centerInRightRegionX = folderWidth
						+ (bgWidth - folderWidth) / 2;
				oab.leftMargin = centerInRightRegionX;
			} else {
				oab.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				oab.topMargin = 0;
				oab.bottomMargin = mFooterHeight + mAddButtonMargin;
				oab.leftMargin = 0;
				mIconPivotX = (int) (mFolderIcon.getMeasuredWidth() * 0.5f);
				mIconPivotY = (int) (mFolderIcon.getMeasuredHeight() * 0.5f);
			}
		} else {
			DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
			DragLayer dl = (DragLayer) mLauncher.findViewById(R.id.drag_layer);
			final int padding = mFolderContainer.getPaddingLeft()
					+ mFolderContainer.getPaddingRight();
			final int bgWidth = mContent.getDesiredWidth() + padding;
			final int bgHeight = getDesiredFolderHeight();
			// The returned scale converts the icon rect's size to drag-layer pixels when its
			// centre is worked out.
			final float scaleRelativeToDragLayer = dl.getDescendantRect(mFolderIcon, mTempRect);
			DeviceProfile grid = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
			// Center the Folder based on the folder icon
			final int center = (int) (mTempRect.left + mTempRect.width()
					* scaleRelativeToDragLayer / 2);
			final int centerY = (int) (scaleRelativeToDragLayer * mTempRect.height() / 2
					+ mTempRect.top);
			int centeredLeft = center - bgWidth / 2;
			int centeredTop = centerY - bgHeight / 2;
			int nextPage = mLauncher.workspace.getNextPage();

			// Set folder pivot
			mLauncher.workspace.setFinalScrollForPageChange(nextPage);
			// The page is read with the final scroll of the page being switched to, and that
			// scroll is reset once its rect is taken, so clamping uses the page that will be on
			// screen.
			final CellLayout cl = (CellLayout) mLauncher.workspace.getChildAt(nextPage);
			if (cl != null) {
				PopupContainer container = cl.getShortcutsAndWidgets();
				final Rect r = new Rect();
				dl.getDescendantRect(container, r);
				mLauncher.workspace.resetFinalScrollForPageChange(nextPage);
				// Clamp into the page. Example: page from 0 to 1000 px, folder 400 px wide and
				// centred left 700 give min(max(0, 700), 600) = 600.
				centeredLeft = Math.min(Math.max(r.left, centeredLeft), r.left
						+ r.width() - bgWidth);
				centeredTop = Math.min(Math.max(r.top, centeredTop), r.top
						+ r.height() - bgHeight);
				// In landscape with less than an edge margin to spare, or when the folder is at
				// least as wide as the page, it is centred instead; the same applies to height
				// below.
				if (grid.isLandscape()
						&& grid.availableWidthPx - bgWidth < grid.edgeMarginPx) {
					centeredLeft = (grid.availableWidthPx - bgWidth) / 2;
				} else if (bgWidth >= r.width()) {
					centeredLeft = r.left + (r.width() - bgWidth) / 2;
				}
				if (bgHeight >= r.height()) {
					centeredTop = r.top + (r.height() - bgHeight) / 2;
				}
				final int pivotX = center - centeredLeft;
				final int pivotY = centerY - centeredTop;
				setPivotX(pivotX);
				setPivotY(pivotY);
				// The icon pivot keeps the same fraction across the icon. Example: pivotX 200 in a
				// 400 px folder with an 80 px icon gives 40.
				mIconPivotX = (int) (pivotX * 1f / bgWidth * mFolderIcon.getMeasuredWidth());
				mIconPivotY = (int) (mFolderIcon.getMeasuredHeight() * (pivotY * 1f / bgHeight));
				lp.width = bgWidth;
				lp.height = bgHeight;
				lp.x = centeredLeft;
				lp.y = centeredTop;
				mFolderContainer.setLayoutParams(lp);
			}
		}
	}

	/**
	 * Material example: paged height 500, min margin 24, add button 48 + 16 = 64, so buttonHeight
	 * is max(24, 64) = 64 and the content is max(minHeight, 588). The classic layout takes the
	 * smaller of the grid's two desired heights.
	 */
	private int getDesiredContentHeight() {
		if (sMaterialLayout) {
			final int pagedViewHeight = mFolderPagedContent.getDesiredHeight();
			final int buttonHeight = Math.max(mContentMinMargin,
					mAddButtonHeight + mAddButtonMargin);
			final int contentHeight = Math.max(mContentMinHeight, pagedViewHeight
					+ mContentMinMargin + buttonHeight);
			return contentHeight;
		} else {
			return Math.min(mContent.getDesiredHeightOther(),
					mContent.getDesiredHeight());
		}
	}

	private int getDesiredFolderHeight() {
		int height;
		if (sMaterialLayout) {
			// Uses the measured height once there is one; before the first measure it falls back
			// to the content height formula.
			height = getMeasuredHeight();
			if (height == 0) {
				final int pagedViewHeight = mFolderPagedContent.getDesiredHeight();
				final int buttonHeight = Math.max(mContentMinMargin,
						mAddButtonHeight + mAddButtonMargin);
				height = Math.max(mContentMinHeight, pagedViewHeight
						+ mContentMinMargin + buttonHeight);
			}
		} else {
			// Classic height is the container padding, content, action bar and the smaller of the
			// secondary layout's two heights plus the name field, or 0 without a secondary layout.
			height = mFolderContainer.getPaddingTop() + mFolderContainer.getPaddingBottom()
					+ getDesiredContentHeight();
			height += mActionBarInnerHeight;

			// Count the secondary layout height to total height
			int secondaryHeight = 0;
			int secondTotalHeight = 0;
			if (mSecondaryCellLayout != null) {
				secondaryHeight = mSecondaryCellLayout.getDesiredHeightOther()
						+ mFolderNameEdit.getMeasuredHeight();
				secondTotalHeight = mSecondaryCellLayout.getDesiredHeight()
						+ mFolderNameEdit.getMeasuredHeight();
			}
			height += Math.min(secondaryHeight, secondTotalHeight);
		}
		return height;
	}

	/**
	 * Returns the colour whose swatch is this view, or FOLDER_COLOR_1 when none matches.
	 */
	final FolderColor getColorForView(View view) {
		for (FolderColor color : FolderColor.values()) {
			if (mColorViews.get(color) == view) {
				return color;
			}
		}
		return FolderColor.FOLDER_COLOR_1;
	}

	/**
	 * The material layout keeps a transparent fill whatever colour is passed.
	 */
	public final void setFolderBackgroundColor(int c) {
		if (!sMaterialLayout) {
			setFillPaintColor(c);
		} else {
			setFillPaintColor(0);
		}
	}

	final void setFolderIcon(FolderIcon icon) {
		mFolderIcon = icon;
	}

	public final void setDragController(DragController dragController) {
		mDragController = dragController;
	}

	/**
	 * Kept only in the material layout; otherwise the helper is not stored and the open, close and
	 * drag hooks skip it.
	 */
	public final void setAnimationHelper(FolderAnimHelper folderAnimHelper) {
		if (sMaterialLayout) {
			mFolderAnimHelper = folderAnimHelper;
		}
	}

	/**
	 * Attaches the folder to info and builds its item views. Items that do not fit are removed
	 * from info and deleted from the database, the name field and menu are set up, and this folder
	 * registers as a listener. Needs the views found in onFinishInflate.
	 */
	final void bind(FolderInfo info) {
		mInfo = info;
		ArrayList<AppInfo2> children = info.contents;
		ArrayList<AppInfo2> overflow = new ArrayList<>();
		// The paged view takes all items and returns those it could not place.
		if (mFolderPagedContent != null) {
			overflow = mFolderPagedContent.bindItems(children);

			DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
			if (lp == null) {
				lp = new DragLayer.LayoutParams(0, 0);
				lp.customPosition = true;
				setLayoutParams(lp);
			}
			updateLayoutParams();

			// The saved icon colour, default 0, tints a copy of the option button's bitmap and
			// marks the matching swatch selected; a colour matching none of swatches 2 to 5
			// selects swatch 1.
			mInfo.iconColor = mLauncher.getSharedPreferences(PrefsHelper.getPrefsName(mLauncher),
					Context.MODE_PRIVATE).getInt("folder_icon_color_" + info.id, 0);
			ImageView button = (ImageView) mOptionButton;
			Drawable dr = button.getDrawable();
			if (dr instanceof BitmapDrawable) {
				Drawable folderColorIcon = new BitmapDrawable(((BitmapDrawable) dr).getBitmap());
				folderColorIcon.setColorFilter(mInfo.iconColor, PorterDuff.Mode.SRC_ATOP);
				button.setImageDrawable(folderColorIcon);
				if (mInfo.iconColor == FolderColor.FOLDER_COLOR_2.color) {
					mColorViews.get(FolderColor.FOLDER_COLOR_2)
							.setImageResource(R.drawable.homescreen_folder_color_selected);
				} else if (mInfo.iconColor == FolderColor.FOLDER_COLOR_3.color) {
					mColorViews.get(FolderColor.FOLDER_COLOR_3)
							.setImageResource(R.drawable.homescreen_folder_color_selected);
				} else if (mInfo.iconColor == FolderColor.FOLDER_COLOR_4.color) {
					mColorViews.get(FolderColor.FOLDER_COLOR_4)
							.setImageResource(R.drawable.homescreen_folder_color_selected);
				} else if (mInfo.iconColor == FolderColor.FOLDER_COLOR_5.color) {
					mColorViews.get(FolderColor.FOLDER_COLOR_5)
							.setImageResource(R.drawable.homescreen_folder_color_selected);
				} else {
					mColorViews.get(FolderColor.FOLDER_COLOR_1)
							.setImageResource(R.drawable.homescreen_folder_color_selected);
				}
			}
		} else {
			// The grid is first sized for every item so addItemView can find cells, then sized
			// again for the number actually placed.
			updateFolderLayout(children.size());
			sortItems(children);

			int consumed = 0;
			AppInfo2 child;
			for (int i = 0; i < children.size(); i++) {
				child = children.get(i);
				if (!addItemView(child)) {
					overflow.add(child);
				} else {
					consumed++;
				}
			}
			updateFolderLayout(consumed);
		}

		// Overflow items leave both the folder info and the database.
		for (AppInfo2 item : overflow) {
			mInfo.removeItem(item);
			LauncherModel.deleteItemFromDatabase(mLauncher, item);
		}

		// Marks the view cache stale so getItemViews rebuilds it for saveItemOrder below.
		mFolderItemsChanged = true;
		updateNextFocus();
		mInfo.addListener(this);
		// A title equal to the default folder name shows as an empty field.
		if (!FOLDER_NAME.contentEquals(mInfo.title)) {
			mFolderNameEdit.setText(mInfo.title);
		} else {
			mFolderNameEdit.setText("");
		}

		// Writes every item's current cell back to the database.
		saveItemOrder();
		mMenuButton = (SimpleSpinner) findViewById(R.id.menu_button);
		if (mMenuButton != null) {
			Resources r = getResources();
			ArrayList<SimpleSpinnerItem> items = new ArrayList<>();
			items.add(new SimpleSpinnerItem(
					ADD_APP, r.getString(R.string.folder_inside_menu_add)));
			items.add(new SimpleSpinnerItem(
					SORT_APP, r.getString(R.string.folder_inside_menu_sort)));
			// Preset folders hide the menu; all others show it.
			int addFolder = R.string.folder_make_folder;
			if (mInfo.isCover) {
				addFolder = R.string.folder_make_cover;
			}
			items.add(new SimpleSpinnerItem(
					ADD_COVER, r.getString(addFolder)));
			mMenuButton.setAdapter(new SimpleSpinnerAdapter(getContext(), items));
			mMenuButton.setActionListener(new FolderActionListener(this));
			if (mInfo.isPreset) {
				mMenuButton.setVisibility(View.GONE);
				mMenuButton.setOnClickListener(this);
			} else {
				mMenuButton.setVisibility(View.VISIBLE);
			}
		}

		// Non-premium tool-box folders set an ad flag in LauncherSettings.
		if (mInfo.isToolBox && !PackageUtils.isPremium(mLauncher)) {
			LauncherSettings.setAdFlag(mLauncher, "ad_other_afthour_0100");
		}
	}

	/**
	 * Leaves the view in place, only invisible; showItem reverses it.
	 */
	public final void hideItemView(AppInfo2 item) {
		View v = getItemView(item);
		if (v != null) {
			v.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Removes the view of an item that left the folder. The dragged item is skipped because
	 * onLongClick already removed its view.
	 */
	@Override
	public final void onItemChanged(AppInfo2 item, boolean isOpen) {
		mFolderItemsChanged = true;

		if (item == mDragItemInfo) {
			return;
		}

		View v = getItemView(item);

		if (mFolderPagedContent != null) {
			mFolderPagedContent.removeView(v);
		} else {
			mContent.removeView(v);
		}

		// While mState is 1 layout waits for onCloseComplete; otherwise the grid is rearranged
		// now.
		if (mState == 1) {
			mNeedsRelayout = true;
		} else {
			updateFolderLayout(getItemCount());
		}

		// Folders left with one item or none collapse unless they are presets or the tool box. An
		// open one closes first; it collapses when the close completes.
		if (getItemCount() <= 1 && !mInfo.isPreset && !mInfo.isToolBox) {
			if (mInfo.opened) {
				mLauncher.closeFolder();
				return;
			}
			animateOpenFolder(isOpen);
		}
	}

	/**
	 * Nothing to do here; finishRename sets mInfo.title directly and the name field holds the
	 * text.
	 */
	@Override
	public final void setTitle(CharSequence title) {
	}

	/**
	 * The captured runnable stays set after running, so a later onDropCompleted counts the drop as
	 * successful only if allowDrop was true.
	 */
	public final void setAllowDrop(boolean allowDrop) {
		mDropDeferred = false;
		mDropAllowed = allowDrop;
		if (mPendingRunnable != null) {
			mPendingRunnable.run();
		}
	}

	public final boolean isRenaming() {
		return mIsEditingName;
	}

	// ===== DropTarget implementation =====

	@Override
	public boolean acceptDrop(DragObject2 dragObject) {
		// Takes items of type 0 or 1 only, and only while the folder holds fewer than
		// mMaxNumItems.
		final int itemType = ((ItemInfo) dragObject.dragInfo).itemType;
		return (itemType == 0 || itemType == 1) && !isFull();
	}

	/**
	 * Commit any name changes made by the user
	 */
	public final void commitRename() {
		// Hides the keyboard before the rename is finished.
		mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
		finishRename();
	}

	/**
	 * Restore the visibilities for the view
	 */
	public final void showItem(AppInfo2 item) {
		View v = getItemView(item);
		if (v != null) {
			v.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Writes the field text as the title, tells every listener, saves the folder record and
	 * announces the new name.
	 */
	public final void finishRename() {
		mFolderNameEdit.setHint(HINT_TEXT);
		String newTitle = mFolderNameEdit.getText().toString();
		FolderInfo info = mInfo;
		info.title = newTitle;
		for (int i = 0; i < info.listeners.size(); i++) {
			info.listeners.get(i).setTitle(newTitle);
		}
		LauncherModel.updateItemInDatabase((Context) mLauncher, (ItemInfo) mInfo);
		announceForAccessibility(String.format(getContext().getString(R.string.folder_renamed),
				newTitle));
		// Focus moves to the folder, which is focusable in touch mode, so the name field loses it;
		// the caret then collapses to the start and any error from that is ignored.
		requestFocus();
		try {
			Selection.setSelection(mFolderNameEdit.getText(), 0, 0);
		} catch (Exception e) {
		}
		mIsEditingName = false;
	}

	/**
	 * Adds a view for an item that joined the folder and writes its position to the database,
	 * unless onDrop has already placed it.
	 */
	@Override
	public final void onAdd(AppInfo2 item) {
		mFolderItemsChanged = true;
		if (!mDropPending) {
			if (mFolderPagedContent != null) {
				FolderPagedView pagedView = mFolderPagedContent;
				// New items take the rank the paged view allocates.
				int rank = mFolderPagedContent.allocateRankForNewItem();
				pagedView.addViewForRank(pagedView.createNewView(item), item, rank);
				mFolderItemsChanged = true;
			} else {
				// If no cell is free the grid is grown for one more item and the search repeated.
				boolean inOrigPlace = findCellForItem(item);
				if (!inOrigPlace) {
					updateFolderLayout(getItemCount() + 1);
					findCellForItem(item);
				}
				addItemView(item);
			}
			LauncherModel.moveItemInDatabase(mLauncher, item, mInfo.id, 0L,
					item.cellX, item.cellY);
		}
	}

	/**
	 * Runs only while attached to a DragLayer. Power-save mode, where supported, or disabled
	 * animations jump straight to the end state; "Zoom" scales up from 0.8 with a fade, while
	 * "Circle", "SlideUp" and "CircleSpeedy" reveal from the pivot as the content fades in and
	 * drifts into place.
	 */
	public final void animateOpen() {
		ObjectAnimator helperAnimator;
		if (mFolderAnimHelper != null) {
			helperAnimator = mFolderAnimHelper.getOpenAnimator(this);
		} else {
			helperAnimator = null;
		}
		// Marks a one-item folder; bindCellOrPreview clears the mark.
		if (mInfo.contents.size() == 1) {
			sActionPending = true;
		}
		if (getParent() instanceof DragLayer) {
			if (LauncherFlags.HAS_POWER_SAVE_MODE) {
				PowerManager powerManager = (PowerManager) mLauncher.getSystemService(Context.POWER_SERVICE);
				if (powerManager != null && powerManager.isPowerSaveMode()) {
					setToFinishedFrame();
					updateLayoutParams();
					setAlpha(1.0f);
					mFolderContainer.setAlpha(1.0f);
					return;
				}
			}
			if (!LauncherFlags.areAnimationsEnabled(mLauncher)) {
				setToFinishedFrame();
				updateLayoutParams();
				setAlpha(1.0f);
				mFolderContainer.setAlpha(1.0f);
			} else {
				mOpenCompleteRunnable = null;
				String style = LauncherSettings.getFolderAnimStyle(mLauncher);
				boolean circleStyle = TextUtils.equals(style, "Circle") || TextUtils.equals(style, "SlideUp");
				Animator openAnimator;
				if (TextUtils.equals(style, "Zoom")) {
					setToFinishedFrame();
					setScaleX(0.8f);
					setScaleY(0.8f);
					setAlpha(0.0f);
					// mState 0 marks the open animation as started.
					mState = 0;
					updateLayoutParams();
					ObjectAnimator zoomAnimator = AnimatorUtils.ofPropertyValuesHolder(this,
							new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", 1.0f),
							PropertyValuesHolder.ofFloat("scaleX", 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f)});
					zoomAnimator.setDuration(mFolderAnimDuration);
					if (helperAnimator != null) {
						AnimatorSet set = AnimatorUtils.createAnimatorSet();
						openAnimator = set;
						set.setDuration(mFolderAnimDuration);
						set.play(zoomAnimator);
						helperAnimator.setDuration(mFolderAnimDuration);
						set.playTogether(helperAnimator);
					} else {
						openAnimator = zoomAnimator;
					}
					// Hardware layer while zooming, with FolderLayerResetRunnable kept as the
					// completion runnable.
					setLayerType(LAYER_TYPE_HARDWARE, null);
					mOpenCompleteRunnable = new FolderLayerResetRunnable(this);
				} else if (!TextUtils.equals(style, "CircleSpeedy") && !circleStyle) {
					openAnimator = null;
				} else {
					setLayerType(LAYER_TYPE_HARDWARE, null);
					setScaleX(1.0f);
					setScaleY(1.0f);
					setAlpha(1.0f);
					mState = 0;
					updateLayoutParams();
					int padding = mFolderContainer.getPaddingLeft() + mFolderContainer.getPaddingRight();
					int width;
					if (mFolderPagedContent != null) {
						width = mFolderPagedContent.getDesiredWidth();
					} else {
						width = padding + mContent.getDesiredWidth();
					}
					int height = getDesiredFolderHeight();
					// The folder starts shifted towards the pivot by 7.5 % of the distance from
					// its centre to the pivot. Example: width 1000 and pivotX 300 give -15 px,
					// animated back to 0.
					float transX = -0.075f * (width / 2 - getPivotX());
					float transY = -0.075f * (height / 2 - getPivotY());
					setTranslationX(transX);
					setTranslationY(transY);
					PropertyValuesHolder tx = PropertyValuesHolder.ofFloat("translationX", transX, 0.0f);
					PropertyValuesHolder ty = PropertyValuesHolder.ofFloat("translationY", transY, 0.0f);
					int radiusX = (int) Math.max(Math.max(width - getPivotX(), 0.0f), getPivotX());
					int radiusY = (int) Math.max(Math.max(height - getPivotY(), 0.0f), getPivotY());
					Math.sqrt(radiusX * radiusX + radiusY * radiusY);
					AnimatorSet set = AnimatorUtils.createAnimatorSet();
					int[] center = {(int) getPivotX(), (int) getPivotY()};
					setDuration(mExpandDuration);
					setToFinishedFrame();
					// The reveal comes from the superclass, starting at the pivot and covering
					// width by height, with the duration set just before it.
					set.playTogether(startFromLocationWithWH(center, -100, width, height));
					mFolderContainer.setLayerType(LAYER_TYPE_HARDWARE, null);
					mFolderContainer.setAlpha(0.0f);
					// The content fades in after mExpandStagger ms on an accelerating curve.
					Animator fadeIn = AnimatorUtils.ofFloat(mFolderContainer, "alpha", new float[]{0.0f, 1.0f});
					fadeIn.setDuration(mExpandDuration);
					fadeIn.setStartDelay(mExpandStagger);
					fadeIn.setInterpolator(new AccelerateInterpolator(1.5f));
					set.play(fadeIn);
					Animator drift = AnimatorUtils.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{tx, ty});
					drift.setDuration(mExpandDuration);
					drift.setStartDelay(mExpandStagger);
					drift.setInterpolator(new ExpandInterpolator(60));
					set.play(drift);
					if (helperAnimator != null) {
						helperAnimator.setDuration(mFolderAnimDuration);
						set.playTogether(helperAnimator);
					}
					// With hardware layers on, the content gets a layer and a matching reset
					// runnable for when opening completes.
					if (LauncherFlags.useHardwareLayers()) {
						if (mFolderPagedContent != null) {
							mFolderPagedContent.setLayerType(LAYER_TYPE_HARDWARE, null);
							mOpenCompleteRunnable = new ScrollerLayerResetRunnable(this);
						} else {
							mContent.setLayerType(LAYER_TYPE_HARDWARE, null);
							mOpenCompleteRunnable = new CellLayerResetRunnable(this);
						}
					}
					openAnimator = set;
				}
				mPostOpenRunnable = new PostOpenRunnable(this);
				openAnimator.addListener(new FolderOpenAnimatorListener(this));
				openAnimator.start();
				// A drag still running once the open animation starts is cancelled.
				if (mDragController.isDragging()) {
					mDragController.cancelDrag();
				}
			}
		}
	}

	/**
	 * Reports the event as populated without adding any child text, so item labels are not added
	 * to events from this view.
	 */
	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		return true;
	}

	/**
	 * Fades to alpha 0 while scaling to 0.9, together with the helper's close animator when there
	 * is one; does nothing unless attached to a DragLayer.
	 */
	public final void animateClosed() {
		boolean circleReveal = true;
		if (getParent() instanceof DragLayer) {
			ObjectAnimator helperAnimator;
			if (mFolderAnimHelper != null) {
				helperAnimator = mFolderAnimHelper.getCloseAnimator();
			} else {
				helperAnimator = null;
			}
			ObjectAnimator closeAnimator = AnimatorUtils.ofPropertyValuesHolder(this,
					new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", 0.0f),
					PropertyValuesHolder.ofFloat("scaleX", 0.9f), PropertyValuesHolder.ofFloat("scaleY", 0.9f)});
			String style = LauncherSettings.getFolderAnimStyle(mLauncher);
			// Circle reveal is used only without hardware layers and with the Circle or
			// CircleSpeedy style; every other case closes on a hardware layer.
			if (LauncherFlags.useHardwareLayers()
					|| !TextUtils.equals(style, "Circle") && !TextUtils.equals(style, "CircleSpeedy")) {
				circleReveal = false;
			}
			closeAnimator.addListener(new CloseAnimatorListener(this, circleReveal));
			closeAnimator.setDuration(mFolderAnimDuration);
			if (!circleReveal) {
				setLayerType(LAYER_TYPE_HARDWARE, null);
			}
			if (helperAnimator != null) {
				AnimatorSet set = new AnimatorSet();
				helperAnimator.setDuration(mFolderAnimDuration);
				set.play(helperAnimator);
				set.setDuration(mFolderAnimDuration).play(closeAnimator);
				set.start();
			} else {
				closeAnimator.start();
			}
			// Cancels post-open work still queued from this opening.
			if (mPostOpenRunnable != null) {
				removeCallbacks(mPostOpenRunnable);
				mPostOpenRunnable = null;
			}
		}
	}

	public final boolean isRtl() {
		return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
	}

	/**
	 * Clears drag bookkeeping and flags a relayout for onCloseComplete.
	 */
	public final void prepareForDrag() {
		mLauncher.prepareFolderDrag();
		mDragItemInfo = null;
		mDragItemView = null;
		mDropPending = false;
		mNeedsRelayout = true;
	}

	/**
	 * Leaves the header out of the drop area and widens it sideways by mDragOffsetX.
	 */
	@Override
	public void getHitRectRelativeToDragLayer(Rect outRect) {
		getHitRect(outRect);
		outRect.top += mHeaderHeight;
		outRect.left -= mDragOffsetX;
		outRect.right += mDragOffsetX;
	}

	public final void setPendingDrag() {
		mDropDeferred = true;
	}

	/**
	 * Writes every item's current cell under this folder through addOrMoveItemInDatabase.
	 */
	public final void removeAllItemsFromModel() {
		ArrayList<View> items = getItemViews();
		for (int i = 0; i < items.size(); i++) {
			View v = items.get(i);
			ItemInfo info = (ItemInfo) v.getTag();
			LauncherModel.addOrMoveItemInDatabase(mLauncher, info,
					mInfo.id, 0L,
					info.cellX, info.cellY);
		}
	}

	@Override
	public boolean isDropEnabled() {
		return true;
	}

	/**
	 * Has effect only during a drag started from this folder.
	 */
	public final void markDropPending() {
		if (mDragInProgress) {
			mItemAddedBackToSelf = true;
		}
	}

	/**
	 * Example: at 300 items the folder is full and acceptDrop refuses more.
	 */
	public final boolean isFull() {
		return getItemCount() >= mMaxNumItems;
	}

	final float getIconPivotX() {
		return mIconPivotX;
	}

	final float getIconPivotY() {
		return mIconPivotY;
	}

	/**
	 * Counts views, not FolderInfo contents.
	 */
	public final int getItemCount() {
		if (mFolderPagedContent != null) {
			return mFolderPagedContent.getItemCount();
		} else {
			return mContent.getShortcutsAndWidgets().getChildCount();
		}
	}

	/**
	 * Passes false, so sActionPending is not cleared on this path.
	 */
	protected final void closeFolderFromBinder() {
		bindCellOrPreview(false);
	}

	/**
	 * The receiver is registered only when one is set and registration errors are ignored;
	 * onDetachedFromWindow unregisters it the same way.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (mGameFolderReceiver != null) {
			try {
				mLauncher.registerReceiver(mGameFolderReceiver, new IntentFilter(
						"com.norvemex.s10plus.launcher.s10lite.launcher.GAME_FOLDER_FB_AD_ACTION"));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Ad tiles forward their ad data to AdManager, app items go to the launcher's click handling,
	 * the menu button opens its drop-down, and the add button, when PackageUtils.showGuideIfNeeded
	 * returns false, asks for unlock on a locked home screen or opens the add-apps screen.
	 */
	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof AdBitmapTarget) {
			AdBitmapTarget ad = (AdBitmapTarget) tag;
			AdManager.getInstance(mLauncher).handleClick(ad.adData, 7);
			if (mInfo.isToolBox) {
				Analytics.logEvent(mLauncher, "click_ad_in_tool_box");
			}
		} else if (tag instanceof AppInfo2) {
			mLauncher.onClick(v);
		} else if (v == mMenuButton) {
			mMenuButton.showDropDown(v);
		} else if (v == mOuterAddButton
				&& !PackageUtils.showGuideIfNeeded(mLauncher, "pref_folder_mult_add")) {
			if (LauncherSettings.isHomeLocked(mLauncher)
					&& !LauncherSettings.isUnlocked(mLauncher)) {
				LockUtils.showUnlockDialog(mLauncher, mLauncher.getDragLayer());
				SettingsActivity.logEvent(TAG, "Add", mLauncher);
			} else {
				SettingsActivity.logEvent(TAG, "Add", mLauncher);
				mLauncher.showAddAppsToFolder(mInfo);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mGameFolderReceiver != null) {
			try {
				mLauncher.unregisterReceiver(mGameFolderReceiver);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Starts a new hover: previous targets reset to -1 so the first onDragOver schedules a
	 * reorder, and a close pending from an earlier exit is cancelled, so re-entering within 800 ms
	 * keeps the folder open.
	 */
	@Override
	public void onDragEnter(DragObject2 d) {
		mPrevTargetRank = -1;
		mPrevTargetCell[0] = -1;
		mPrevTargetCell[1] = -1;

		mDelayedCloseAction.cancelAlarm();

		if (mFolderAnimHelper != null) {
			mFolderAnimHelper.onFolderDragEnter(this);
		}

		mDragOffsetX = d.dragView.getDragRegionWidth() / 2 - d.xOffset;

		if (mOuterAddButton != null) {
			animateViewVisibility(mOuterAddButton, true);
		}

		// Hover goes to the classic grid or, in the paged layout, to the page being scrolled to.
		setHoverLayout(mContent != null ? mContent
				: (CellLayout) mFolderPagedContent
						.getChildAt(mFolderPagedContent.getNextPage()));
	}

	/**
	 * Unless the drag has finished, the folder closes 800 ms after the drag leaves. Every drag
	 * timer is cancelled, the scroll hint cleared and both hover states reset.
	 */
	@Override
	public void onDragExit(DragObject2 d) {
		if (mScrollAutoScroller != null) {
			mScrollAutoScroller.setEnabled(false);
		}

		if (!d.dragComplete) {
			mDelayedCloseAction.setOnAlarmListener(mOnExitAlarmListener);
			mDelayedCloseAction.setAlarm(800L);
		}

		mDelayedScrollAction.cancelAlarm();
		mPageChangeAction.cancelAlarm();
		mDelayedFlipAction.cancelAlarm();
		if (mFolderPagedContent != null && currentPage != -1) {
			mFolderPagedContent.clearScrollHint();
			currentPage = -1;
		}
		mItemHoverState = HOVER_NONE;
		mSpringHoverState = HOVER_NONE;

		if (mFolderAnimHelper != null) {
			mFolderAnimHelper.onFolderDragExit(this);
		}

		setHoverLayout(null);

		setAddButtonVisible(true);
	}

	/**
	 * Material: schedules reorders by rank and page flips at the edges. Classic: feeds the
	 * auto-scroller, may hand the item to the drawer, and schedules reorders by cell.
	 */
	@Override
	public void onDragOver(DragObject2 d) {
		if (sMaterialLayout) {
			if (mDelayedFlipAction.alarmPending()) {
				return;
			}
			final DragView dragView = d.dragView;
			// Drag positions above the header or below the folder are ignored.
			float top = dragView.getTranslationY() + dragView.getDragRegionTop() - dragView.getOffsetY();
			if (top < getTop() + mHeaderHeight) {
				return;
			}
			if (top > getHeight() + getTop()) {
				return;
			}
			final float[] point = new float[2];
			// A changed rank restarts the 250 ms reorder timer.
			mTargetRank = getDragPage(d, point);
			if (mTargetRank != mPrevTargetRank) {
				mDelayedScrollAction.cancelAlarm();
				mDelayedScrollAction.setOnAlarmListener(mScrollAction);
				mDelayedScrollAction.setAlarm(250L);
				mPrevTargetRank = mTargetRank;
			}
			float x = point[0];
			int nextPage = mFolderPagedContent.getNextPage();
			// The edge zone is 45 % of a cell width. Example: 200 px cells give 90 px at each
			// side; right-to-left layouts swap the two edges.
			float floatDist = 0.45f * mFolderPagedContent.getCurrentCellLayout().getCellWidth();
			boolean atLeft = (x < floatDist);
			boolean atRight = (x > getWidth() - floatDist);
			// setHoverPage gets 0 at the leading edge when a page precedes and 1 at the trailing
			// edge when one follows; away from the edges any pending change and hint are dropped.
			if (nextPage > 0
					&& (mFolderPagedContent.mIsRtl ? atRight : atLeft)) {
				setHoverPage(0, d);
			} else if (nextPage < mFolderPagedContent.getPageCount() - 1
					&& (mFolderPagedContent.mIsRtl ? atLeft : atRight)) {
				setHoverPage(1, d);
			} else {
				mPageChangeAction.cancelAlarm();
				if (currentPage != -1) {
					mFolderPagedContent.clearScrollHint();
					currentPage = -1;
				}
			}
		} else {
			// The scroll offset is added later so the nearest cell is found in content
			// coordinates.
			int scrollOffset = 0;
			if (mScrollView != null) {
				scrollOffset = mScrollView.getScrollY();
			}

			float[] touchPos = d.getVisualCenter(new float[2]);
			touchPos[0] -= mFolderContainer.getPaddingLeft();
			touchPos[1] -= mFolderContainer.getPaddingTop();
			long now = SystemClock.uptimeMillis();
			// A synthetic move event at the drag position drives the auto-scroller and is recycled
			// right after.
			MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, d.x,
					d.y, 0);
			if (mScrollAutoScroller != null && (!mScrollAutoScroller.isEnabled())) {
				mScrollAutoScroller.setEnabled(true);
			}
			boolean didScroll = (mScrollAutoScroller != null)
					&& mScrollAutoScroller.onTouch(this, e);
			e.recycle();

			Rect cellLayoutBounds = new Rect();
			mContent.getHitRect(cellLayoutBounds);

			// Dragging out of the folder content while the folder lives in the drawer moves the item there
			if (mLauncher.mState != LauncherState.APPS_CUSTOMIZE_SPRING_LOADED
					&& (mSpringHoverState != HOVER_SPRING) && mLauncher.isFolderInDrawer()
					&& !cellLayoutBounds.contains((int) touchPos[0], (int) touchPos[1])) {
				Object dragTag = null;
				if (mDragItemView != null) {
					dragTag = mDragItemView.getTag();
				}
				if (dragTag != null) {
					if (dragTag instanceof AppInfo2) {
						AppInfo2 item = (AppInfo2) dragTag;
						AppInfo originalAppInfo = null;
						// The drag info is replaced by the matching all-apps entry, compared by
						// component name; with several matches the last one wins.
						for (AppInfo appInfo : mLauncher.getModel().allAppsList.data) {
							if (appInfo.componentName.compareTo(item.intent.getComponent()) == 0) {
								originalAppInfo = appInfo;
							}
						}
						if (originalAppInfo != null) {
							d.dragInfo = originalAppInfo;
						}
					}
					// The item returns to the folder info, a drawer refresh is flagged and the
					// move runs 150 ms later; HOVER_SPRING blocks repeats until the drag exits.
					mInfo.add(mDragItemInfo);
					mLauncher.workspace.isNeedRefreshDrawer = true;
					postDelayed(new MoveToDrawerRunnable(this), 150L);
					mSpringHoverState = HOVER_SPRING;
				}
				// Treated as scrolled so no reorder is scheduled.
				didScroll = true;
			}
			if (didScroll) {
				mDelayedScrollAction.cancelAlarm();
			} else {
				mTargetCell = mContent.findNearestArea(
						(int) touchPos[0],
						(int) touchPos[1] + scrollOffset,
						1, 1, mTargetCell);

				// Mirrors the column in right-to-left layouts. Example: with 4 columns column 0
				// becomes 3.
				if (isRtl()) {
					mTargetCell[0] = mContent.getCountX()
							- mTargetCell[0] - 1;
				}

				// Only a change of cell restarts the 250 ms reorder timer.
				if (mTargetCell[0] == mPrevTargetCell[0]
						&& mTargetCell[1] == mPrevTargetCell[1]) {
					mItemHoverState = HOVER_NONE;
				} else {
					mDelayedScrollAction.cancelAlarm();
					mDelayedScrollAction.setOnAlarmListener(mScrollAction);
					mDelayedScrollAction.setAlarm(250L);
					mPrevTargetCell[0] = mTargetCell[0];
					mPrevTargetCell[1] = mTargetCell[1];
					mItemHoverState = HOVER_ITEM;
				}
			}
		}
	}

	/**
	 * Puts a dropped item into the folder info; drawer apps become 1x1 shortcuts, and the folder's
	 * own item gets its view back first.
	 */
	@Override
	public void onDrop(DragObject2 d) {
		if (mFolderPagedContent != null) {
			// A drop while the empty slot is on another page first reorders for the drop rank at
			// once and cancels the page timers.
			if (!mFolderPagedContent.rankOnCurrentPage(mEmptyCellRank)) {
				mTargetRank = getDragPage(d, null);
				mScrollAction.onAlarm();
				mPageChangeAction.cancelAlarm();
				mDelayedFlipAction.cancelAlarm();
			}
			mFolderPagedContent.completePendingPageChanges();
		}
		AppInfo2 child;
		if (d.dragInfo instanceof AppInfo) {
			child = ((AppInfo) d.dragInfo).makeShortcut();
			child.spanX = 1;
			child.spanY = 1;
		} else {
			child = (AppInfo2) d.dragInfo;
		}

		// Own item: the paged layout puts it at the empty slot's rank, the grid back in the cell
		// it left.
		if (child == mDragItemInfo) {
			if (mFolderPagedContent != null) {
				mFolderPagedContent.addViewForRank(mDragItemView, child, mEmptyCellRank);
			} else {
				// Move internally
				AppInfo2 info = (AppInfo2) mDragItemView.getTag();
				CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mDragItemView
						.getLayoutParams();
				info.cellX = lp.cellX = mOriginalCell[0];
				info.cellY = lp.cellY = mOriginalCell[1];
				mContent.addViewToCellLayout(mDragItemView, -1, (int) child.id, lp, true);
			}
			// Without a drawn drag view the item view is just shown and drag view cleanup is not
			// deferred.
			if (d.dragView.hasDrawn()) {
				mLauncher.getDragLayer().animateViewIntoPosition(d.dragView, mDragItemView, null);
			} else {
				d.deferDragViewCleanup = false;
				mDragItemView.setVisibility(View.VISIBLE);
			}
			mFolderItemsChanged = true;
			arrangeItems(getItemCount());
			// Keeps onAdd from adding a second view for this item.
			mDropPending = true;
		}

		mInfo.add(child);
	}

	/**
	 * Finishes a drag that started in this folder.
	 */
	@Override
	public void onDropCompleted(final View target, final DragObject2 d,
			final boolean isFlingToDelete, final boolean success) {
		// While deferred, the call is saved and replayed by setAllowDrop.
		if (mDropDeferred) {
			mPendingRunnable = new DeferredDropCompletedRunnable(this, target, d, isFlingToDelete, success);
		} else {
			boolean hasPendingRunnable = (mPendingRunnable != null);
			// A drop counts as successful only if it succeeded and, when a deferred runnable
			// exists, the drop was allowed.
			boolean successfulDrop = success && (!hasPendingRunnable || mDropAllowed);
			if (successfulDrop) {
				// A collapse postponed by onCloseComplete happens now, unless the item came back
				// here.
				if (mDeleteFolderOnDropCompleted && !mItemAddedBackToSelf) {
					animateOpenFolder(false);
				}
			} else if (mFolderPagedContent != null) {
				// A failed drop in the paged layout puts the item's view back at its rank and
				// passes the drop to the folder icon; the list edited here is the shared view
				// cache.
				AppInfo2 info = (AppInfo2) d.dragInfo;
				View icon;
				if (mDragItemView != null && mDragItemView.getTag() == info) {
					icon = mDragItemView;
				} else {
					icon = mFolderPagedContent.createNewView(info);
				}
				ArrayList<View> views = getItemViews();
				views.add(info.rank, icon);
				mFolderPagedContent.arrangeChildren(views, views.size());
				mFolderItemsChanged = true;
				mFolderIcon.onDrop(d);
			} else {
				updateFolderLayout(getItemCount());
				mFolderIcon.onDrop(d);
			}

			// If the drag left and a close is pending, the timer is cancelled and drag state
			// reset; a failed drop also makes the next close skip collapsing.
			if (target != this) {
				if (mDelayedCloseAction.alarmPending()) {
					mDelayedCloseAction.cancelAlarm();
					if (!successfulDrop) {
						mSuppressFolderDeletion = true;
					}
					mDelayedFlipAction.cancelAlarm();
					prepareForDrag();
				}
			} else {
				// Dropping inside the folder removes it from the sorted set so the manual order is
				// kept.
				Set<String> ids = LauncherSettings.getSortedFolderIds(mLauncher);
				if (ids.contains("" + mInfo.id) && ids.remove("" + mInfo.id)) {
					LauncherSettings.setSortedFolderIds(mLauncher, ids);
				}
			}
			mDeleteFolderOnDropCompleted = false;
			mDragInProgress = false;
			mItemAddedBackToSelf = false;
			mDragItemInfo = null;
			mDragItemView = null;
			mDropPending = false;
			// All drag bookkeeping is cleared and the final order persisted in one batch.
			persistItemOrder();
		}
	}

	// ===== TextView.OnEditorActionListener implementation =====

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the Done action commits the rename and is consumed.
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			commitRename();
			result = true;
		}
		return result;
	}

	/**
	 * Looks up child views, branching on sMaterialLayout as set by fromXml. The classic grid
	 * starts at 0x0; the material header, footer and add button are measured once here.
	 */
	@Override
	@SuppressLint("CutPasteId")
	protected void onFinishInflate() {
		super.onFinishInflate();
		mFolderContainer = findViewById(R.id.folder_view);
		// Falls back to folder_container when folder_view is absent.
		if (mFolderContainer == null) {
			mFolderContainer = findViewById(R.id.folder_container);
		}
		mScrollView = (ScrollView) findViewById(R.id.scroll_view);

		if (!sMaterialLayout) {
			DeviceProfile grid = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();

			mContent = (CellLayout) findViewById(R.id.folder_content);

			mContent.setCellDimensions(grid.folderCellWidthPx, grid.folderCellHeightPx);
			// A 0x0 grid lets arrangeItems grow it to fit the bound items.
			mContent.setGridSize(0, 0);
			mContent.getShortcutsAndWidgets().setMotionEventSplittingEnabled(
					false);
			mContent.setInvertIfRtl(true);
		}

		mFolderNameEdit = (FolderEditText) findViewById(R.id.folder_name);
		mFolderNameEdit.setFolder(this);
		mFolderNameEdit.setOnFocusChangeListener(this);

		mActionBar = (LinearLayout) findViewById(R.id.action_bar);
		if (mActionBar != null) {
			// An unconstrained pass gives the bar's natural height.
			mActionBar.measure(0, 0);
			mActionBarInnerHeight = mActionBar.getMeasuredHeight();
			mMenuButton = (SimpleSpinner) mActionBar.findViewById(R.id.menu_button);
		}

		mFolderNameEdit.setCustomSelectionActionModeCallback(mActionModeCallback);
		mFolderNameEdit.setOnEditorActionListener(this);
		mFolderNameEdit.setSelectAllOnFocus(true);
		// Adds no-suggestions and word-capitalisation flags to the name field's input type.
		mFolderNameEdit.setInputType(mFolderNameEdit.getInputType()
				| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
				| InputType.TYPE_TEXT_FLAG_CAP_WORDS);

		if (mScrollView != null) {
			mScrollAutoScroller = new ScrollViewAutoScroller(mScrollView);
		}

		if (sMaterialLayout) {
			mHeaderView = findViewById(R.id.folder_header);
			mBottomLineView = findViewById(R.id.bottom_line_color);
			mColorPickerView = findViewById(R.id.folder_colorpicker);
			mFolderPagedContent = (FolderPagedView) findViewById(R.id.folder_content);
			mFolderPagedContent.setFolder(this);
			mContentContainer = findViewById(R.id.folder_content_container);
			mOptionButton = findViewById(R.id.folder_option_btn);
			mOptionButton.setOnClickListener(new FolderOptionClickListener(this));
			mFooterView = findViewById(R.id.folder_footer);
			mOuterAddButtonContainer = findViewById(R.id.folder_outer_add_button_container);
			mBorderView = findViewById(R.id.folder_border);

			mBorderMargin = getResources().getDimensionPixelSize(R.dimen.open_folder_border_margin);
			mContentMinHeight = getResources()
					.getDimensionPixelSize(R.dimen.open_folder_content_min_height);
			mContentMinMargin = getResources()
					.getDimensionPixelSize(R.dimen.open_folder_content_min_margin);

			// Border and header are at least the screen width less the border margin on each side.
			// Example: a 1080 px screen with a 24 px margin gives 1032 px.
			final int minWidth = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile().widthPx
					- mBorderMargin * 2;
			mBorderView.setMinimumWidth(minWidth);
			mHeaderView.setMinimumWidth(minWidth);

			mHeaderView.measure(0, 0);
			mHeaderHeight = mHeaderView.getMeasuredHeight();

			mFooterView.measure(0, 0);
			mFooterHeight = mFooterView.getMeasuredHeight();

			mOuterAddButtonContainer.measure(0, 0);
			mAddButtonHeight = mOuterAddButtonContainer.getMeasuredHeight();
			mAddButtonMargin = getResources()
					.getDimensionPixelSize(R.dimen.open_folder_outer_add_button_container_margin);

			// The add button is inflated from its view stub here and its clicks go to onClick.
			final View addButton = ((ViewStub) findViewById(R.id.folder_outer_add_button_stub))
					.inflate();
			addButton.setOnClickListener(this);
			mOuterAddButton = addButton;
			setAddButtonVisible(false);

			// Maps each FolderColor to its swatch; getColorForView and bind read this map.
			mColorViews = new HashMap<>();
			mColorViews
					.put(FolderColor.FOLDER_COLOR_1, (ImageView) findViewById(R.id.folder_color_1));
			mColorViews
					.put(FolderColor.FOLDER_COLOR_2, (ImageView) findViewById(R.id.folder_color_2));
			mColorViews
					.put(FolderColor.FOLDER_COLOR_3, (ImageView) findViewById(R.id.folder_color_3));
			mColorViews
					.put(FolderColor.FOLDER_COLOR_4, (ImageView) findViewById(R.id.folder_color_4));
			mColorViews
					.put(FolderColor.FOLDER_COLOR_5, (ImageView) findViewById(R.id.folder_color_5));

			for (ImageView colorView : mColorViews.values()) {
				colorView.setOnClickListener(new FolderColorClickListener(this));
			}
		}
	}

	/**
	 * Fling-to-delete callbacks do nothing here, while supportsFlingToDelete returns true.
	 */
	@Override
	public void onFlingToDelete(DragObject2 d, int x, int y, PointF vel) {
	}

	@Override
	public void onFlingToDeleteCompleted() {
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == mFolderNameEdit && hasFocus) {
			// In case the folder name has not been set, we want the hint to disappear
			// when user focuses on edittext.
			mFolderNameEdit.setHint("");
			// isRenaming reports this flag until finishRename clears it.
			mIsEditingName = true;
		}
	}

	/**
	 * Starts dragging an app item out of the folder, removing its view and its FolderInfo entry.
	 * Returns true, consuming the long click, except on a locked home screen or outside touch
	 * mode.
	 */
	@Override
	public boolean onLongClick(View v) {
		// With dragging disabled the long click is consumed and nothing happens.
		if (!mLauncher.isDraggingEnabled()) {
			return true;
		}

		if (LauncherSettings.isHomeLocked(getContext())
				&& !LauncherSettings.isUnlocked(mLauncher)) {
			LockUtils.showUnlockDialog(mLauncher, mLauncher.getDragLayer());
			return false;
		}

		Object tag = v.getTag();
		if (tag instanceof AppInfo2) {
			final AppInfo2 item = (AppInfo2) tag;

			if (!v.isInTouchMode()) {
				return false;
			}

			mLauncher.dismissFolderCling(null);

			mLauncher.workspace.onDragStartedWithItem(v);
			mLauncher.workspace.beginDragShared(v, this);

			// The top compound drawable is the item's icon, kept as the drag drawable.
			mDragDrawable = ((TextView) v).getCompoundDrawables()[1];
			mDragItemInfo = item;

			mOriginalCell[0] = item.cellX;
			mOriginalCell[1] = item.cellY;

			mDragItemView = v;

			mEmptyCellRank = item.rank;
			mHoverStartRank = item.rank;
			// Remove it from the folder
			if (mFolderPagedContent != null) {
				FolderPagedView pagedView = mFolderPagedContent;
				View dragView = mDragItemView;
				// Removed from every page, since the page holding it is not tracked here.
				for (int i = pagedView.getChildCount() - 1; i >= 0; i--) {
					pagedView.getPageAt(i).removeView(dragView);
				}
			} else {
				mContent.removeView(mDragItemView);
			}
			// With mDragInProgress set, onCloseComplete defers any collapse to onDropCompleted.
			mInfo.remove(mDragItemInfo, false);
			mDragInProgress = true;
			mItemAddedBackToSelf = false;
		}
		return true;
	}

	/**
	 * Material: the folder is measured at full screen width, each page gets a fixed size inside
	 * the paged view padding, and the sizes are recorded. Classic: the container is the grid width
	 * plus padding by the desired folder height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (sMaterialLayout) {
			getDesiredContentWidth();
			int height = getDesiredContentHeight();
			final int width = getFolderWidth();
			final int outerHeight = height + mHeaderHeight;
			final int bgWidth = getScreenWidth();
			final int bgHeight = getHeightWithPadding(height);
			int heightMS = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			int widthMS = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			int outerHeightMS = MeasureSpec.makeMeasureSpec(outerHeight, MeasureSpec.EXACTLY);
			int bgWidthMS = MeasureSpec.makeMeasureSpec(bgWidth, MeasureSpec.EXACTLY);
			int bgHeightMS = MeasureSpec.makeMeasureSpec(bgHeight, MeasureSpec.EXACTLY);

			mFolderContainer.measure(bgWidthMS, bgHeightMS);

			// Set a fixed size on the hosting cell layout
			final FolderPagedView pv = mFolderPagedContent;
			// Pages get the screen width minus the paged view's horizontal padding and the content
			// height minus its vertical padding.
			final int pvWidth = bgWidth - (pv.getPaddingLeft() + pv.getPaddingRight());
			final int pvHeight = height - (pv.getPaddingTop() + pv.getPaddingBottom());
			for (int i = pv.getChildCount() - 1; i >= 0; i--) {
				final CellLayout cl = (CellLayout) pv.getChildAt(i);
				cl.setFixedSize(pvWidth, pvHeight);
			}

			mContentContainer.measure(bgWidthMS, heightMS);
			mFolderPagedContent.measure(bgWidthMS, heightMS);
			mBorderView.measure(widthMS, outerHeightMS);
			mHeaderView.measure(widthMS, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
			mFooterView.measure(widthMS, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
			mOuterAddButtonContainer.measure(0, MeasureSpec.makeMeasureSpec(mAddButtonHeight, MeasureSpec.EXACTLY));

			// Measured height is content plus header, footer and padding.
			setMeasuredDimension(getScreenWidth(), getHeightWithPadding(height));

			mLastMeasuredWidth = width;
			mLastMeasuredHeight = outerHeight;
		} else {
			int contentWidth = mFolderContainer.getPaddingLeft()
					+ mFolderContainer.getPaddingRight() + mContent.getDesiredWidth();
			int contentHeight = getDesiredFolderHeight();

			int contentWidthSpec = MeasureSpec.makeMeasureSpec(mContent.getDesiredWidth(),
					MeasureSpec.EXACTLY);
			int contentHeightSpec = MeasureSpec.makeMeasureSpec(getDesiredContentHeight(),
					MeasureSpec.EXACTLY);
			mFolderContainer.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));

			// Pins the grid to its desired size.
			mContent.setFixedSize(mContent.getDesiredWidth(), mContent.getDesiredHeight());

			// Update the secondary layout size
			if (mSecondaryCellLayout != null) {
				mSecondaryCellLayout.setFixedSize(mSecondaryCellLayout.getDesiredWidth(),
						mSecondaryCellLayout.getDesiredHeight());
				if (mSecondaryHeight > 0) {
					mSecondaryLayout.measure(contentWidthSpec,
							MeasureSpec.makeMeasureSpec(mSecondaryHeight, MeasureSpec.EXACTLY));
				}
			}

			if (mScrollView != null) {
				mScrollView.measure(contentWidthSpec, contentHeightSpec);
			}

			if (mActionBar != null) {
				mActionBar.measure(contentWidthSpec,
						MeasureSpec.makeMeasureSpec(mActionBarInnerHeight, MeasureSpec.EXACTLY));
			}

			setMeasuredDimension(contentWidth, contentHeight);
		}
	}

	/**
	 * Consumes every touch so nothing behind the open folder receives it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return true;
	}

	final boolean isAnimating() {
		return mAnimating;
	}

	/**
	 * Points all four focus directions from the name field to the last item's view id.
	 */
	public final void updateNextFocus() {
		View lastItem = getItemViewAt(getItemCount() - 1);
		if (lastItem != null) {
			mFolderNameEdit.setNextFocusDownId(lastItem.getId());
			mFolderNameEdit.setNextFocusRightId(lastItem.getId());
			mFolderNameEdit.setNextFocusLeftId(lastItem.getId());
			mFolderNameEdit.setNextFocusUpId(lastItem.getId());
		}
	}

	@Override
	public final void updateFocusOrder() {
		updateNextFocus();
	}

	/**
	 * Paged order comes from the paged view's item iteration; the classic grid is read row by row.
	 */
	public final ArrayList<View> getItemViews() {
		if (mFolderItemsChanged) {
			mFolderItems.clear();
			if (mFolderPagedContent != null) {
				mFolderPagedContent.iterateOverItems(new findViewWithTagCallback(this));
			} else {
				for (int j = 0; j < mContent.getCountY(); j++) {
					for (int i = 0; i < mContent.getCountX(); i++) {
						View v = mContent.getChildAt(i, j);
						if (v != null) {
							mFolderItems.add(v);
						}
					}
				}
			}
			mFolderItemsChanged = false;
		}
		return mFolderItems;
	}

	@Override
	public boolean supportsFlingToDelete() {
		return true;
	}

	/**
	 * Swaps the name field and colour picker: the visible one fades out and the other fades in,
	 * and the field stays disabled while the picker shows.
	 */
	public final void toggleNameAndColorPicker() {
		mPendingToggle = false;
		if (mColorPickerView.getVisibility() == View.VISIBLE) {
			mFolderNameEdit.setEnabled(true);
			showView(mFolderNameEdit);
			animateViewVisibility(mColorPickerView, true);
		} else {
			mFolderNameEdit.setEnabled(false);
			animateViewVisibility(mFolderNameEdit, true);
			showView(mColorPickerView);
		}
	}

	public final View getHeaderView() {
		return mHeaderView;
	}
}
