package com.welvelio.adsplugin.ads;

/**
 * The kind of ad a load report is about, as the plugin's listeners receive it.
 */
public class AdSource {
    /** A rewarded video. */
    public static final int TYPE_REWARDED_VIDEO = 16;

    private final int type;

    /**
     * The type is fixed at construction; TYPE_REWARDED_VIDEO is the only type defined here.
     */
    public AdSource(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
