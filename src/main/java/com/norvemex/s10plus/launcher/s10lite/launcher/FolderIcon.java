/*
 * Builds and drives a launcher folder icon view. The static inflate methods load a layout, size
 * the preview background from the device profile and icon scale, create and bind the backing
 * Folder, and register the icon as a listener on its FolderInfo. Icons whose item type is 2 draw
 * through a FolderPreviewStyle that is chosen from launcher settings and cached; icons of any
 * other type copy item icons into up to four preview ImageViews on each draw. Drag feedback and
 * drops run through acceptsDrop, onDragEnter, onDrop and cancelDragHover, which show the accept
 * ring or drop helper and animate dropped items into the preview. The launcher, info and folder
 * fields are set only by the inflate methods, so an icon must come from one of them before it
 * draws or takes a drop.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.ImageUtils;

import java.util.ArrayList;

/** 
 * An icon that represents a {@link Folder}.
 */
public class FolderIcon extends LinearLayout implements FolderListener {
    /**
     * Set only by the inflate methods; getPreviewStyle and setPreviewIcon read settings through
     * it.
     */
    private Launcher launcher;
    /**
     * Created in each inflate method with Folder.fromXml and linked back to this icon with
     * setFolderIcon.
     */
    Folder folder;
    /**
     * The folder's model; drawing, title and drop code all read its itemType, so it must be set
     * before the view draws.
     */
    FolderInfo info;
    private BubbleTextView titleView;
    ImageView previewBackground;
    protected FolderDropHelper dropHelper;
    private LongPressHelper longPressHelper;
    /**
     * Cached style, built lazily by getPreviewStyle and cleared by resetPreviewStyle so that the
     * next call builds it again.
     */
    FolderPreviewStyle previewStyle;
    public static boolean sEnabled = false;
    /**
     * Static, so a save on any folder icon marks the values dirty for all of them.
     */
    static boolean sStaticValuesDirty = true;
    /**
     * Ring shown over the icon's cell while an acceptable item hovers; created in each inflate
     * method.
     */
    FolderRingAnimator folderAccept = null;
    private int lastIndex = -1;  
	/**
	 * When true, dispatchDraw refreshes the preview images even for an empty folder, so slots that
	 * should be cleared get redrawn.
	 */
	boolean needsRedraw = false;
	private HoverAnimator hoverAnimatorA = new HoverAnimator(this);
	private HoverAnimator hoverAnimatorB = new HoverAnimator(this);
	/**
	 * Each animated drop adds its item here after adding it to the model, and posts a
	 * RemoveItemRunnable for it 400 ms later.
	 */
	ArrayList<AppInfo2> pendingItems = new ArrayList<AppInfo2>();
	/**
	 * While false, lifting or cancelling a touch plays the icon-up animation and posts a
	 * FolderIconRunnable.
	 */
	boolean canAnimate = true;
    
	public FolderIcon(Context context) {
        super(context);
        initHelpers();
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers();
    }
    
    /**
     * Both constructors call this, so the long-press and drop helpers exist before any touch or
     * drag reaches the view.
     */
    private void initHelpers() {
        longPressHelper = new LongPressHelper(this);
        dropHelper = new FolderDropHelper(this);
    }
    
