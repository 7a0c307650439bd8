/*
 * Builds the native ad entries that are shown among apps. Offers come from MobiOfferService only
 * when ChargingVersionService allows them. They are cut to a configured count, filtered through
 * the blocked-ad list and shuffled, and up to two become AppItemInfo entries whose icons Picasso
 * loads asynchronously.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.charging.model.MobiOffer;
import com.charging.model.MobiOfferService;
import com.norvemex.s10plus.launcher.s10lite.customwidget.ClearAdDialogActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.AppInfo;
import com.norvemex.s10plus.launcher.s10lite.launcher.AppItemInfo;
import com.lib.ch.ChargingVersionService;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

public class AdItemProvider {
    private static final String TAG = AdItemProvider.class.getName();

    public static final ArrayList<AppInfo> getNativeAds(Context context) {
        final ArrayList<AppInfo> adList = new ArrayList<>();
        ArrayList<MobiOffer> nativeAds = new ArrayList<>();

        // If this check fails or the offer JSON cannot be parsed, nativeAds stays empty and the
        // method returns an empty list.
        if (ChargingVersionService.isOtherAllowKKAd(context)) {
            try {
                nativeAds = MobiOfferService.getOffers(context);
            } catch (JSONException e) {
            }
        }
        final ArrayList<MobiOffer> apps = new ArrayList<>();
        int randomMax = ChargingVersionService.getAdRandomNum(context);
        // Keeps the first randomMax offers, with Math.min holding subList in range: 5 offers with
        // randomMax 3 keep 3, 2 offers keep 2, and 0 keeps none.
        apps.addAll(nativeAds.subList(0, Math.min(randomMax, nativeAds.size())));
        try {
            // Failures while filtering are swallowed, so a problem with the block list does not
            // stop the remaining offers from being used.
            ClearAdDialogActivity.removeBlockedAds(apps);
        } catch (Exception e) {
        }
        Collections.shuffle(apps);

        // at most 2 items
        for (int i = 0; adList.size() < 2 && i < apps.size(); i++) {
            MobiOffer app = apps.get(i);

            AppItemInfo appItemInfo = new AppItemInfo();
            if (!TextUtils.isEmpty(app.iconUrl)) {
                // The AppItemInfo is itself the Picasso target, so the bitmap is delivered to it
                // later; iconBitmap may still be null right after this call.
                Picasso.with(context).load(app.iconUrl).into(appItemInfo);
            }
            // Offers with no icon URL are skipped; the icon may still be loading in the background.
            if (appItemInfo.iconBitmap != null || !TextUtils.isEmpty(app.iconUrl)) {
                appItemInfo.displayName = app.displayName;
                if (app.actionType == 6) {
                    appItemInfo.count = 104;
                } else if (app.actionType == 8) {
                    appItemInfo.count = 107;
                    appItemInfo.subtitle = app.subtitle;
                } else {
                    appItemInfo.count = 105;
                }
                appItemInfo.title = app.title;
                appItemInfo.packageName = app.packageName;
                appItemInfo.className = app.className;
                // Appending an empty string turns a null label into the text "null" instead of
                // storing null.
                appItemInfo.label = app.label + "";
                adList.add(appItemInfo);
            }
        }
        return adList;
    }
}
