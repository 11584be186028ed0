/*
 * Sorts crypt member summaries so that higher scores come first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.CryptMemberSummary;

import java.util.Comparator;

/**
 * Crypt members by score, highest first.
 */
final class CryptMemberComparator implements Comparator<CryptMemberSummary> {
    @Override
    public final int compare(CryptMemberSummary member1, CryptMemberSummary member2) {
        // The arguments are swapped: 90 against 40 gives a negative result, so 90 sorts first, and
        // ties give 0.
        return Integer.compare(member2.score, member1.score);
    }
}