    /**
     * Keeps the cached style unless it is null, or unless its id differs from the setting while
     * info.showPreviewStyle is true. Because && binds tighter than ||, a cached style is kept
     * whenever showPreviewStyle is false. For example, with the setting at 6 and showPreviewStyle
     * true, a cached style whose getStyleId() is not 6 is replaced by a new CollagePreviewStyle.
     */
    private FolderPreviewStyle getPreviewStyle() {
    	int style = LauncherSettings.getFolderPreviewStyle(launcher);
		if (previewStyle == null || previewStyle.getStyleId() != style && info.showPreviewStyle) {
			if (info.showPreviewStyle) {
				// Setting values outside 0 to 6 fall back to TopLeftPreviewStyle, the same as 0.
				switch (style) {
				case 0:
					previewStyle = new TopLeftPreviewStyle(this);
					break;
				case 1:
					previewStyle = new BlurTopLeftPreviewStyle(this);
					break;
				case 2:
					previewStyle = new BlurTopFourPreviewStyle(this);
					break;
				case 3:
					previewStyle = new TopFourPreviewStyle(this);
					break;
				case 4:
					previewStyle = new BlurCenterSixPreviewStyle(this);
					break;
				case 5:
					previewStyle = new CenterSixPreviewStyle(this);
					break;
				case 6:
					previewStyle = new CollagePreviewStyle(this);
					break;
				default:
					previewStyle = new TopLeftPreviewStyle(this);
				}
			} else {
				// This branch runs only when no style is cached, so a folder with the preview
				// turned off gets a single-icon style on first use.
				previewStyle = new SingleIconPreviewStyle(this);
			}
			// Collage styles get a software layer and all other styles get none; when
			// LauncherFlags.disableLayerTypes is set, the layer type is left as it was.
			boolean usesLayers = previewStyle instanceof CollagePreviewStyle;
			if (!LauncherFlags.disableLayerTypes) {
				if (usesLayers) {
					setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				else {
					setLayerType(View.LAYER_TYPE_NONE, null);
				}
			}
		}
		if (previewStyle == null) {
			throw new RuntimeException("FolderPreviewStyleProvider is null");
		}
		return previewStyle;
	}
	/**
	 * Both helpers go through getPreviewStyle, so a changed setting takes effect before the layout
	 * or animation is computed.
	 */
	private void applyPreviewLayout(int drawableWidth, int viewWidth) {
		getPreviewStyle().computeLayout(drawableWidth, viewWidth);
	}

	/**
	 * The runnable may be null, as in animateReplaceItem; RunOnEndListener wraps it as the end
	 * listener of the first-item animation.
	 */
	private void animatePreview(Drawable drawable, int duration, Runnable runnable) {
		RunOnEndListener endListener = new RunOnEndListener(this, runnable);
		getPreviewStyle().animateFirstItem(drawable, duration, endListener);
	}

	/**
	 * Unlike inflateFolderIcon, this uses the caller's layout, reloads the per-folder cover and
	 * option settings into folderInfo, and sets the real preview drawable only after the Folder is
	 * bound.
	 */
	static FolderIcon inflateWithLayout(int resId, Launcher launcher, ViewGroup group, FolderInfo folderInfo) {
		FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
		icon.setClipToPadding(false);

		icon.titleView = (BubbleTextView) icon.findViewById(R.id.folder_icon_name);
		icon.titleView.setText(folderInfo.title);
		icon.previewBackground = (ImageView) icon.findViewById(R.id.preview_background);

		final DeviceProfile grid = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();

		// Position and size the preview background
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)icon.previewBackground.getLayoutParams();
		lp.topMargin = grid.folderBackgroundOffset;

		// With scaling on, the size follows the container's scale. For example, a folderIconSizePx
		// of 144 with a scale of 0.8 gives 115, because the int cast truncates 115.2.
		if (launcher.iconScaleEnabled) {
			float scale = getScaleForInfo(launcher, folderInfo);
			lp.width = (int) (grid.folderIconSizePx * scale);
			lp.height = (int) (grid.folderIconSizePx * scale);
		} else {
			lp.width = grid.folderIconSizePx;
			lp.height = grid.folderIconSizePx;
		}

		// reload the per-folder settings
		long folderId = folderInfo.id;
		// A folder is listed in the cover-folder string as ":<id>;". Id 12 matches ":12;" but not
		// ":112;", because the colon must come right before the id. A listed folder gets
		// showPreviewStyle false.
		folderInfo.showPreviewStyle = !(LauncherSettings.getCoverFolders(launcher).contains(":" + folderId + ";"));
		folderInfo.primaryOption = FolderInfo.readPrimaryOption(launcher, folderInfo.id);
		folderInfo.secondaryOption = FolderInfo.readSecondaryOption(launcher, folderInfo.id);

		icon.setTag(folderInfo);
		icon.setOnClickListener(launcher);
		icon.info = folderInfo;
		icon.launcher = launcher;
		// If the string lookup or the format call throws, the exception is swallowed and the
		// content description stays unset.
		try {
			icon.setContentDescription(String.format(launcher.getString(R.string.folder_name_format), folderInfo.title));
		} catch (Exception e) {
		}
		Folder folder = Folder.fromXml(launcher);
		// A stored value of -1 leaves the Folder's own background color in place.
		int savedColor = LauncherSettings.getFolderColor(launcher);
		if (savedColor != -1) {
			folder.setFolderBackgroundColor(savedColor);
		}
		folder.setFolderIcon(icon);
		folder.setDragController(launcher.getDragController());
		folder.bind(folderInfo);
		icon.folder = folder;

		// Runs after folder.bind, so when the preview is off, getPreviewDrawable finds the bound
		// item views and can use the first one's icon.
		icon.setPreviewIcon(folderInfo, false);

		icon.folderAccept = new FolderRingAnimator(launcher, icon);

		// Registered last, so FolderInfo callbacks reach an icon whose folder and preview are
		// already set up.
		folderInfo.addListener(icon);
		return icon;
	}
		
