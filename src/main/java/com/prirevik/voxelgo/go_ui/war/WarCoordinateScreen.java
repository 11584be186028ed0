/*
 * Shows the attacking side's guild members so a war can be coordinated, under a header that holds
 * a countdown to the war's end and, when allowed, a surrender button. The constructor copies the
 * members and sorts them once with CoordinateComparator. onShowContent rebuilds all content on
 * each call: it places the local user's row first, taken from warInfo.yourCastle, then adds every
 * other active member in sorted order. warInfo is package-visible and is read by SurrenderListener
 * and WarAttackEntryRow.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.Faction;
import com.prirevik.voxelgo.network.messages.GuildMember;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.WarInfo;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WarCoordinateScreen extends ResourceBarScreen {
    private Table headerTable;
    private WarCastleInfo attackData;
    WarInfo warInfo;
    private List<GuildMember> members;

    public WarCoordinateScreen(WarCastleInfo attackSide, WarInfo war) {
        super("WarCoordinateScreen", AboutLabels.warCoordinateTitle);
        this.attackData = attackSide;
        this.warInfo = war;
        this.members = new ArrayList<>();
        this.members.addAll(attackSide.members.values());
        // Sorting happens only here, and the list holds a copy of the map's values, so later
        // changes to the map are not reflected; the comparator also needs the active war and guild
        // to be loaded at this point.
        Collections.sort(this.members, new CoordinateComparator(this));
    }

    @Override
    public final void buildContent() {
        super.buildContent();
    }

    @Override
    public final void show() {
        super.show();
    }

    @Override
    public final void onShowContent() {
        // Each call clears the content, overlay and header tables before rebuilding, so showing
        // the screen again does not duplicate widgets.
        this.contentTable.clearChildren();
        this.overlayTable.clearChildren();
        Table memberList = new Table();
        memberList.top();
        // headerTable is assigned only in unregisterListeners, so that method must have run before
        // this one.
        this.headerTable.clearChildren();
        Table header = this.headerTable;
        Stack headerStack = new Stack();
        TextLabel timeLeftLabel = WidgetFactory.headingLabelSized(AboutLabels.warTimeLeft, 12);
        // Without war info, the countdown is given 0 as its end time.
        TimedCountdownLabel countdown = WidgetFactory.numberBadge(this.warInfo != null ? this.warInfo.endTime : 0L, FontStyle.Heading, 12, "green");
        countdown.setTimeFormat(2);
        Table timerTable = new Table();
        timerTable.add(timeLeftLabel).padLeft(UiHelper.scaleDp(10.0F)).padRight(UiHelper.scaleDp(2.0F));
        timerTable.add(countdown).expandX().left();
        Table headerRow = new Table();
        // The surrender button appears only for a war that has not ended and only when
        // FeatureFlags grants war permission to the player's display mode; otherwise the timer
        // sits alone in the row.
        if(this.warInfo != null && !this.warInfo.ended && FeatureFlags.hasWarPermission(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode())) {
            // The color only signals whether the minimum surrender time has passed; the listener
            // is attached either way and repeats the check on press.
            Button surrenderButton = WidgetFactory.colorButton(this.skin, AboutLabels.surrender, TimeUtil.serverNow() - this.warInfo.startTime >= WarStats.getMinDurationForSurrender()?StandardButtonTheme.BLUE:StandardButtonTheme.GRAY);
            surrenderButton.addListener(new SurrenderListener(this));
            headerRow.add(timerTable).left().expandX();
            headerRow.add(surrenderButton).right().expandX().padRight(UiHelper.scaleDp(10.0F));
        } else {
            headerRow.add(timerTable);
        }

        headerRow.padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
        headerStack.add(headerRow);
        header.add(headerStack).expandX().fillX();
        // index counts the rows already shown and is passed to bind for background styling; it
        // starts at 1 when the own row is present.
        int index = 0;
        if(this.attackData != null) {
            // The local user's own entry comes first when present
            if(this.warInfo != null && this.warInfo.yourCastle.members.get(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()) != null) {
                WarAttackEntryRow ownRow = new WarAttackEntryRow(this, this.skin, 0);
                ownRow.bind(this.warInfo.yourCastle.members.get(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()), 0);
                memberList.add(ownRow).expandX().fillX();
                memberList.row();
                index = 1;
            }

            for (GuildMember member : this.members) {
                // The local user is skipped because that row was already added from yourCastle,
                // and only members whose status is Faction.ACTIVE get a row.
                if(member.user.userID != com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId() && member.data.status == Faction.ACTIVE) {
                    WarAttackEntryRow memberRow = new WarAttackEntryRow(this, this.skin, 0);
                    memberRow.bind(member, index);
                    memberList.add(memberRow).expandX().fillX();
                    memberList.row();
                    ++index;
                }
            }
        }

        this.contentTable.add(memberList).expand().fill();
    }

    /**
     * Creates a fresh header table and returns it to the caller, and onShowContent later fills
     * this same instance.
     */
    @Override
    protected final Table unregisterListeners() {
        this.headerTable = new Table();
        return this.headerTable;
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.COORDINATE_ATTACK;
    }
}
