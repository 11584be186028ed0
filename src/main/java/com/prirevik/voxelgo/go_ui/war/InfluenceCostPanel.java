/*
 * Builds a scroll-list row that stands in for a lineup with no units. The row holds an empty left
 * cell, five default-type portraits above a power label showing zero, and a blue button carrying
 * the influence icon and label. Tapping the button goes through MaxLineupsAction, which opens the
 * guild perk panel for the maximum lineups per member. The button wording switches to the
 * alternative influence text when FeatureFlags reports it for the player's display mode.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.network.messages.CharacterType;

import com.prirevik.voxelgo.GameHolder;

/**
 * A placeholder row with empty portraits and an influence button that shows the max lineups perk.
 */
public final class InfluenceCostPanel extends ScrollRowPanel {
    public InfluenceCostPanel(AtlasSkin skin, int slotIndex) {
        super(skin, slotIndex, false);
        Stack col0 = new Stack();
        Table base = new Table();
        Container<HeroPortrait> imgCell = new Container();
        Table imgPlacer = new Table();
        imgPlacer.add(imgCell).size(UiHelper.scaleDp(40f)).left().expand();
        imgPlacer.row().expandX().fillX();
        Label nameLabel = WidgetFactory.wrappedContentLabelSized(AboutLabels.noTowerTitle, 12, 2);
        imgPlacer.add(nameLabel).left().align(Align.center).colspan(2).padTop(UiHelper.scaleDp(5f)).minWidth(UiHelper.scaleDp(70f)).minHeight(
                (float) 2 * nameLabel.getStyle().font.getLineHeight() - nameLabel.getStyle().font.getDescent());

        Table powerContainer = new Table();
        // Five placeholder portraits
        for (int x = 0; x < 5; x++) {
            HeroPortrait portrait = new HeroPortrait(skin, RankDisplayStyle.NORMAL);
            portrait.setUnitType(CharacterType.DEFAULT);
            // A negative pad of 3dp on each 36dp portrait pulls neighbours into each other, so the
            // five portraits sit tighter than their own size.
            powerContainer.add(portrait).size(UiHelper.scaleDp(36f)).pad(UiHelper.scaleDp(-3f));
        }

        Table powerTable = new Table();
        powerTable.add(powerContainer).padBottom(UiHelper.scaleDp(5f));
        powerTable.row();

        // Power is formatted from a literal zero because the row shows no units.
        powerTable.add(WidgetFactory.contentLabelSized(AboutLabels.powerFormat.format(0), 14));
        boolean isAlt = FeatureFlags.isAltInfluence(GameHolder.game.getPlayer().getDisplayMode());
        // The display-mode check picks between the normal and alternative influence text; the same
        // check is repeated for the label placed next to the icon below.
        LabeledButton blueButton = WidgetFactory.blueButton(skin, isAlt ? AboutLabels.influenceButtonAltText : AboutLabels.influenceButtonText);
        blueButton.addListener(new MaxLineupsAction(this));

        Table newLabel = new Table();
        Image image = new Image(skin.getDrawable("base/War/Resource_Influence"));
        newLabel.add(image).size(UiHelper.scaleDp(30f));
        newLabel.add(WidgetFactory.buttonLabel(FeatureFlags.isAltInfluence(GameHolder.game.getPlayer().getDisplayMode())
                ? AboutLabels.influenceButtonAltText : AboutLabels.influenceButtonText));

        // Clearing the button's children removes its built-in text, so the icon-and-label table
        // becomes its only content.
        blueButton.clearChildren();
        blueButton.add(newLabel);

        Table buttonTable = new Table();
        // Preferred width is read after the content swap, so it measures icon plus label; the cell
        // is then 1.3 times that width.
        buttonTable.add(blueButton).width(blueButton.getPrefWidth() * 1.3f);
        // This cell holds no actor; the 80dp minimum width still reserves the left column.
        base.add().expandX()
                .left().padLeft(UiHelper.scaleDp(5f)).bottom().padTop(UiHelper.scaleDp(5f)).minWidth(UiHelper.scaleDp(80f));
        base.add(powerTable).expandX().padTop(UiHelper.scaleDp(5f)).padBottom(UiHelper.scaleDp(5f));
        base.add(buttonTable).right().padRight(UiHelper.scaleDp(10f)).padLeft(UiHelper.scaleDp(10f));
        col0.add(base);
        this.add(col0);
    }
}
