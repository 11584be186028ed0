/*
 * Composite map key of tutorial phase, side and slot position, which TutorialStats uses both to
 * store and to look up unit entries; equals and hashCode both use all three fields.
 */
package com.prirevik.voxelgo.game.data.tutorial;

final class TutorialSlotKey {
	
    private int phase;
    private TutorialSide side;
    private int position;

    public TutorialSlotKey(int phase, TutorialSide side, int position) {
    	this.phase = phase;
    	this.side = side;
    	this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof TutorialSlotKey) {
        	TutorialSlotKey other = (TutorialSlotKey) obj;
            return other.phase == phase && other.side == side && other.position == position;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields as (side hash * 47 + phase) * 11 + position; a null side makes this
        // throw.
        int result = side.hashCode();
        result *= 47;
        result += phase;
        result *= 11;
        result += position;
        return result;
    }
}
