/*
 * Hero portrait for the spar lineup that acts as its own info host. Each getInfoWidget call
 * creates a new UnitInfoPanel, and the portrait reports itself as anchored and not closable.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidgetHost;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.UnitInfoPanel;

public final class SparUnitActor extends HeroPortrait implements InfoWidgetHost {

	public SparUnitActor(SparScreen screen, AtlasSkin skin, RankDisplayStyle rankDisplayStyle) {
		super(skin, rankDisplayStyle);
	}

	@Override
	public final InfoWidget getInfoWidget() {
		return new UnitInfoPanel(skin, this);
	}

	@Override
	public final boolean isClosable() {
		return false;
	}

	@Override
	public final boolean isAnchored() {
		return true;
	}
}
