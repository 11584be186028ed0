/*
 * Contract for meter widgets: refresh, setting and resetting the value, animation, locking,
 * visibility, alpha and active state.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface MeterView {
	
	void refresh();
	
	void setValue(int newValue);
	
	void setAnimated(boolean animate);
	
	float getAlpha();
	
	void setLocked(boolean lock);
	
	void resetValue();
	
	void setVisibleFlag(boolean visible);
	
	boolean isActive();
	
}
