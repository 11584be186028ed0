package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.ResultCallback2;
import java.util.List;

final class ConversionResultCollector implements ResultCallback2 {
    private List results;

    ConversionResultCollector(DiamondPurchaseScreen diamondPurchaseScreen, List list) {
        this.results = list;
    }

    @Override
    public final void onResult(boolean success, Object obj) {
        // The success flag is ignored. Every Integer from an Iterable result is appended in order,
        // and any other result adds nothing.
        if (obj instanceof Iterable) {
            for (Integer value : (Iterable<Integer>) obj) {
                this.results.add(value);
            }
        }
    }
}
