package com.zendesk.sdk.ui;

import android.view.View;

/**
 * A list row that shows one item.
 */
public interface ListRowView {
    void bind(Object item);

    View getView();
}
