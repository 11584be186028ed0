package com.fyber;

/** Stand-in for the offerwall SDK video player core (not served by Maven Central): ids of the player's texts. */
public final class ResourceIds {
    public static final int RV_ALERT_DIALOG_TITLE = 1;
    public static final int RV_ALERT_DIALOG_MESSAGE = 2;
    public static final int RV_ERROR_DIALOG_MESSAGE_DEFAULT = 3;

    private ResourceIds() {
    }
}
