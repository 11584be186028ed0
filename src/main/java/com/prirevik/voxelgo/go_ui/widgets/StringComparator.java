/*
 * Orders CharSequences by comparing their String forms, which is case-sensitive and by UTF-16 code
 * unit; SortDropdown.select sorts entries with it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import java.util.Comparator;

final class StringComparator implements Comparator<CharSequence> {
    StringComparator() {
    }

    @Override
    public final int compare(CharSequence a, CharSequence b) {
        return a.toString().compareTo(b.toString());
    }
}
