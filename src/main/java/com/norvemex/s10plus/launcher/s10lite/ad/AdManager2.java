/*
 * Keeps the configured ads in one lazily created singleton and picks which ad to show for a place.
 * The constructor and loadAll read the ad_config JSON from preferences into two maps: ads grouped
 * by place, and ads keyed by place_source_type. Lookups shuffle a place's list, move
 * preferred-source ads to the front when a preference is set, and return the first ready ad.
 * loadAll updates unlock-screen ads at once and staggers every other ad through a Handler.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdManager2 {
    /**
     * Set by the first getInstance call and reused afterwards; the context passed to later calls
     * is ignored.
     */
    private static AdManager2 instance = null;
    /**
     * Maps a place name to every ad configured for it; lookups shuffle and sort these lists in
     * place, so their order changes between calls.
     */
    private HashMap<String, ArrayList<BaseAd>> adsByType = new HashMap<>();
    /**
     * Same ads keyed as place_source_adType, the format BaseAd also uses for its last-success
     * timestamp preference.
     */
    private HashMap<String, BaseAd> adsByKey = new HashMap<>();
    /**
     * Source moved to the front of a list before selection; "0" means no preference and keeps the
     * shuffled order.
     */
    String preferredSource = "0";
    private boolean enabled = true;

    /**
     * Built in the constructor with the calling thread's Looper, so the first getInstance call
     * must come from a thread that has one, or construction throws.
     */
    private Handler handler;

    private AdManager2(Context context) {
        long initTime = System.currentTimeMillis();
        new StringBuilder("s初始化Admob end ").append(System.currentTimeMillis() - initTime);
        handler = new Handler();
        // The maps are empty here, so the config is read at construction; if a parse error leaves
        // them empty, loadAll tries again.
        if (adsByType.size() == 0) {
            try {
                loadConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static AdManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager2(context);
        }
        return instance;
    }

    /**
     * The remote config keeps the ads in its preferences file under "ad_config": a JSON array of
     * {"adId", "source", "place", "adType"}. Each valid spec becomes an ad, grouped by its place.
     */
    private void loadConfig(Context context) throws JSONException {
        String config = context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).getString("ad_config", "[]");
        JSONArray specs = new JSONArray(config);
        for (int i = 0; i < specs.length(); i++) {
            JSONObject json = specs.getJSONObject(i);
            AdSpec spec = new AdSpec();
            spec.adId = json.optString("adId");
            spec.source = json.optString("source");
            spec.place = json.optString("place");
            spec.adType = json.optString("adType");
            // Specs with a blank field or an adId of "0" come back null and are skipped.
            BaseAd ad = spec.createAd();
            if (ad != null) {
                ArrayList<BaseAd> list = adsByType.get(ad.place);
                if (list == null) {
                    list = new ArrayList<>();
                    adsByType.put(ad.place, list);
                }
                list.add(ad);
                adsByKey.put(ad.place + "_" + ad.source + "_" + ad.adType, ad);
            }
        }
    }

    // Returns the first ready ad of the given type, limited to the given source when one is set.
    public final BaseAd getAdBySource(String type, String source) {
        if (TextUtils.isEmpty(source)) {
            ArrayList<BaseAd> baseAdList = this.adsByType.get(type);
            if (baseAdList != null && baseAdList.size() > 0) {
                if (baseAdList.size() > 1) {
                    // Shuffle first so equally ranked ads are tried in random order; the stable
                    // sort then moves preferred ads forward without undoing that. With
                    // preferredSource "admob", [fb2, admob, fb1] becomes [admob, fb2, fb1].
                    Collections.shuffle(baseAdList);
                    if (!TextUtils.equals(preferredSource, "0")) {
                        Collections.sort(baseAdList, new SourceSortComparator(this));
                    }
                }
                for (int k = 0; k < baseAdList.size(); k++) {
                    BaseAd baseAd = baseAdList.get(k);
                    if (baseAd.isReady()) {
                        return baseAd;
                    }
                }
            }
            return null;
        } else {
            ArrayList<BaseAd> baseAdList = this.adsByType.get(type);
            if (baseAdList != null && baseAdList.size() > 0) {
                if (baseAdList.size() > 1) {
                    Collections.shuffle(baseAdList);
                    if (!TextUtils.equals(preferredSource, "0")) {
                        Collections.sort(baseAdList, new SourcePriorityComparator(this));
                    }
                }
                for (int k = 0; k < baseAdList.size(); k++) {
                    BaseAd baseAd = baseAdList.get(k);
                    if (TextUtils.equals(baseAd.source, source) && baseAd.isReady()) {
                        return baseAd;
                    }
                }
            }
            return null;
        }
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Decides on the first ad, across all lists, whose place equals type. That ad counts as
     * showable only if it is ready and was loaded within the last 30 minutes. Otherwise its load
     * is started and false is returned.
     */
    public final boolean loadAdByPlacement(Context placement, String type) {
        boolean canshow = false;
        for (ArrayList<BaseAd> baseAdList : this.adsByType.values()) {
            if (baseAdList != null && baseAdList.size() > 0) {
                for (int j = 0; j < baseAdList.size(); j++) {
                    BaseAd baseAd = baseAdList.get(j);
                    if (TextUtils.equals(baseAd.place, type)) {
                        boolean ready = baseAd.isReady();

                        if (ready) {
                            // 1000 * 60 * 30 ms is 30 minutes; an ad loaded 31 minutes ago is
                            // treated as not ready and reloaded.
                            if (System.currentTimeMillis() - baseAd.getLoadTime() > 1000 * 60 * 30) {
                                ready = false;
                            }
                        }
                        canshow = ready;
                        if (!canshow) {
                            baseAd.loadAd(placement);
                        }
                        return canshow;
                    }
                }
            }
        }
        return canshow;
    }

    /**
     * True if any ad of the place is ready; unlike getAdBySource it neither reorders the list nor
     * checks ad age.
     */
    public final boolean hasAd(String type) {
        if (!enabled) {
            return true;
        }

        ArrayList<BaseAd> baseAdList = adsByType.get(type);
        if (baseAdList != null && baseAdList.size() > 0) {
            for (int j = 0; j < baseAdList.size(); j++) {
                BaseAd baseAd = baseAdList.get(j);
                if (baseAd.isReady()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void loadAll(Context context) {
        if (adsByType.size() == 0) {
            try {
                loadConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!enabled) {
            return;
        }

        {
            ArrayList<BaseAd> adListUl = adsByType.get("unlock_screen");
            if (adListUl != null) {
                for (BaseAd ad : adListUl) {
                    ad.updateAd(context);
                }
            }
        }

        int i = 1;
        for (ArrayList<BaseAd> adList : adsByType.values()) {
            if (adList != null && adList.size() > 0) {
                // Every list holds only ads of its key's place, so checking the first ad is enough
                // to skip the unlock-screen list.
                if (!TextUtils.equals("unlock_screen", adList.get(0).place)) {
                    for (BaseAd ad : adList) {
                        // Delays grow by 2 seconds per ad across all places: the first three
                        // non-unlock ads run at 2 s, 4 s and 6 s. Which places come first follows
                        // HashMap order, which is not fixed.
                        handler.postDelayed(new AdUpdateTask(this, ad, context), i * 2000);
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Orders the place's ads like getAdBySource, then calls isInterstitial on the first FacebookAd
     * of type interstitial and stops. No readiness check is made, and nothing happens when none
     * matches.
     */
    public final void showInterstitial(Context context, String placement) {
        ArrayList<BaseAd> baseAdList = adsByType.get(placement);
        if (baseAdList != null && baseAdList.size() > 0) {
            if (baseAdList.size() > 1) {
                Collections.shuffle(baseAdList);
                if (!TextUtils.equals(preferredSource, "0")) {
                    Collections.sort(baseAdList, new SourceOrderComparator(this));
                }
            }
            for (int k = 0; k < baseAdList.size(); k++) {
                BaseAd baseAd = baseAdList.get(k);
                if (baseAd instanceof FacebookAd) {
                    if (TextUtils.equals("interstitial", baseAd.adType)) {
                        baseAd.isInterstitial(context);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Like hasAd, but only ready ads whose source equals the given one count; true when disabled.
     */
    public final boolean hasAdForSource(String placement, String source) {
        if (!enabled) {
            return true;
        }

        ArrayList<BaseAd> baseAdList = adsByType.get(placement);
        if (baseAdList != null && baseAdList.size() > 0) {
            for (int j = 0; j < baseAdList.size(); j++) {
                BaseAd baseAd = baseAdList.get(j);
                if (TextUtils.equals(source, baseAd.source)) {
                    if (baseAd.isReady()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
