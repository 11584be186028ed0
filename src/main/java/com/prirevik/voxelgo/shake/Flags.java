package com.prirevik.voxelgo.shake;

public final class Flags {

	public static final int FLAG_LOW = 1;
	private static int currentMode = 2;
	public static final int FLAG_HIGH = 3;
	
	private static final int[] LEVELS = new int[] {
			1, 2, 3
	};
	
	protected Flags() {
		
	}
}
