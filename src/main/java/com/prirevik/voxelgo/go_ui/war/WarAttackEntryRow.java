/*
 * Renders one guild member's row in the war coordination list, showing a portrait, the name and
 * level, attack points, heroes left and a war stamina meter. The constructor builds a fixed layout
 * with placeholder texts, and bind fills it from a GuildMember. bind can be called again to show
 * another member, because it replaces the meter and resets every label. The local user's row gets
 * a highlight border and shows AboutLabels.you in place of the name.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.go_ui.widgets.StaminaMeter;
import com.prirevik.voxelgo.network.messages.GuildMember;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class WarAttackEntryRow extends ScrollRowPanel {
    private HeroPortrait avatar;
    private Label nameLabel;
    private Label levelLabel;
    private Label attackPointsLabel;
    private Label heroesLabel;
    private Table staminaContainer;
    private Table selfOverlay;
    /**
     * The owning screen, used in bind for its skin and war info.
     */
    private WarCoordinateScreen screen;

    public WarAttackEntryRow(WarCoordinateScreen screen, AtlasSkin skin, int index) {
        super(skin, 0, false);
        this.screen = screen;
        this.avatar = new HeroPortrait(skin);
        this.nameLabel = WidgetFactory.headingLabelSized("", 14);
        this.nameLabel.setEllipsis(true);
        this.levelLabel = WidgetFactory.contentLabelSized("", 12);
        // These placeholder texts stay until bind sets the real counts.
        this.attackPointsLabel = WidgetFactory.contentLabelSized("--", 12);
        this.heroesLabel = WidgetFactory.contentLabelSized("---", 12);
        Stack portraitStack = new Stack();
        portraitStack.add(this.avatar);
        Table nameTable = new Table();
        nameTable.add(this.nameLabel).expandX().fillX().padBottom(UiHelper.scaleDp(5.0F)).left();
        nameTable.row();
        nameTable.add(this.levelLabel).left();
        Table resourceTable = new Table();
        Table attackPointsRow = new Table();
        Table heroesRow = new Table();
        attackPointsRow.add(new Image(skin.getDrawable("base/War/Resource_AttackPoints"))).size(UiHelper.scaleDp(23.0F)).padRight(UiHelper.scaleDp(3.0F));
        attackPointsRow.add(this.attackPointsLabel);
        heroesRow.add(new Image(skin.getDrawable("base/War/heroes_on_attack"))).size(UiHelper.scaleDp(23.0F)).padRight(UiHelper.scaleDp(3.0F));
        heroesRow.add(this.heroesLabel);
        resourceTable.add(attackPointsRow).padBottom(UiHelper.scaleDp(5.0F));
        resourceTable.row();
        resourceTable.add(heroesRow);
        this.staminaContainer = new Table();
        Table staminaWrapper = new Table();
        staminaWrapper.add(this.staminaContainer);
        Table rowTable = new Table();
        rowTable.pad(UiHelper.scaleDp(5.0F));
        rowTable.add(portraitStack).size(UiHelper.scaleDp(45.0F));
        rowTable.add(nameTable).expandX().fillX().left();
        rowTable.add(resourceTable).right();
        rowTable.add(staminaWrapper).padLeft(UiHelper.scaleDp(5.0F));
        this.add(rowTable);
        // Because it is added after the content with fill-parent set, the highlight border covers
        // the whole row; it stays hidden until bind finds the local user.
        this.selfOverlay = WidgetFactory.highlightBorder(skin);
        this.selfOverlay.setVisible(false);
        this.add(this.selfOverlay);
        this.selfOverlay.setFillParent(true);
    }

    public final void bind(GuildMember member, int index) {
        boolean isOwn;
        if(member.user.userID == com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()) {
            isOwn = true;
        } else {
            isOwn = false;
        }
        this.selfOverlay.setVisible(isOwn);
        // The old meter is removed first so that repeated binds do not stack meters in the
        // container.
        this.staminaContainer.clearChildren();
        // The last flag is true only for other members, and only when the screen has war info.
        StaminaMeter meter = new StaminaMeter(this.screen.skin, ResourceType.WAR_STAMINA, isOwn, true, !isOwn && this.screen.warInfo != null, member);
        meter.updateWarInfo(member);
        // The cell width is the meter's preferred width plus 10 scaled dp of slack.
        this.staminaContainer.add(meter).width(meter.getPrefWidth() + UiHelper.scaleDp(10.0F));
        this.avatar.setUnitType(member.user.avatar.unit);
        this.avatar.setFrame(true, member.user.frame);
        if(isOwn) {
            this.nameLabel.setText(AboutLabels.you);
        } else {
            this.nameLabel.setText(member.user.name);
        }

        this.levelLabel.setText("" + AboutLabels.level + " " + member.user.teamLevel);
        // Attack points show the member's current stamina against its cap, for example 3/5.
        this.attackPointsLabel.setText("" + member.data.stamina + "/" + member.data.staminaCap);
        int heroCount = member.heroesUnlocked;
        // Heroes left is heroesUnlocked minus the number of used heroes, so 12 unlocked with 4
        // used shows 8/12.
        this.heroesLabel.setText("" + (heroCount - member.data.usedHeroes.size()) + "/" + heroCount);
        // The list position sets the row's background through the base panel.
        this.updateBackground(index);
    }
}
