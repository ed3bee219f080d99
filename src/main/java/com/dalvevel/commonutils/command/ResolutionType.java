/*
 * Enumerates video output presets, each pairing a string resource id for its label with a target
 * width, height and bitrate. UNCOMPRESSED carries zero for all three numbers. getLongDescription
 * turns a preset into display text through a Resources lookup.
 */
package com.dalvevel.commonutils.command;

import android.content.res.Resources;

import androidx.annotation.Keep;

import com.valvino.bodydiary.R;

@Keep
public enum ResolutionType {

    FULL_HD(R.string.cu_full_hd, 1920, 1080, 5200000),
    HD(R.string.cu_hd, 1280, 720, 2200000),
    HIGH(R.string.cu_high, 960, 540, 1400000),
    MEDIUM(R.string.cu_medium, 736, 414, 796000),
    LOW(R.string.cu_low, 480, 270, 446000),
    MOBILE(R.string.cu_mobile, 360, 200, 273000),
    UNCOMPRESSED(R.string.cu_uncompressed,  0, 0, 0);

    private final int description;
    // format video
    private final int w;
    private final int h;
    private final int bitrate;


    ResolutionType(int description, int w, int h, int bitrate) {
        this.description = description;

        this.w = w;
        this.h = h;
        this.bitrate = bitrate;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public int getBitrate() {
        return bitrate;
    }

    /**
     * UNCOMPRESSED returns only its label. Every other preset appends its size and bitrate, so HD
     * yields its label followed by " (1280x720, 2200000bps)".
     */
    public String getLongDescription(Resources res) {
        if (this == UNCOMPRESSED) {
            return res.getString(description);
        }

        StringBuilder sb = new StringBuilder(res.getString(description));
        sb.append(" ");
        sb.append("(");
        sb.append(w);
        sb.append("x");
        sb.append(h);
        sb.append(", ");
        sb.append(bitrate);
        sb.append("bps)");

        return sb.toString();
    }
}
