// Stand-in for the offerwall SDK's video player (not on Maven Central).
package com.fyber;

/** Ids of the video player's texts. */
public final class ResourceIds {
    public static final int RV_ALERT_DIALOG_TITLE = 1;
    public static final int RV_ALERT_DIALOG_MESSAGE = 2;
    public static final int RV_ERROR_DIALOG_MESSAGE_DEFAULT = 3;

    private ResourceIds() {
    }
}