	/**
	 * Does the same setup on the fixed folder_icon layout but without reloading per-folder
	 * settings. It calls setPreviewIcon with true, so a folder without a custom icon shows the
	 * private-folder edit-mode drawable instead of the result of getPreviewDrawable.
	 */
	static FolderIcon inflateFolderIcon(Launcher launcher, ViewGroup group, FolderInfo folderInfo) {
		final int layoutId = R.layout.folder_icon;
		FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(layoutId, group, false);
		
		icon.setClipToPadding(false);
		icon.titleView = (BubbleTextView) icon.findViewById(R.id.folder_icon_name);
		icon.titleView.setText(folderInfo.title);
		icon.previewBackground = (ImageView) icon.findViewById(R.id.preview_background);
		
		final DeviceProfile grid = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
		
		// Position and size the preview background
	    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)icon.previewBackground.getLayoutParams();
	    lp.topMargin = grid.folderBackgroundOffset;
	    
		if (launcher.iconScaleEnabled) {
			float scale = getScaleForInfo(launcher, folderInfo);
			lp.width = (int) (grid.folderIconSizePx * scale);
			lp.height = (int) (grid.folderIconSizePx * scale);
		} else {
			lp.width = grid.folderIconSizePx;
			lp.height = grid.folderIconSizePx;
		}
	    
	    icon.setTag(folderInfo);
	    icon.setOnClickListener(launcher);
	    icon.info = folderInfo;
	    icon.launcher = launcher;
	    try {
	    icon.setContentDescription(String.format(launcher.getString(R.string.folder_name_format), folderInfo.title));
	    } catch (Exception e) {}
	    // The true argument keeps this call from reading folder, which is still unset here;
	    // passing false could reach folder.getItemViews() through getPreviewDrawable.
	    icon.setPreviewIcon(folderInfo, true);
	    Folder folder = Folder.fromXml(launcher);
	    int savedColor = LauncherSettings.getFolderColor(launcher);
	    if (savedColor != -1) {
	    	folder.setFolderBackgroundColor(savedColor);
	    }
	    folder.setFolderIcon(icon);
	    folder.setDragController(launcher.getDragController());
	    folder.bind(folderInfo);
	    icon.folder = folder;
	
	    icon.folderAccept = new FolderRingAnimator(launcher, icon);
	
