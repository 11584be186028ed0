/*
 * Sorts crypt member summaries by enemyPowerDefeated, highest first; for example, 800 against 500
 * gives 500 - 800 = -300, placing the 800 member first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.CryptMemberSummary;

import java.util.Comparator;

final class RankedEntryComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        return ((CryptMemberSummary) obj2).enemyPowerDefeated - ((CryptMemberSummary) obj).enemyPowerDefeated;
    }
}
