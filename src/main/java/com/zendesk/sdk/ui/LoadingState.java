package com.zendesk.sdk.ui;

/**
 * What a list screen shows: progress, its content, or an error.
 */
public enum LoadingState {
    LOADING, DISPLAYING, ERRORED
}
