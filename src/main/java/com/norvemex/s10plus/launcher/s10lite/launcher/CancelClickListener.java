/*
 * Click handler that closes the app selection activity with RESULT_CANCELED, so the caller
 * receives a canceled result with no data.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final AppsSelectActivity activity;
    
    CancelClickListener(AppsSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	activity.setResult(Activity.RESULT_CANCELED);
    	activity.finish();
	}
}
