package com.norvemex.s10plus.launcher.s10lite.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog with a title, a message and up to two buttons. A button without a listener
 * closes the dialog; a listener closes it itself when it should.
 */
public class DialogBuilder extends Dialog {
    private final TextView message;
    private final LinearLayout buttons;

    public DialogBuilder(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        message = new TextView(context);
        root.addView(message);
        buttons = new LinearLayout(context);
        root.addView(buttons);
        setContentView(root);
    }

    public DialogBuilder setMessage(int resId) {
        message.setText(resId);
        return this;
    }

    public DialogBuilder setPositiveButton(int resId, View.OnClickListener listener) {
        return addButton(resId, listener);
    }

    public DialogBuilder setNegativeButton(int resId, View.OnClickListener listener) {
        return addButton(resId, listener);
    }

    private DialogBuilder addButton(int resId, final View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(resId);
        button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(button);
        return this;
    }
}
