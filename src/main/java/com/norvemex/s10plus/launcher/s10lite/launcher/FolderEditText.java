/*
 * A text field that sees Back before the input method: when Back is released and a folder is set,
 * the folder commits the name, and EditText then handles the key as usual.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The name field of an open folder: Back while typing commits the name.
 */
public class FolderEditText extends EditText {
    private Folder folder;

    public FolderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release counts, so one press commits once instead of on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && folder != null) {
            folder.commitRename();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
