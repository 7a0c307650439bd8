/*
 * Collects a dialog's parts in an AlertDialog.Builder and keeps the button and dismiss listeners
 * until show() can attach them. Buttons are declared with no handler so that they appear. After
 * show(), each given listener replaces its button's click handler, so the dialog stays open unless
 * that listener dismisses it. dismiss() closes the dialog made by the latest show().
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * Chainable builder for the launcher's dialogs. Button listeners are plain click listeners that
 * dismiss the dialog themselves; a null negative listener just closes it.
 */
public class DialogBuilder {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private DialogInterface.OnDismissListener dismissListener;

    public DialogBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public DialogBuilder setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public DialogBuilder setView(View view) {
        builder.setView(view);
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, View.OnClickListener listener) {
        // The null handler still creates the button; the real listener is bound in show().
        builder.setPositiveButton(textId, null);
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int textId, View.OnClickListener listener) {
        builder.setNegativeButton(textId, null);
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public DialogBuilder show() {
        // A new dialog is made on each call, so setters called after show() only affect a later
        // show().
        dialog = builder.create();
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        dialog.show();
        // getButton returns the buttons only once the dialog is shown, so binding must follow
        // show(). With no listener, the default handler stays, and it dismisses on click.
        bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveListener);
        bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeListener);
        return this;
    }

    private void bind(Button button, View.OnClickListener listener) {
        if (button != null && listener != null) {
            button.setOnClickListener(listener);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
