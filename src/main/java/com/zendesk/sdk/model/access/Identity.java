package com.zendesk.sdk.model.access;

/**
 * Who the end user is to the support desk.
 */
public interface Identity {
}
