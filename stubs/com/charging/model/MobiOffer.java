/*
 * Stand-in for the maker's offer service: one offer as its server would describe it. No offer is
 * ever loaded (see MobiOfferService), so none is made.
 */
package com.charging.model;

public class MobiOffer {
    public String packageName;
    public String link;
    public String clickUrl;
    public String trackingId;
    public String channel;
    public int offerId;
    public int offerType;
    public String iconUrl;
    public String displayName;
    public int actionType;
    public String subtitle;
    public String title;
    public String className;
    public String label;
}
