/*
 * Base screen for pattern entry, built in code from a prompt, nine numbered buttons and an OK
 * button. Each dot click appends its number to pattern. OK takes the built string, empties the
 * buffer and passes the string to onPatternEntered. Subclasses implement onPatternEntered and may
 * change the prompt text.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.locker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A 3 x 3 pad of dots: the dots touched in turn make the pattern (their numbers 1-9), which OK
 * hands to the screen.
 */
abstract class PatternActivity extends Activity {
    final StringBuilder pattern = new StringBuilder();
    TextView prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        prompt = new TextView(this);
        layout.addView(prompt);
        GridLayout pad = new GridLayout(this);
        pad.setColumnCount(3);
        for (int i = 1; i <= 9; i++) {
            Button dot = new Button(this);
            dot.setText(String.valueOf(i));
            // The tag holds the number appended on click, so touching 1, 5 and 9 builds "159"; the
            // same dot can be added more than once.
            dot.setTag(i);
            dot.setOnClickListener(v -> pattern.append(v.getTag()));
            pad.addView(dot);
        }
        layout.addView(pad);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            String entered = pattern.toString();
            // The buffer is emptied before the callback, so the next attempt starts empty whatever
            // the subclass does.
            pattern.setLength(0);
            onPatternEntered(entered);
        });
        layout.addView(ok);
        setContentView(layout);
    }

    abstract void onPatternEntered(String entered);
}
