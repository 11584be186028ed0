/*
 * Copies the integers from a request callback's result into a list that its creator holds.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.RequestCallback;
import java.util.List;

final class ConversionResultCollector implements RequestCallback {
    private List results;

    ConversionResultCollector(DiamondPurchaseScreen diamondPurchaseScreen, List list) {
        this.results = list;
    }

    @Override
    public final void onResult(boolean success, Object obj) {
        // Null or non-Iterable results add nothing, and the success flag is not checked; a
        // non-Integer element would throw ClassCastException.
        if (obj instanceof Iterable) {
            for (Integer value : (Iterable<Integer>) obj) {
                this.results.add(value);
            }
        }
    }
}
