/*
 * Describes an offer that links two SKU ids with a saving, plus an optional end time that decides
 * whether the offer has run out.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Date;

@Keep
public class SpecialOffer {

    private String flagSkuId;
    private String promoSkuId;
    private int saving;
    private long endTimestamp;

    public SpecialOffer(String flagSkuId, String promoSkuId, int saving) {
        this.flagSkuId = flagSkuId;
        this.promoSkuId = promoSkuId;
        this.saving = saving;
    }

    /**
     * Zero means there is no end time and prints as "0"; any other value prints as a Date in the
     * default time zone.
     */
    private String asDate(long timestamp) {
	    return timestamp == 0 ? "0" : new Date(timestamp).toString();
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public String getFlagSkuId() {
        return flagSkuId;
    }

    public String getPromoSkuId() {
        return promoSkuId;
    }

    public int getSaving() {
        return saving;
    }

    /**
     * An end time of zero never expires. Otherwise a grace of 300,000 ms applies, so an offer
     * ending at 1,000,000 counts as expired only once the clock passes 1,300,000.
     */
    public boolean isExpired() {
    	//5 minutes as extra time
        return endTimestamp != 0 && endTimestamp + 5 * 60 * 1000 < System.currentTimeMillis();
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setFlagSkuId(String flagSkuId) {
        this.flagSkuId = flagSkuId;
    }

    public void setSaving(int saving) {
        this.saving = saving;
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SpecialOffer{");
        sb.append("flagSkuId='").append(flagSkuId).append('\'');
        sb.append(", promoSkuId='").append(promoSkuId).append('\'');
        sb.append(", saving=").append(saving);
        sb.append(", endTimestamp=").append(asDate(endTimestamp));
        sb.append('}');
        return sb.toString();
    }
}
