/*
 * Two callbacks, one for failure and one for success, both empty.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

final class AdCallback {
    public final void onFailure(String result, Throwable error) {

    }

    public final void onSuccess(String result) {

    }
}
