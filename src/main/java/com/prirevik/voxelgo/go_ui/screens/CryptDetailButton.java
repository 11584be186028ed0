/*
 * Builds a small blue "view details" button for one crypt log entry; as an InfoWidgetHost it
 * supplies the popup shown for that entry. The popup lists attacker power with attacker portraits
 * above defender power with defender portraits. The screen supplies the skin, the log entry
 * supplies the heroes and power figures, and the owning CryptEventRow supplies the vertical anchor
 * for the popup. Each call to getInfoWidget builds a fresh widget from the entry, so the popup
 * always matches the entry's current fields.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.UiHelper.scaleDp;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidgetHost;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.network.messages.CryptLogData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.localization.LocalizedStrings;

final class CryptDetailButton extends Button implements InfoWidgetHost {
	private CryptTabScreen screen;
	private CryptLogData entry;
	private CryptEventRow row;

	public CryptDetailButton(final CryptTabScreen screen, CryptLogData entry, CryptEventRow row) {
		super();
		this.screen = screen;
		this.entry = entry;
		this.row = row;
		// The style is made per button: the BLUE theme's off texture when up and its pressed
		// texture while held down.
		ButtonStyle style = new ButtonStyle();
		style.up = screen.skin.getDrawable(StandardButtonTheme.BLUE.offTexture);
		style.down = screen.skin.getDrawable(StandardButtonTheme.BLUE.pressedTexture);
		this.setStyle(style);
		// The label text is size 12 and white, with 5 scaled dp of padding on each side so it does
		// not touch the button edges.
		this.add(WidgetFactory.buttonLabelColored(AboutLabels.viewDetails, 12, "white"))
				.padLeft(scaleDp(5)).padRight(scaleDp(5));
	}

	@Override
	public final InfoWidget getInfoWidget() {
		InfoWidget infoWidget = new InfoWidget(this.screen.skin);
		Table contTable = new Table();
		Table colTable1 = new Table();
		Table colTable2 = new Table();
		// Both power totals are read once here and shown later in abbreviated form through the
		// localized power format.
		int defPower = this.entry.defenderPower;
		int attPower = this.entry.attackerPower;
		TextLabel attackLabel = WidgetFactory.headingLabelSized(AboutLabels.attackHeader, 14);
		TextLabel defenseLabel = WidgetFactory.headingLabelSized(AboutLabels.defenseHeader, 14);
		// Defender entries wrap a hero summary and also carry energy and health. These are copied
		// into the unit data as item cap and item total for the CRYPT mode. Attacker entries below
		// are bare summaries, so their unit data never gets those two values.
		for (int ii = 0; ii < this.entry.defenders.size(); ii++) {
			HeroSummaryMessage summaryRad = this.entry.defenders.get(ii).summary;
			HeroPortrait portrait = new HeroPortrait(this.screen.skin, RankDisplayStyle.HIGHLIGHT);
			UnitData uDub = new UnitData();
			uDub.setItemType(summaryRad.skin);
			uDub.setUnitType(summaryRad.type);
			uDub.setLocked(summaryRad.isLegendary);
			uDub.setLevel(summaryRad.level);
			uDub.setStars(summaryRad.stars);
			uDub.setItemType(summaryRad.skin);
			uDub.setItemCap(BattleMode.CRYPT, this.entry.defenders.get(ii).energy);
			uDub.setItemTotal(BattleMode.CRYPT, this.entry.defenders.get(ii).health);
			portrait.setUnitData(uDub, BattleMode.CRYPT, true);
			// colTable1 never calls row(), so all defender portraits line up in one row. Each is
			// 35 dp square, and the -1 dp padding lets neighbours overlap by a hair; a further 5
			// dp sits below each.
			colTable1.add(portrait).size(UiHelper.scaleDp(35.0F)).pad(scaleDp(-1.0F)).padBottom(scaleDp(5));
		}

		for (int ii = 0; ii < this.entry.attackers.size(); ii++) {
			HeroSummaryMessage summaryRad = this.entry.attackers.get(ii);
			HeroPortrait portrait = new HeroPortrait(this.screen.skin, RankDisplayStyle.HIGHLIGHT);
			UnitData uDub = new UnitData();
			uDub.setItemType(summaryRad.skin);
			uDub.setUnitType(summaryRad.type);
			uDub.setLocked(summaryRad.isLegendary);
			uDub.setLevel(summaryRad.level);
			uDub.setStars(summaryRad.stars);
			uDub.setItemType(summaryRad.skin);
			portrait.setUnitData(uDub, BattleMode.CRYPT, true);
			colTable2.add(portrait).size(scaleDp(35)).pad(scaleDp(-1)).padBottom(scaleDp(5));
		}

		// contTable has two columns: a header with its power value, then a portrait strip spanning
		// both columns. The attack section is placed first even though defenders were built first.
		contTable.add(attackLabel).padLeft(scaleDp(5));
		contTable.add(WidgetFactory.contentLabelSized(AboutLabels.powerValue.format(LocalizedStrings.formatAbbreviated(attPower)), 14))
				.expandX().left().padLeft(scaleDp(5));
		contTable.row();
		contTable.add(colTable2).colspan(2).padRight(scaleDp(5)).padLeft(scaleDp(5)).expandX().left();
		contTable.row();
		contTable.add(defenseLabel);
		contTable.add(WidgetFactory.contentLabelSized(AboutLabels.powerValue.format(LocalizedStrings.formatAbbreviated(defPower)), 14))
				.expandX().left().padLeft(scaleDp(5)).padTop(scaleDp(5));
		contTable.row();
		contTable.add(colTable1).colspan(2).padRight(scaleDp(5)).padLeft(scaleDp(5)).expandX().left();
		infoWidget.getContent().add(contTable);
		return infoWidget;
	}

	@Override
	public final boolean isClosable() {
		return true;
	}

	@Override
	public final Vector2 getInfoPosition() {
		// The y comes from the row's stage origin (its bottom-left, since y points up) raised 15
		// dp, and the x from the centre of this button. The popup therefore sits just above the
		// row's bottom edge, centred on the button.
		Vector2 bPosish = this.row.localToStageCoordinates(new Vector2());
		Vector2 worldPosish = this.localToStageCoordinates(new Vector2());
		bPosish.x = worldPosish.x + this.getWidth() / 2.0F;
		bPosish.y = bPosish.y + scaleDp(15);
		return bPosish;
	}

	@Override
	public final boolean isAnchored() {
		return false;
	}
}
