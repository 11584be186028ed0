package com.prirevik.voxelgo.game.data.misc;

/**
 * All three fields stay null until assigned; initialValue reads each one.
 */
final class ContextData {
	
	String expression1;
	String expression2;
	String expression3;
}
