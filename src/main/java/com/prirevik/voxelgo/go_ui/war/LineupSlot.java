/*
 * Builds one scroll-list row for a member's lineup of a given battle type and keeps its tower
 * selection in step with the roster. The constructor stores the ids and towers and resolves the
 * selected tower. It then lays out an optional tower checkbox driven by LineupConfirmCallback, a
 * tower portrait and title, the member's name, heroes and power read from the roster, and a lineup
 * button. setTeam is the one place that updates selectedTeam and pendingTeam and redraws the
 * portrait and title. LineupConfirmCallback calls it after each request and reads the
 * package-private fields directly.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.battle.CombatantImpl;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.battle.Soldier;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.go_ui.widgets.UnitGrid;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.common.serial.GameHelper;

import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A row showing one member's war lineup and the tower it is assigned to.
 */
public final class LineupSlot extends ScrollRowPanel {
    /**
     * Tower that holds this lineup according to the roster; Tier.DEFAULT means no tower.
     */
    Tier selectedTeam;
    AtlasSkin context;
    long ownerId;
    BattleType slotKind;
    /**
     * Tower the lineup moves to when the checkbox is cleared; Tier.DEFAULT means there is none.
     */
    Tier pendingTeam;
    /**
     * Tower that counts as the checked state of the checkbox.
     */
    Tier originalTeam;
    ChangeListener changeListener;
    private Container<Image> portrait;
    private Label nameLabel;
    private Table infoTable;

    public LineupSlot(AtlasSkin context2, long ownerId, BattleType type, Tier pending, Tier selected, Tier original,
            int slotIndex, ChangeListener changeListener) {
        super(context2, slotIndex, false);
        this.context = context2;
        this.ownerId = ownerId;
        this.slotKind = type;
        this.pendingTeam = pending;
        this.originalTeam = original;
        this.changeListener = changeListener;

        // nameLabel and portrait do not exist yet, so the null check in setTeam skips the redraw
        // and only the fields are set.
        setTeam(selected);
        // Uses the selected argument as passed, not the tower setTeam resolved: for example, with
        // selected T2 and original T1 the pending tower becomes T2, and with both T1 it becomes
        // DEFAULT.
        if (pending == null) {
            pendingTeam = selected == original ? Tier.DEFAULT : selected;
        }

        Stack col0 = new Stack();
        Table base = new Table();
        LineupConfirmCallback callback = new LineupConfirmCallback(this);

        this.portrait = new Container<>(createPortrait(this.selectedTeam));
        float size = UiHelper.scaleDp(35f);
        Table leftGroup = new Table();
        PlayerData playerData = GameHolder.game.getPlayer();
        // The checkbox needs an original tower, and the row must either match the player's
        // getLastUpdate value or the war must be both active and finished for the display mode.
        boolean showActualInfluenceCheckbox =
                originalTeam != null && (ownerId == playerData.getLastUpdate() || (FeatureFlags.isWarActive(playerData.getDisplayMode()) && FeatureFlags
                .isWarFinished(playerData.getDisplayMode())));
        if (showActualInfluenceCheckbox) {
            // The checkbox starts checked only when the selected tower is the original one.
            leftGroup.add(new CheckBoxWidget(context, selectedTeam == originalTeam, callback, size)).size(size).padRight(UiHelper.scaleDp(5f)).expandX().right();
        }

        leftGroup.add(this.portrait).size(size).expand().left();
        leftGroup.row();
        this.nameLabel = WidgetFactory.wrappedContentLabelSized(this.getTitleText(), 12, 2);
        // The minimum height of two line heights minus the font descent keeps room for two lines
        // of wrapped title whatever its length.
        leftGroup.add(this.nameLabel).left().align(Align.center).colspan(2).padTop(UiHelper.scaleDp(5f)).width(UiHelper.scaleDp(100f)).minHeight(
                (float) 2 * this.nameLabel.getStyle().font.getLineHeight() - this.nameLabel.getStyle().font.getDescent());
        this.infoTable = new Table();
        Table rightGroup = new Table();
        Button warButton = WidgetFactory.blueButton(context, AboutLabels.lineupButtonText);
        warButton.addListener(new OpenScreenListener(this));
        ActorExtensions.setTutorialName(warButton, ButtonId.WAR_GEAR_BUTTON.name());
        // The lineup button is visible only when ownerId equals the player's getLastUpdate value.
        warButton.setVisible(ownerId == GameHolder.game.getPlayer().getLastUpdate());
        rightGroup.add(warButton).width(warButton.getPrefWidth() * 1.35f);
        base.add(leftGroup).expandX().left().padLeft(UiHelper.scaleDp(5f)).bottom().padTop(UiHelper.scaleDp(5f)).minWidth(size * 2f);
        base.add(infoTable).expandX().padTop(UiHelper.scaleDp(5f)).padBottom(UiHelper.scaleDp(5f));
        base.add(rightGroup).right().padRight(UiHelper.scaleDp(10f)).padLeft(UiHelper.scaleDp(10f));
        col0.add(base);
        this.add(col0);
        this.infoTable.clearChildren();

        // Refresh the selected tower from the roster
        setTeam((Tier) null);
        // Fill the info box with the member's lineup
        Roster roster = GameHolder.game.getRoster();
        // The unit may be missing; the name label then falls back to an empty string.
        CombatantImpl unit = roster.lookupUnit(ownerId);
        // Expects the roster to have a squad for selectedTeam that contains this member; the
        // result is used below without a null check.
        Soldier soldier = roster.lookupSquad(selectedTeam).lookupMember(ownerId, slotKind);
        Table heroesTab = new Table();
        List<UnitData> observedUnits = new ArrayList<>();
        for (ExtendedHeroSummary ehs : soldier.getRecord().stage2.lineup) {
            // Each hero summary is turned into unit state for the CASTLE_WAR battle mode before it
            // goes into the grid.
            observedUnits.add(GameHelper.teamToState(ehs, BattleMode.CASTLE_WAR));
        }

        UnitGrid unitGrid = new UnitGrid(this.context, new PillButtonProvider(this));
        unitGrid.setUnits(observedUnits, BattleMode.CASTLE_WAR, false, UiHelper.scaleDp(30f), UiHelper.scaleDp(-2f));
        heroesTab.add(unitGrid).left();

        this.infoTable.add(WidgetFactory.headingLabelSized(unit != null ? unit.getData().user.name : "", 16));
        this.infoTable.row();
        this.infoTable.add(heroesTab).space(UiHelper.scaleDp(5f));
        this.infoTable.row();
        // Power is shortened with formatCompactInt before it goes into the power format.
        this.infoTable.add(WidgetFactory.contentLabelSized(AboutLabels.powerFormat.format(UiHelper.formatCompactInt(soldier.getRecord().stage2.power)), 14));
    }

