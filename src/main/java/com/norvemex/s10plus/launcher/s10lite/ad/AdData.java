/*
 * Plain holder for one ad's id, type, place, source and status strings.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

public final class AdData {
    public String adId;
    public String adType;
    public String place;
    public String source;
    public String status;

    public AdData() {
    }
}
