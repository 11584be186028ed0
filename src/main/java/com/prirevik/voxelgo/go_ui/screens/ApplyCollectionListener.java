package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import android.support.a.a_2;

final class ApplyCollectionListener extends ChangeListener {
	private UnitDetailTable owner;

	ApplyCollectionListener(UnitDetailTable owner, EditHeroesScreen screen) {
		super();
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// selectedHeroes is read on every click, so selection changes made after construction are
		// included.
		a_2.sendToServer(a_2.debugMaxSkills(a_2.a.getPlayer(), this.owner.screen.selectedHeroes));
	}
}
