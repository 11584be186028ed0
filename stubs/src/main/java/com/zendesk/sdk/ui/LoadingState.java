// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.ui;

/**
 * What a list screen shows: progress, its content, or an error.
 */
public enum LoadingState {
    LOADING, DISPLAYING, ERRORED
}
