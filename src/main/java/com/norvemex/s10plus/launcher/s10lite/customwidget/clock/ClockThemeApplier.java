/*
 * Loads the dial and hand images for a ClockWidget from the clock theme key kept in
 * LauncherSettings. Two built-in keys map straight to bundled drawables. Any other key is looked
 * up in the resource arrays of a separate theme package. If that package cannot be found, the
 * first built-in theme is applied and its key is saved. Whether the theme supplies a second hand
 * also sets the widget's hideSecondHand state.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

/**
 * Job that applies the proper bitmaps to a {@link ClockWidget} as determined by
 * the selected clock theme.
 */
final class ClockThemeApplier implements Runnable {
  final ClockWidget clockView;
  ClockThemeApplier(ClockWidget cw) {
    this.clockView = cw;
  }

  @Override
  public final void run() {
    // The value read here is the only input that chooses which branch runs.
    String entryValue = LauncherSettings.getClockTheme(clockView.getContext());

    boolean hasSecond = false;
    // Both built-in themes ship all four images, so the second hand is always shown for them.
    if (TextUtils.equals(entryValue, "kk_clock_theme_key_default_first")) {
      clockView.dialView.setImageResource(R.drawable.clock_theme_default_first_dial);
      clockView.hourHandView.setImageResource(R.drawable.clock_theme_default_first_hour);
      clockView.minuteHandView.setImageResource(R.drawable.clock_theme_default_first_minute);
      clockView.secondHandView.setImageResource(R.drawable.clock_theme_default_first_second);
      clockView.setHideSecondHand(false);
    } else if (TextUtils.equals(entryValue, "kk_clock_theme_key_default_second")) {
      clockView.dialView.setImageResource(R.drawable.clock_theme_default_second_dial);
      clockView.hourHandView.setImageResource(R.drawable.clock_theme_default_second_hour);
      clockView.minuteHandView.setImageResource(R.drawable.clock_theme_default_second_minute);
      clockView.secondHandView.setImageResource(R.drawable.clock_theme_default_second_second);
      clockView.setHideSecondHand(false);
    } else {
      try {
        // Loads the theme package's own Resources so that its arrays can be read by name. A
        // NameNotFoundException from this call is handled in the catch block below.
        Context context = clockView.getContext().createPackageContext("com.norvemex.s10plus.launcher.s10lite.customwidget.clockwidgettheme", Context.CONTEXT_IGNORE_SECURITY);
        if (context != null) {
          Resources res = context.getResources();
          // getIdentifier returns 0 when no array has that name; every check below relies on 0
          // meaning "absent".
          int keyId = res.getIdentifier("widget_clock_style_list_key", "array", "com.norvemex.s10plus.launcher.s10lite.customwidget.clockwidgettheme");
          int dialId = res.getIdentifier("widget_clock_style_list_dial", "array", "com.norvemex.s10plus.launcher.s10lite.customwidget.clockwidgettheme");
          int hourId = res.getIdentifier("widget_clock_style_list_hour", "array", "com.norvemex.s10plus.launcher.s10lite.customwidget.clockwidgettheme");
          int minuteId = res.getIdentifier("widget_clock_style_list_minute", "array", "com.norvemex.s10plus.launcher.s10lite.customwidget.clockwidgettheme");
          int secondId = res.getIdentifier("widget_clock_style_list_second", "array", "com.norvemex.s10plus.launcher.s10lite.customwidget.clockwidgettheme");
          // The key, dial, hour and minute arrays are required, and if any is missing the views
          // keep their current images. The second-hand array is optional.
          if (dialId != 0 && keyId != 0 && hourId != 0 && minuteId != 0) {
            String[] keyArray = res.getStringArray(keyId);
            TypedArray dialArray = res.obtainTypedArray(dialId);
            TypedArray hourArray = res.obtainTypedArray(hourId);
            TypedArray minuteArray = res.obtainTypedArray(minuteId);
            hasSecond = secondId != 0;
            // This runs before the static flag is read on the next line, so the choice to obtain
            // secondArray follows the theme just found rather than the previous theme.
            clockView.setHideSecondHand(!hasSecond);
            TypedArray secondArray = !ClockWidget.hideSecondHand ? res.obtainTypedArray(secondId) : null;
            // The arrays are parallel, so index i in the key array names the images at index i in
            // each of the others. If their lengths differ, no lookup is done.
            if (keyArray.length == dialArray.length() && keyArray.length == hourArray.length() && keyArray.length == minuteArray.length()) {
              for (int i = 0; i < keyArray.length; i++) {
                String key = keyArray[i];
                // Only the first matching key is applied. If no key matches, the views stay as
                // they were.
                if (TextUtils.equals(entryValue, key)) {
                  clockView.dialView.setImageDrawable(res.getDrawable(dialArray.getResourceId(i, 0)));
                  clockView.hourHandView.setImageDrawable(res.getDrawable(hourArray.getResourceId(i, 0)));
                  clockView.minuteHandView.setImageDrawable(res.getDrawable(minuteArray.getResourceId(i, 0)));
                  // Hides the second hand, rather than leaving a stale image, when the theme has
                  // no second-hand array.
                  clockView.secondHandView.setVisibility(ClockWidget.hideSecondHand ? View.INVISIBLE : View.VISIBLE);
                  if (!ClockWidget.hideSecondHand && secondArray != null) {
                    clockView.secondHandView.setImageDrawable(res.getDrawable(secondArray.getResourceId(i, 0)));
                  }
                  break;
                }
              }
              // TypedArrays hold pooled resources and are given back once the matching images have
              // been set.
              dialArray.recycle();
              hourArray.recycle();
              minuteArray.recycle();
              if (secondArray != null) {
                secondArray.recycle();
              }
            }
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        // The package is not installed, so the view falls back to the images of the first built-in
        // theme.
        clockView.dialView.setImageResource(R.drawable.clock_theme_default_first_dial);
        clockView.hourHandView.setImageResource(R.drawable.clock_theme_default_first_hour);
        clockView.minuteHandView.setImageResource(R.drawable.clock_theme_default_first_minute);
        clockView.secondHandView.setImageResource(R.drawable.clock_theme_default_first_second);
        // Saving the built-in key means later runs take the built-in branch directly instead of
        // failing the package lookup again.
        LauncherSettings.setClockTheme(clockView.getContext(), "kk_clock_theme_key_default_first");
      }
    }
  }
}
