/*
 * Asks a SupportListFragment to refresh its resources whenever the view this listener is attached
 * to is clicked.
 */
package com.zendesk.sdk.support;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    private SupportListFragment fragment;

    RefreshClickListener(SupportListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.refreshResources();
    }
}
