/*
 * Keeps a tower card's count title centered: each layout packs the title stack to its preferred
 * size, then sets its x so that titleContent's preferred width sits in the middle, at y 0.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class TowerTitleTable extends Table {
	
	private Stack titleStack;
	private Table titleContent;
	
	TowerTitleTable(WarTowerCard owner, Stack titleStack, Table titleContent) {
		this.titleStack = titleStack;
		this.titleContent = titleContent;
	}
	
	@Override public void layout() {
		super.layout();
		
		titleStack.pack();
		float xPos = getWidth() / 2f - titleContent.getPrefWidth() / 2f;
		
		titleStack.setPosition(xPos, 0);
	}
}