    /**
     * A null argument means look the tower up in the roster with WarHelper. pendingTeam follows
     * the tower only while it differs from the original: with original T1, setTeam(T3) sets
     * pending to T3, and a later setTeam(T1) leaves pending at T3, so clearing the checkbox can
     * move the lineup back there.
     */
    public final void setTeam(Tier team) {
        if (team == null) {
            team = WarHelper.findSectionWithDefender(GameHolder.game.getRoster(), this.ownerId, this.slotKind);
        }

        this.selectedTeam = team;
        if (team != this.originalTeam) {
            this.pendingTeam = team;
        }

        // The redraw runs only once the constructor has built the label and portrait container.
        if (this.nameLabel != null) {
            this.nameLabel.setText(this.getTitleText());
            this.portrait.setActor(this.createPortrait(team));
        }
    }

    private Image createPortrait(Tier toLoad) {
        // Tier.DEFAULT gets an Image with no drawable; any other tier loads its blue tower icon
        // from the skin.
        return toLoad == Tier.DEFAULT ? new Image() : new Image(this.context.getDrawable(UiHelper.getBlueTowerIconPath(toLoad)));
    }

    private CharSequence getTitleText() {
        // There are three cases: no tower gives the no-tower title, the original tower gives the
        // original title, and any other tower is formatted with its tower label.
        return selectedTeam == Tier.DEFAULT ? AboutLabels.noTowerTitle : (
                selectedTeam == originalTeam ? AboutLabels.originalTowerTitle : AboutLabels.towerTitleFormat.format(UiHelper.getTowerLabel(selectedTeam)));
    }
}
