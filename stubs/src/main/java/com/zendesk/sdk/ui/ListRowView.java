// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.ui;

import android.view.View;

/**
 * A list row that shows one item.
 */
public interface ListRowView {
    void bind(Object item);

    View getView();
}
