/*
 * A preference row that only draws card edge pieces. The constructor reads two boolean XML
 * attributes, both defaulting to true, sets a fixed layout and turns off enabling and selection.
 * On every bind, getView shows or hides that layout's top and bottom views.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norvemex.s10plus.launcher.R;

public class CardPreferenceBorder extends Preference {

  private boolean showTop;
  private boolean showBottom;

  public CardPreferenceBorder(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray ta = context.obtainStyledAttributes(attrs,
        R.styleable.CardPreferenceBorder);
    // The styleable indices are used directly: index 1 sets the top flag and index 0 sets the
    // bottom flag.
    showTop = ta.getBoolean(1, true);
    showBottom = ta.getBoolean(0, true);
    ta.recycle();

    setLayoutResource(R.layout.preference_card_border);
    setEnabled(false);
    setSelectable(false);
  }

  @Override
  public View getView(View convertView, ViewGroup parent) {
    View view = super.getView(convertView, parent);

    // INVISIBLE, not GONE, keeps a hidden piece's space, so the row has the same height with or
    // without it.
    view.findViewById(R.id.top).setVisibility(showTop ? View.VISIBLE : View.INVISIBLE);
    view.findViewById(R.id.bottom).setVisibility(showBottom ? View.VISIBLE : View.INVISIBLE);

    return view;
  }
}
