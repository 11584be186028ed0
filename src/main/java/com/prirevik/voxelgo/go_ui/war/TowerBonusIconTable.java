/*
 * Places a bonus icon over the tower image after each layout pass. WarTowerCard adds the icon as a
 * loose actor rather than a table cell, so this code sets its size and position by hand.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.Tier;

final class TowerBonusIconTable extends Table {
	
	private WarTowerCard owner;
	private Image flameIcon;
	
	TowerBonusIconTable(WarTowerCard owner, Image flameIcon) {
		this.owner = owner;
		this.flameIcon = flameIcon;
	}
	
	@Override public void layout() {
		super.layout();
		flameIcon.setSize(UiHelper.scaleDp(30), UiHelper.scaleDp(30));
		flameIcon.layout();
		
		// The icon is 30dp square and centered horizontally, with its bottom edge at three
		// quarters of the tower image height.
		float xPos = getWidth() / 2f - flameIcon.getWidth() / 2f;
		float yPos;
		
		Tier priestTypes = Tier.MAGE_BOTTOM;
		yPos = owner.towerImage.getImageHeight() * 0.75f;
		
		flameIcon.setPosition(xPos, yPos);
		
	}
}