	    folderInfo.addListener(icon);
	    return icon;
	}

	/**
	 * Sets no title text, click listener, preview size or setPreviewIcon; the image comes from
	 * updatePreviewImages, which reads icon.folder and therefore runs last.
	 */
	static FolderIcon inflateSuperFolder(Launcher launcher, ViewGroup group, FolderInfo folderInfo) {
		final int layoutId = R.layout.super_folder_icon;
		FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(layoutId, group, false);
		
		icon.setClipToPadding(false);
		icon.titleView = (BubbleTextView) icon.findViewById(R.id.folder_icon_name);
	    icon.setTag(folderInfo);
	    icon.info = folderInfo;
	    icon.launcher = launcher;
	    try {
	    icon.setContentDescription(String.format(launcher.getString(R.string.folder_name_format), folderInfo.title));
	    } catch (Exception e) {}
	    Folder folder = Folder.fromXml(launcher);
	    int savedColor = LauncherSettings.getFolderColor(launcher);
	    if (savedColor != -1) {
	    	folder.setFolderBackgroundColor(savedColor);
	    }
	    folder.setFolderIcon(icon);
	    folder.setDragController(launcher.getDragController());
	    folder.bind(folderInfo);
	    icon.folder = folder;
	
	    icon.folderAccept = new FolderRingAnimator(launcher, icon);
	
	    folderInfo.addListener(icon);
	    updatePreviewImages(launcher, icon);
	    return icon;
	}
    
	/**
	 * Pairs preview_image_1 to preview_image_4, skipping any the layout lacks, with the folder's
	 * item views in order. For example, 6 items and 4 image views fill all 4 slots. With 2 items,
	 * the first two are filled and the other two lose their drawable, tag and listeners, so an
	 * empty slot no longer forwards clicks to the launcher.
	 */
	private static void updatePreviewImages(Launcher launcher, FolderIcon icon) {
		ImageView preview1 = (ImageView) icon.findViewById(R.id.preview_image_1);
		ImageView preview2 = (ImageView) icon.findViewById(R.id.preview_image_2);
		ImageView preview3 = (ImageView) icon.findViewById(R.id.preview_image_3);
		ImageView preview4 = (ImageView) icon.findViewById(R.id.preview_image_4);
		
		ArrayList<View> views = icon.folder.getItemViews();
		ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
		if (preview1 != null) {
			imageViews.add(preview1);
		}
		if (preview2 != null) {
			imageViews.add(preview2);
		}
		if (preview3 != null) {
			imageViews.add(preview3);
		}
		if (preview4 != null) {
			imageViews.add(preview4);
		}
		int count = Math.min(views.size(), imageViews.size());
		for(int index = 0; index < count; index++) {
			ImageView image = imageViews.get(index);
			// Each item view is cast to TextView and its top compound drawable (index 1 in left,
			// top, right, bottom order) is used. The item's tag is copied so the launcher's click
			// handler receives the same item.
			TextView textView = (TextView) views.get(index);
			Drawable draw = textView.getCompoundDrawables()[1];
			image.setImageDrawable(draw);
			image.setTag(textView.getTag());
			image.setOnClickListener(launcher);
			image.setOnTouchListener(new IconPressTouchListener(launcher));
		}
		if (count < imageViews.size()) {
			for(int index = count; index < imageViews.size(); index++) {
				ImageView image = imageViews.get(index);
				image.setImageDrawable(null);
				image.setTag(null);
				image.setOnClickListener(null);
				image.setOnTouchListener(null);
			}
		}
	}
    
    /**
     * A custom icon wins. Otherwise, showPrivateFolder picks the private-folder drawable, and if
     * it is false, getPreviewDrawable supplies the drawable, tinted by iconColor. hasCustomIcon is
     * read from the argument, while showPreviewStyle and iconColor come from the info field.
     * Padding stays at 10 except on the getPreviewDrawable path.
     */
    private void setPreviewIcon(FolderInfo info, boolean showPrivateFolder) {
        Drawable previewDrawable;
        int padding = 10;
        int stylePadding = 5;
        if (info.hasCustomIcon) {
        	previewDrawable = new BitmapDrawable(info.customIcon);
		} else {
			if (!showPrivateFolder) {
				previewDrawable = getPreviewDrawable(this.launcher);
				Launcher lite = this.launcher;
				if (this.info.showPreviewStyle) {
					// With the preview on, shapes 1, 2, 3, 4 and 8 use a padding of 0 and every
					// other shape uses 5; with the preview off the padding is 10.
					switch (LauncherSettings.getFolderShape(lite)) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 8:
						stylePadding = 0;
						break;
					default:
						break;
					}
				} else {
					stylePadding = 10;
				}

				// Large screens multiply by four. For example, shape 5 gives 20 px on a large
				// screen and 5 px otherwise, and with the preview off the padding is 40 px or 10
				// px.
				if (com.norvemex.s10plus.launcher.s10lite.launcher.display.ScreenInfo.getInstance(launcher).isLargeScreen()) {
					padding = stylePadding * 4;
				} else {
					padding = stylePadding;
				}
				// An iconColor of 0 means no tint; otherwise SRC_ATOP paints the color over the
				// drawable and keeps the drawable's alpha.
				if (previewDrawable != null && this.info.iconColor != 0) {
					previewDrawable.setColorFilter(this.info.iconColor, PorterDuff.Mode.SRC_ATOP);
				}
			} else {
				previewDrawable = getResources().getDrawable(R.drawable.edit_mode_private_folder_preview);
			}
		}

        // Any exception here, such as previewBackground being null, is swallowed and leaves the
        // view as it was.
        try {
			previewBackground.setPadding(padding, padding, padding, padding);
			previewBackground.setImageDrawable(previewDrawable);
		} catch (Exception e) {}
    }
    
    /**
     * Lays out the preview for the source view's top icon, then animates it as the first item over
     * 200 ms; onCompleteRunnable runs through RunOnEndListener when the animation ends.
     */
    public final void animateFromView(View parent, Runnable onCompleteRunnable) {
        Drawable animateDrawable = ((TextView) parent).getCompoundDrawables()[1];
        applyPreviewLayout(animateDrawable.getIntrinsicWidth(), parent.getMeasuredWidth());
        animatePreview(animateDrawable, 200, onCompleteRunnable);
    }
    
    /**
     * Always passes false, so it never shows the private-folder drawable; the title and Folder
     * contents are left untouched.
     */
    public final void bind(FolderInfo info) {
    	setPreviewIcon(info, false);
    }
    
    final FolderInfo getInfo() {
        return info;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
    	// Children draw first, so the style preview for item type 2 lands on top. Every other type
    	// refreshes its ImageViews on each draw while the folder has items or needsRedraw is set.
    	super.dispatchDraw(canvas);
    	if (info.itemType == 2) {
    		FolderPreviewStyle style = getPreviewStyle();
    		style.drawPreview(canvas);
    	} else if (folder != null && (folder.getItemCount() != 0 || needsRedraw)) {
    		updatePreviewImages(launcher, this);
    	}
    }

    public final void setTitleVisible(boolean visible) {
        if (visible) {
        	// super folders never show their title
        	if (info.itemType == -2) {
        		titleView.setVisibility(View.INVISIBLE);
        		return;
        	}
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    public final boolean isTitleVisible() {
        return titleView.getVisibility() == View.VISIBLE;
    }

    public final void setTitleColor(int color) {
    	if (titleView != null) {
    		titleView.setTextColor(color);
    	}
    }
    
    @Override
	public void cancelLongPress() {
        super.cancelLongPress();
        longPressHelper.cancelLongPress();
    }
    
    /**
     * Accepts only items of type 0 or 1, and only while the folder is not full, this folder is not
     * locked and its own type is not -4. The identity check refuses a drop of this folder's own
     * info onto itself.
     */
    private boolean canAcceptDrop(ItemInfo info) {
        final int itemType = info.itemType;
        return ((itemType == 0 ||
                        itemType == 1) &&
                !folder.isFull() && info != this.info && !this.info.locked &&
                this.info.itemType != -4);
    }

	/**
	 * An AppInfo is converted with makeShortcut and anything else is cast, so a dragInfo that is
	 * neither type throws ClassCastException. The target index is the current content size, the
	 * slot after the last item, for example 3 for a folder that holds 3 items.
	 */
	public final void onDrop(DragObject2 d) {
	    AppInfo2 item;
	    if (d.dragInfo instanceof AppInfo) {
	        // make a folder item from the app entry
	        item = ((AppInfo) d.dragInfo).makeShortcut();
	    } else {
	        item = (AppInfo2) d.dragInfo;
	    }
	    folder.markDropPending();
	    animateItemIntoFolder(item, d.dragView, null, 1.0f, info.contents.size(),
				      d.postAnimationRunnable);
	}
	/**
	 * Clears cellX and cellY to -1 before the item joins the folder. With a drag view, the
	 * animation runs from the drag view's rect to finalRect. When finalRect is null, it runs to
	 * this icon's rect at the scale that getDescendantRect returns. Without a drag view, the item
	 * is only added.
	 */
	private void animateItemIntoFolder(AppInfo2 item, DragView animateView, Rect finalRect, float scaleRelativeToDragLayer, int index, Runnable onCompleteRunnable) {
        item.cellX = -1;
        item.cellY = -1;
        if (animateView != null) {
	        DragLayer dl = launcher.getDragLayer();
	        Rect from = new Rect();
	        dl.getDescendantRect(animateView, from);
	
	        Rect to = finalRect;
	        float scale = scaleRelativeToDragLayer;
	        if (finalRect == null) {
	            to = new Rect();
	            scale = dl.getDescendantRect(this, to);
	        }
	
	        getPreviewStyle().animateDrop(dl, animateView, from, to, scale, index, onCompleteRunnable);
	
	        // Once we have animated into the folder, add it to the model
	        addItem(item);
	        // The item is already in the model at this point, before the animation ends;
	        // pendingItems tracks it until the delayed runnable runs.
	        pendingItems.add(item);
	        folder.hideItemView(item);
	
	        postDelayed(new RemoveItemRunnable(this, item), 400);
        } else {
		addItem(item);	
	        
        }
    }
	
	public final void addItem(AppInfo2 item) {
        info.add(item);
    }

	/**
	 * Refuses any drop while the folder is animating; the cast throws ClassCastException if
	 * dragInfo is not an ItemInfo.
	 */
	public final boolean acceptsDrop(Object dragInfo) {
	    ItemInfo item = (ItemInfo) dragInfo;
	    return !folder.isAnimating() && canAcceptDrop(item);
	}

	public final void onDragEnter(Object dragInfo) {
		if(!folder.isAnimating()) {
			ItemInfo item = (ItemInfo) dragInfo;
			if (canAcceptDrop(item)) {
				// Copies the paged content's current page into folder.currentPage before showing
				// the hover feedback.
				if (folder.mFolderPagedContent != null) {
					folder.currentPage = folder.mFolderPagedContent.getCurrentPage();
			    }
			    if (info.itemType == -2) {
			        setPressed(true);
			    } else {
			        CellLayout.LayoutParams lp = (CellLayout.LayoutParams)getLayoutParams();
			        // Expects the grandparent to be a CellLayout and the layout params to be
			        // CellLayout.LayoutParams; any other parent chain throws ClassCastException.
			        CellLayout layout = (CellLayout) getParent().getParent();
			        // Reads the cached field directly, so when no style has been built yet, the
			        // ring is shown.
			        if (previewStyle != null && previewStyle instanceof CollagePreviewStyle) {
			        	dropHelper.showAt(layout, lp.cellX, lp.cellY);
			        } else {
				        folderAccept.setOffset(lp.cellX, lp.cellY);
				        folderAccept.setCellLayout(layout);
				        folderAccept.animateIn();
				        layout.showFolderAccept(folderAccept);
			        }
			    }
			}
		}
	}

	/**
	 * Undoes both kinds of hover feedback whichever one was shown, and clears the pressed state
	 * that onDragEnter set for item type -2.
	 */
	public final void cancelDragHover() {
		dropHelper.cancel();
		folderAccept.animateOut();
		
		if (info.itemType == -2) {
	        setPressed(false);
	    }
	}

	@Override
	public final void onItemChanged(AppInfo2 item, boolean animate) {
	    // Only invalidates and requests layout; the preview images are rebuilt in the next
	    // dispatchDraw.
	    invalidate();
        requestLayout();
	}
	
	@Override
	public final void refreshPreview() {
		// Item type -2 refreshes its image views at once. getPreviewStyle below may also rebuild
		// the style if the setting has changed.
		if (info.itemType == -2) {
	        updatePreviewImages(launcher, this);
		}
		FolderPreviewStyle style = getPreviewStyle();
		if (style instanceof CollagePreviewStyle) {
			((CollagePreviewStyle)style).setNeedsUpdate(true);
		}
	    invalidate();
        requestLayout();
	}
	
	@Override
	public final void onItemRemoved(AppInfo2 item) {
	    invalidate();
        requestLayout();
	}

	@Override
	public final void setTitle(CharSequence text) {
	    // A null text throws here, before the content description is updated.
	    titleView.setText(text.toString());
	    try {
	    setContentDescription(String.format(getContext().getString(R.string.folder_name_format), text));
	    } catch (Exception e) {}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
	    sStaticValuesDirty = true;
	    return super.onSaveInstanceState();
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handles the event first and its result is returned. Down schedules the
        // long-press check and up or cancel removes it. When canAnimate is false, up or cancel
        // also start the icon-up animation, held in place by setFillAfter, and post a
        // FolderIconRunnable after 100 ms. getContext() must be an Activity there, or the cast
        // throws.
        boolean r = super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longPressHelper.postCheckForLongPress();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            	if (!canAnimate) {
	            	 Context context = this.getContext();
	                 final Animation animation = AnimationUtils.loadAnimation(context, R.anim.menu_customize_icon_up);
	                 animation.setFillAfter(true);
	                 FolderIconRunnable runnable = new FolderIconRunnable(this);
	                 startAnimation(animation);
	         		((Activity) getContext()).getWindow().getDecorView().getHandler().removeCallbacks(runnable);
	                 ((Activity) getContext()).getWindow().getDecorView().getHandler().postDelayed(runnable, 100);
            	}
            	longPressHelper.cancelLongPress();

                break;
        }

        return r;
    }
	
	/**
	 * Replaces the helper made in initHelpers with a new one and attaches it to this icon.
	 */
	public final void resetDropHelper() {
        dropHelper = new FolderDropHelper(this);
        dropHelper.attach(this);
	}
	
	public final void resetPreviewStyle() {
        // The next getPreviewStyle call builds the style again, including the single-icon case and
        // the layer type.
        previewStyle = null;
	}
	
	/**
	 * Animates destView's icon into the preview as the first item over 350 ms with no end
	 * callback, adds destInfo to the model, then animates srcInfo in with index 1, after destInfo.
	 */
	public final void animateReplaceItem(AppInfo2 destInfo, View destView, AppInfo2 srcInfo, DragView animateView, Rect finalRect, float scaleRelativeToDragLayer, Runnable onCompleteRunnable) {
		Drawable animateDrawable = ((TextView) destView).getCompoundDrawables()[1];
		applyPreviewLayout(animateDrawable.getIntrinsicWidth(), destView.getMeasuredWidth());
		
		animatePreview(animateDrawable, 350, null);
		
		addItem(destInfo);
		animateItemIntoFolder(srcInfo, animateView, finalRect, scaleRelativeToDragLayer, 1,
				onCompleteRunnable);
	}

	/**
	 * The argument is matched as a container id: -200 uses the secondary icon scale,
	 * Favorites.CONTAINER_DESKTOP uses the desktop scale, and any other value gives 1.0.
	 */
	public static float getScaleForGrid(Context context, int cellSpan) {
		float scaleFactor = 1.0f;
		switch (cellSpan) {
		case -200:
			scaleFactor *= LauncherSettings.getSecondaryIconScale(context);
			break;
		case Favorites.CONTAINER_DESKTOP:
			scaleFactor *= LauncherSettings.getDesktopIconScale(context);
			break;
		}
		return scaleFactor;
	}
	
	public static float getScaleForInfo(Context context, FolderInfo info) {
		// The long container is cast to int before it is matched.
		return getScaleForGrid(context, (int) info.container);
	}
	
    /**
     * With the preview on, this returns null when the style's background resource id is 0 or less.
     * Otherwise the folder shape picks the drawable: 1 uses the style's own background, 2 to 4 and
     * 6 to 8 use fixed resources, 5 decodes a file, and any shape outside 1 to 8 gives null.
     */
    public final Drawable getPreviewDrawable(Context context) {
    	Drawable d = null;
    	if (info.showPreviewStyle) {
    		final int folderShape = LauncherSettings.getFolderShape(context);
			if (getPreviewStyle().getBackgroundResId() <= 0) {
	    		return d;
	    	}
	    	switch (folderShape) {
	    	case 1:
	    		d = getResources().getDrawable(getPreviewStyle().getBackgroundResId());
	    		break;
	    	case 2:
	    		d = getResources().getDrawable(R.drawable.portal_square_inner_holo);
	    		break;
	    	case 3:
	    		d = getResources().getDrawable(R.drawable.portal_disc_inner_holo);
	    		break;
	    	case 4:
	    		d = getResources().getDrawable(R.drawable.portal_ring_inner_holo_dark);
	    		break;
	    	case 5:
                Drawable original = getResources().getDrawable(R.drawable.portal_ring_inner_holo_dark);
                int iconWidth = original.getIntrinsicWidth();
                int iconHeight = original.getIntrinsicHeight();
                // Decoded at the intrinsic size of the ring drawable; the secondary directory is
                // tried when the primary file does not decode, and d stays null if neither does.
                Bitmap bm = ImageUtils.decodeFile(ImageUtils.getPrimaryDir()+"/temp.png", iconWidth, iconHeight);
                if (bm == null) {
                	bm = ImageUtils.decodeFile(ImageUtils.getSecondaryDir()+"/temp.png", iconWidth, iconHeight);
                }
                if (bm != null) {
                	d = new BitmapDrawable(bm);
                }
	    		break; 
	    	case 6:
	    		d = getResources().getDrawable(R.drawable.portal_galaxys_style_default);
	    		break;
	    	case 7:
                d = getResources().getDrawable(R.drawable.portal_ring_pixel);
                break;
	    	case 8:
	    		d = getResources().getDrawable(R.drawable.portal_round_square_inner_holo);
	    		break;
	    	}
    	} else {
    		// With the preview off, the first item's icon is the folder image. With no item views,
    		// d stays null.
    		ArrayList<View> itemViews = folder.getItemViews();
    		if (!itemViews.isEmpty()) {
    			d = ((TextView)itemViews.get(0)).getCompoundDrawables()[1];
    		}
    	}
    	// A BitmapDrawable is wrapped in a new BitmapDrawable with its own state over the same
    	// bitmap, so the color filter set later does not reach the drawable it came from.
    	if (d != null && d instanceof BitmapDrawable) {
    		d = new BitmapDrawable(((BitmapDrawable)d).getBitmap());
    	}
    	return d;
    }
	

	/**
	 * The last item's icon shrinks into the preview before the folder gives way to it.
	 */
	public final void performDestroyAnimation(View finalView, Runnable onCompleteRunnable) {
		// Uses the same layout and 200 ms first-item animation as animateFromView, taking the top
		// icon of finalView.
		Drawable animateDrawable = ((TextView) finalView).getCompoundDrawables()[1];
		applyPreviewLayout(animateDrawable.getIntrinsicWidth(), finalView.getMeasuredWidth());
		animatePreview(animateDrawable, 200, onCompleteRunnable);
	}
}
