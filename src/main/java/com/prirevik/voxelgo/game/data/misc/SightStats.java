/*
 * Reads sight_stats.tab, whose rows are keyed by an integer speed, into parallel speed and sight
 * arrays, and stops with an AssertionError if a file has more SIGHT cells than rows or speeds that
 * do not rise strictly. The static block builds the one instance when the class is first
 * initialized.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;

public class SightStats extends VGOGeneralStats {
	private int rowCount;
	private float[] speeds, sightValues;

	// loads the stats when the class is initialized
	static {
		new SightStats();
	}

	protected SightStats() {
		super(Parser.DEFAULT, new ClassRef<>(SightKind.class));
		loadFile("sight_stats.tab");
	}

	@Override
	protected final void onParsed(int rowCount, int colCount) {
		// The counter restarts on each parse, so it counts only the SIGHT cells stored from this
		// file.
		this.rowCount = 0;
		this.speeds = new float[rowCount];
		this.sightValues = new float[rowCount];
	}

	@Override
	protected final void storeCell(Object o1, Object o2, String str) {
		Integer speed = (Integer)o1;
		SightKind kind = (SightKind) o2;

		switch (kind) {
		case SIGHT:
			if (rowCount >= speeds.length) {
				throw new AssertionError("Too many rows!");
			}
			// Speeds must rise strictly from row to row, so 10 after 10 or 5 after 10 fails; this
			// keeps the speeds array sorted.
			if (rowCount > 0 && speeds[rowCount-1] >= speed) {
				throw new AssertionError("Speed must be greater than previous row!");
			}
			speeds[rowCount] = speed;
			// A sight value that does not parse is stored as 0.
			sightValues[rowCount] = ValueParser.parseFloatOrDefault(str, 0f);
			rowCount++;
		default:
			break;
		}
	}

}
