package com.prirevik.voxelgo.game.data.dungeon;

/** A single cell in a dungeon board, linked to the next one */
public final class DungeonCell {
	/* package */ DungeonCell next;
	
	private int row;
	private int column;
	
	public DungeonCell(int row, int column) {
		this.row = row;
		this.column = column;
	}
	
	public final int getRow() {
		return this.row;
	}

	public final int getColumn() {
		return this.column;
	}
	
	/**
	 * Null until code in this package sets next, since the constructor leaves it unset.
	 */
	public final DungeonCell getNext() {
		return next;
	}
}
