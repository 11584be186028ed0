/*
 * Shows one war tower or keep from the attacking or the defending side. The constructor sends a
 * RequestWarLog, and when the WarLog arrives AttackResponseRunnable stores it and calls
 * onShowContent, which rebuilds the whole screen. onShowContent fills three areas: the action bar
 * with the remaining-attack count and the war summary button, the scrolling list of WarTeamRow
 * rows for the squad's members, and the header in defenseTable with the tower image, name,
 * optional guild bonus, alive count and mark toggle. onKeyEvent triggers the same rebuild for
 * three message types. defenseTable comes from unregisterListeners and actionTable from
 * acquireFocus, and both must exist before onShowContent runs.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Predicate;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.CombatantImpl;
import com.prirevik.voxelgo.game.battle.Soldier;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.AddInProgressWarAttack;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.RemoveInProgressWarAttack;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UpdateMarkedWarNodeMessage;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.WarLog;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.Tier;

import java.util.EnumSet;

public class WarAttackTowerScreen extends ResourceBarScreen
{
    /**
     * Both filters read attackResponse, so they only work after the war log has arrived.
     */
    public final Predicate<WarBattle> primaryFilter = new PrimaryTeamPredicate(this);
    public final Predicate<WarBattle> secondaryFilter = new SecondaryTeamPredicate(this);
    private Table defenseTable;
    private Table actionTable;
    private WarTowerCard callback;
    /**
     * Set on the render thread by AttackResponseRunnable; null until the RequestWarLog reply
     * arrives.
     */
    WarLog attackResponse;
    BattleSnapshot warState;
    /**
     * The player's own entry in the ally roster, looked up by user id; null when the player is not
     * found there, in which case onShowContent shows "---" as the attack count.
     */
    CombatantImpl attackState;
    Squad team;
    Tier towerType;
    boolean attacking;

    public WarAttackTowerScreen(BattleSnapshot warState, Squad team, boolean attacking, WarTowerCard callback)
    {
        // The title takes keep or tower from the squad's key and attack or defense from the flag;
        // for example, a KEEP squad with attacking false gets keepDefenseTitle. team.getKey() runs
        // here, before any field is set.
        super("WarAttackTowerScreen", team.getKey() == Tier.KEEP ? attacking ? AboutLabels.keepAttackTitle : AboutLabels.keepDefenseTitle : attacking ? AboutLabels.towerAttackTitle : AboutLabels.towerDefenseTitle);
        // warState is required, because every later step reads its rosters or its id.
        if (warState == null) {
            throw new NullPointerException();
        }
        this.warState = warState;
        this.attackState = warState.getAllyRosterView().lookupUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId());
        this.team = team;
        this.towerType = team.getKey();
        this.attacking = attacking;
        this.callback = callback;

        long warId = warState.getId();

        // The log request is sent once per screen, and its listener is registered before the send
        // so the reply always finds a handler; AttackResponseRunnable removes the listener
        // afterwards.
        RequestWarLog attackMessage = new RequestWarLog();
        attackMessage.warId = warId;
        attackMessage.addResponseListener(WarLog.class, new AttackMessageReceiver(this, attackMessage));
        com.prirevik.voxelgo.GameHolder.game.getNetwork().send(attackMessage);
    }

    @Override
    public final boolean onKeyEvent(Message sendable)
    {
        // Each of these three message types rebuilds the whole screen and is reported as handled
        // by returning true; every other message goes to the superclass.
        if (((sendable instanceof RemoveInProgressWarAttack)) || ((sendable instanceof AddInProgressWarAttack)) || ((sendable instanceof UpdateMarkedWarNodeMessage)))
        {
            onShowContent();
            return true;
        }
        return super.onKeyEvent(sendable);
    }

    @Override
    public final void buildContent()
    {
        super.buildContent();
    }

    @Override
    public void show()
    {
        super.show();
    }

    @Override
    public final void onShowContent()
    {
        // onShowContent runs again on every log reply, matching key event and focus gain with used
        // heroes, so each area is cleared first to keep widgets from stacking up; actionTable must
        // already have been created by acquireFocus.
        this.contentTable.clearChildren();
        this.overlayTable.clearChildren();
        this.actionTable.clearChildren();

        Table xTable = new Table();
        // Stays "---" when attackState is null.
        Label amountLabel = WidgetFactory.contentLabelSized("---", 12);
        if (this.attackState != null)
        {
            // With no heroes used, acquireFocus replaces actionTable but does not call back into
            // onShowContent, which it does only when at least one hero is used, so the two methods
            // never recurse into each other.
            if (this.attackState.getData().data.usedHeroes.size() == 0) {
                acquireFocus();
            }
            int maxAttacks = this.attackState.getData().heroesUnlocked;
            // Remaining heroes over unlocked heroes: with 5 unlocked and 2 used the label reads
            // "3/5".
            amountLabel.setText(maxAttacks - this.attackState.getData().data.usedHeroes.size() + "/" + maxAttacks);
        }
        xTable.add(new Image(this.skin.getDrawable("base/War/heroes_on_attack"))).size(UiHelper.scaleDp(23.0F)).padRight(UiHelper.scaleDp(3.0F));
        xTable.add(amountLabel);

        Table staminaTable = new Table();
        Button attackButton = WidgetFactory.blueButton(this.skin, AboutLabels.warSummaryButton);
        // Every rebuild makes a new button with its own listener.
        attackButton.addListener(new AttackButtonListener(this));
        staminaTable.add(attackButton);
        this.actionTable.add(xTable);
        this.actionTable.add(staminaTable).padLeft(UiHelper.scaleDp(4.0F));

        Table mainTable = new Table();
        mainTable.top();
        // Holds the first row of a member that is not defeated, to scroll to after layout; it
        // stays null when no such row exists.
        WarTeamRow scrollTarget = null;
        // A null or empty squad shows one wrapped instruction label in a panel instead of rows.
        if ((this.team == null) || (this.team.getMembers().size() <= 0))
        {
            Stack instructionContainer = WidgetFactory.panelBackground(this.skin);
            TextLabel instructionLabel = WidgetFactory.wrappedContentLabelSized(AboutLabels.noDefenseTeams, 20, 1);
            Table wrapper = new Table();
            wrapper.add(instructionLabel).width(UiHelper.percentOfWidth(55.0F)).pad(UiHelper.scaleDp(10.0F));
            instructionContainer.add(wrapper);
            mainTable.add(instructionContainer).expandX().fillX();
        }
        else
        {
            for (int i = 0; i < this.team.getMembers().size(); i++)
            {
                Soldier hero = (Soldier)this.team.getMembers().get(i);
                WarLineupInfo wunit = hero.getRecord();
                // A member with a lineup in either stage gets a full row only if found in the
                // relevant roster: the enemy roster when attacking, the ally roster when
                // defending. A member whose two lineups are both empty gets a placeholder row
                // built from the index alone.
                if ((!wunit.stage1.lineup.isEmpty()) || (!wunit.stage2.lineup.isEmpty()))
                {
                    // Only units found in the roster of the side being viewed get a row
                    if (((this.attacking) || (this.warState.getAllyRosterView().lookupUnit(wunit.memberId) == null)) && ((!this.attacking) || (this.warState.getEnemyRosterView().lookupUnit(wunit.memberId) == null)))
                        continue;
                    // The row receives the member's squad index i, which stays the same even when
                    // earlier members were skipped.
                    WarTeamRow drPatternUnit = new WarTeamRow(this, this.skin, wunit, i);
                    mainTable.add(drPatternUnit).expandX().fillX();
                    mainTable.row();
                    // The first row of a unit that is not defeated is scrolled into view
                    if ((!wunit.defeated) && (scrollTarget == null)) {
                        scrollTarget = drPatternUnit;
                    }
                }
                else
                {
                    mainTable.add(new WarTeamRow(this, this.skin, i)).expandX().fillX();
                    mainTable.row();
                }
            }
        }
        // Towers in a mage lane get a taller info block with a guild bonus line; the others show
        // only the name and the alive count.
        boolean isMageTower = WarStats.getMageLanes().contains(this.towerType);

        // The local defenseTable points at this same field instance, the header table created by
        // unregisterListeners.
        this.defenseTable.clearChildren();
        Table defenseTable = this.defenseTable;
        Stack teamStack = new Stack();
        Table contentTable = new Table();
        TextLabel towerNameText = WidgetFactory.headingLabelSized(UiHelper.getTowerLabel(this.towerType), 18);
        // Alive members over total members: a squad of 4 with 1 dead reads "3/4".
        TextLabel teamCount = WidgetFactory.contentLabel(countAvailableHeroes() + "/" + LocalizedStrings.formatAbbreviated(this.team != null ? this.team.getMembers().size() : 0));
        Table teamCountContainer = new Table();
        teamCountContainer.add(new Image(this.skin.getDrawable("external_war/external_war/defensive_teams"))).size(UiHelper.scaleDp(25.0F));
        teamCountContainer.add(teamCount).padLeft(UiHelper.scaleDp(3.0F));

        Table towerTable = new Table();
        // The tower art is drawn as an ally when the player is defending.
        boolean isAlly = !this.attacking;
        // The texture path depends on the tier, the enemy roster's clock, the side and whether the
        // squad is active; the image is scaled to fit a 65dp cell.
        towerTable.add(new Image(this.skin.getDrawable(UiHelper.getTowerTexturePath(this.towerType, this.warState.getEnemyRosterView().getSourceClock(), isAlly, this.team.isActive())), Scaling.fit)).size(UiHelper.scaleDp(65.0F));
        // Only a squad with a formation other than NONE gets the ability icon; it is added as the
        // overlay's actor and placed by TowerIconTable's layout.
        if (this.team.getFormation() != WarBonusType.NONE)
        {
            Image skillIcon = new Image(this.skin.getDrawable(UiHelper.getWarAbilityPerkIcon(this.team.getFormation())));
            Table iconOverlay = new TowerIconTable(this, skillIcon);
            iconOverlay.addActor(skillIcon);
            towerTable.add(iconOverlay);
        }
        // The label and the checked state both come from isLocked, so a rebuild after an
        // UpdateMarkedWarNodeMessage shows the current mark.
        LabeledButton teamLock = WidgetFactory.toggleButton(this.skin, this.team.isLocked() ? AboutLabels.markedButtonText : AboutLabels.unmarkedButtonText);
        teamLock.setChecked(this.team.isLocked());
        teamLock.addListener(new TeamToggleListener(this, teamLock));
        Table infoTable = new Table();
        if (!isMageTower)
        {
            infoTable.add(towerNameText).padRight(UiHelper.scaleDp(2.0F)).colspan(2).expandX().left();
            infoTable.row();
            infoTable.add(teamCountContainer).left().expandX();
        }
        else
        {
            // The bonus prefix is shown in green through color markup, and the bonus name depends
            // on the squad's formation and level.
            TextLabel guildBonusLabel = WidgetFactory.wrappedContentLabel("[green]" + AboutLabels.bonusPrefix + "[] " + LocalizedStrings.getGuildBonusName(this.team.getFormation(), this.team.getLevel()).toString(), 14);
            Table guildBonusTable = new Table();
            guildBonusTable.add(guildBonusLabel).width(UiHelper.percentOfWidth(70.0F));
            infoTable.add(towerNameText).padRight(UiHelper.scaleDp(2.0F)).padBottom(UiHelper.scaleDp(5.0F)).colspan(2).expandX().left();
            infoTable.row();
            infoTable.add(guildBonusTable).left();
            infoTable.row();
            infoTable.add(teamCountContainer).left().expandX().padTop(UiHelper.scaleDp(10.0F));
        }
        contentTable.add(towerTable).padLeft(UiHelper.scaleDp(15.0F)).padRight(UiHelper.scaleDp(10.0F)).padBottom(UiHelper.scaleDp(5.0F)).padTop(UiHelper.scaleDp(15.0F));
        contentTable.add(infoTable).expandX().fillX().left();
        contentTable.row();
        // The mark toggle appears only when the feature is enabled for the player's size, the
        // player is attacking and the squad is not active; its negative top pad of 30dp pulls it
        // up over the row above.
        if ((FeatureFlags.isTowerMarkingEnabled(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSize())) && (this.attacking) && (!this.team.isActive())) {
            contentTable.add(teamLock).width(UiHelper.percentOfWidth(28.0F)).right().expandX().colspan(4).padTop(UiHelper.scaleDp(-30.0F)).padRight(UiHelper.scaleDp(10.0F));
        }
        contentTable.padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(5.0F));
        teamStack.add(contentTable);
        defenseTable.add(teamStack).expandX().fillX();

        this.contentTable.add(mainTable).expand().fill();
        // An active squad also refreshes the tower card passed in at construction.
        if (this.team.isActive()) {
            this.callback.refresh();
        }
        if (scrollTarget != null)
        {
            // A pending layout is run first so the target row's position is final before it is
            // converted into contentTable coordinates.
            if (this.scrollPane.needsLayout()) {
                this.scrollPane.layout();
            }
            // The vector comes from a pool and is returned after use; scrollTo centers the row on
            // both axes, and updateVisualScroll jumps there without animation.
            Vector2 cellCoord = GdxPools.obtainVector2();
            cellCoord = scrollTarget.localToAscendantCoordinates(this.contentTable, cellCoord);
            this.scrollPane.scrollTo(cellCoord.x, cellCoord.y, scrollTarget.getWidth(), scrollTarget.getHeight(), true, true);
            this.scrollPane.updateVisualScroll();
            GdxPools.freeVector2(cellCoord);
        }
    }

    @Override
    protected final Table unregisterListeners()
    {
        // Each call creates a new header table and returns it to the caller; onShowContent fills
        // this field, so this must run before the first rebuild.
        this.defenseTable = new Table();
        return this.defenseTable;
    }

    private int countAvailableHeroes()
    {
        // Starts at the member count and subtracts one for each dead Soldier; a null team gives 0.
        int countForDefense = this.team != null ? this.team.getMembers().size() : 0;
        if (this.team != null) {
            for (int index = 0; index < this.team.getMembers().size(); index++) {
                if (((Soldier)this.team.getMembers().get(index)).isDead()) {
                    countForDefense--;
                }
            }
        }
        return countForDefense;
    }

    @Override
    protected final void acquireFocus()
    {
        super.acquireFocus();
        // A new actionTable is created on every focus gain, but it is attached to the resource bar
        // and filled only when the player has used at least one hero.
        this.actionTable = new Table();
        if ((this.attackState != null) && (this.attackState.getData().data.usedHeroes.size() > 0))
        {
            ((Table)this.resourceContainer.getActor()).add(this.actionTable).expandX();
            onShowContent();
        }
    }

    @Override
    protected final EnumSet<ResourceType> releaseFocus()
    {
        // Returns only WAR_STAMINA, the same single type that isTrackedStat accepts.
        return EnumSet.of(ResourceType.WAR_STAMINA);
    }

    @Override
    protected final boolean isTrackedStat(ResourceType resourceType)
    {
        return resourceType == ResourceType.WAR_STAMINA;
    }
}
