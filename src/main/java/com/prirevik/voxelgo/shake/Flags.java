package com.prirevik.voxelgo.shake;

public final class Flags {

	public static final int FLAG_LOW = 1;
	private static int currentMode = 2;
	public static final int FLAG_HIGH = 3;
	/** The default, as the static displays take it. */
	public static final int DEFAULT = FLAG_LOW;
	
	private static final int[] LEVELS = new int[] {
			1, 2, 3
	};
	
	protected Flags() {
		
	}
}
