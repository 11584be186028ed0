package com.prirevik.voxelgo.localization;

/** Kinds of the dialog that a PropertyBag describes (PropertyBag.version). */
public final class BagType {
    public static final int INFO = 0;
    public static final int UPDATE = 1;
    public static final int NOTICE = 2;
    public static final int ALERT = 3;
    public static final int DOWNLOAD_SIZE = 4;

    private BagType() {
    }

    /** Every kind, in order. */
    public static int[] values() {
        return new int[] {INFO, UPDATE, NOTICE, ALERT, DOWNLOAD_SIZE};
    }
}
