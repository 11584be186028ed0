/*
 * Builds one row of the crypt member list. It shows the member's avatar with the row number laid
 * over it, the name, heroes left out of total, power left, and enemy power defeated, all over an
 * alternating panel with a border.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.UiHelper.scaleDp;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;

final class LogEntryRow extends Table {
	public LogEntryRow(final CryptTabScreen screen, CryptMemberSummary votingEntry, int index) {
		HeroPortrait heroDude = new HeroPortrait(screen.skin);
		heroDude.setFromInfo(votingEntry.user.avatar);
		Table dudeHolder = new Table();
		dudeHolder.add(heroDude).size(scaleDp(60));
		Table dubs = new Table();
		// The number is pushed down by three quarters of the portrait holder's preferred height;
		// with a 60 dp portrait that is about 45 dp, so it sits over the portrait's lower part
		// within the stack.
		dubs.add(WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(index), 14))
				.expandX().left().padTop(dudeHolder.getPrefHeight() * 0.75F).padLeft(scaleDp(5));
		Stack heroStack = new Stack();
		heroStack.add(dudeHolder);
		heroStack.add(dubs);
		// This placeholder is created before the layout is built and replaced at the end with the
		// defeated-power text.
		Label tempDmgLabel = WidgetFactory.contentLabel("-----");
		Table labelHolder = new Table();
		TextLabel nameLabel = WidgetFactory.headingLabel(votingEntry.user.name);
		TextLabel levelLabel = WidgetFactory.contentLabelSized(AboutLabels.cryptHeroesLeft.format(votingEntry.heroesLeft, votingEntry.totalHeroes), 14);
		TextLabel powerLabel = WidgetFactory.contentLabelSized(AboutLabels.cryptPowerLeft.format(votingEntry.powerLeft), 14);
		labelHolder.add(nameLabel).expandX().left();
		labelHolder.row();
		labelHolder.add(levelLabel).left();
		labelHolder.row();
		labelHolder.add(powerLabel).left();
		Table damgHolder = new Table();
		damgHolder.add(WidgetFactory.wrappedHeadingLabelSized(AboutLabels.cryptDamageHeader, 14, 1));
		damgHolder.row();
		damgHolder.add(tempDmgLabel);
		Table entHolder = new Table();
		entHolder.add(heroStack).pad(scaleDp(3));
		entHolder.add(labelHolder).left().padLeft(scaleDp(3)).expandX().left();
		entHolder.add(damgHolder).padRight(scaleDp(20));
		Stack entity = new Stack();
		// Even indices get the dark panel and odd ones the light.
		if (index % 2 == 0) {
			entity.add(new Image(screen.skin.getDrawable("base/retheme/scrolling_panel_dark")));
		} else {
			entity.add(new Image(screen.skin.getDrawable("base/retheme/scrolling_panel_light")));
		}

		entity.add(entHolder);
		// The border is added after the content here, so it draws on top of the row's widgets.
		entity.add(WidgetFactory.borderFrame(screen.skin));
		// A positive value is shown as a plain integer, for example 1500 as "1500"; zero or less
		// shows the empty-value label.
		tempDmgLabel.setText(votingEntry.enemyPowerDefeated > 0 ? Integer.toString(votingEntry.enemyPowerDefeated) : AboutLabels.emptyValue);
		this.add(entity).expandX().fillX();
	}
}
