/*
 * Lets the player pick heroes for a castle-war attack and then asks the server to start it. The
 * constructor stores the war id, target node, attack type and both sides' hero summaries.
 * loadHeroes turns those summaries into UnitData for whichever side is requested, and
 * buildInitialHeroes seeds five empty slots. onSetup snapshots the selected heroes into one
 * lineup, hands it to ServerRequests.setDefenseLineup and sends it inside a StartWarAttack
 * request. The StartWarAttackResponse that comes back through handleMessage opens
 * CastleWarBattleScreen with that response and this chooser's setup.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.war.CastleWarBattleScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.StartWarAttack;
import com.prirevik.voxelgo.network.messages.StartWarAttackResponse;
import com.prirevik.voxelgo.network.messages.Tier;

import java.util.ArrayList;
import java.util.List;

/**
 * The super call fixes the CASTLE_WAR mode and the CASTLE_WAR_ATTACK chooser type, while the
 * attackType field is sent separately as the request's lineupType; NotUnlockedFilter decides which
 * heroes may be chosen.
 */
public final class CastleWarAttackScreen extends HeroChooserScreen {

    private String title;
    private BattleType attackType;
    private Roster army;
    private long battleId;
    private Tier node;
    private long timestamp;
    private EventView pendingResult;
    private List<ExtendedHeroSummary> defenderUnits;
    private List<ExtendedHeroSummary> attackerUnits;


    /**
     * The hero lists are stored as given and are not checked here; loadHeroes copes with either
     * one being null.
     */
    public CastleWarAttackScreen(long battleId, Roster army, Tier node, long timestamp, BattleType attackType, String title, List<ExtendedHeroSummary> attackerUnits, List<ExtendedHeroSummary> defenderUnits, EventView pendingResult) {
        super(AboutLabels.castleWarAttackTitle, BattleMode.CASTLE_WAR, BattleType.CASTLE_WAR_ATTACK, new NotUnlockedFilter());
        this.battleId = battleId;
        this.army = army;
        this.node = node;
        this.timestamp = timestamp;
        this.attackType = attackType;
        this.title = title;
        this.pendingResult = null;
        this.defenderUnits = defenderUnits;
        this.attackerUnits = attackerUnits;
    }

    @Override
    protected final void onSetup() {

        // The lineup is built once and the same object goes to both the lineup call and the attack
        // request, so both carry the same heroes.
        LineupMessage lineup = GameHelper.buildSnapshotList(this.selectedHeroes);

        ServerRequests.setDefenseLineup(this.chooserType, lineup);
        StartWarAttack request = new StartWarAttack();
        request.warId = this.battleId;
        request.node = this.node;
        request.memberId = this.timestamp;
        request.lineupType = this.attackType;
        request.attackingHeroes = lineup;
        // The reply is not awaited here; it arrives later as a message and is handled in
        // handleMessage.
        com.prirevik.voxelgo.GameHolder.game.getNetwork().send(request);
    }

    /** The attacked side's roster (validateHeroes), whose buildings give the war bonuses. */
    public final Roster getWarTarget() {
        return this.army;
    }

    /**
     * Returns the same roster as getWarTarget.
     */
    public final Roster validateHeroes() {
        return this.army;
    }

    @Override
    protected final CharSequence getTitle() {
        return AboutLabels.castleWarAttackHeader;
    }

    @Override
    protected final int computeTier() {
        // The tier is always 1, whatever heroes are selected.
        return 1;
    }

    @Override
    protected final List<UnitData> loadHeroes(int side) {

        List<UnitData> heroes = new ArrayList<>();
        List<ExtendedHeroSummary> units;
        // Side 0 reads the defender summaries and any other value reads the attackers, so side 1
        // (or 7) gives attackerUnits.
        if(side == 0) {
            units = this.defenderUnits;
        } else {
            units = this.attackerUnits;
        }

        // A null list gives an empty result instead of an exception.
        if(units != null) {
            for(int i = 0; i < units.size(); ++i) {
                heroes.add(GameHelper.teamToState(units.get(i), BattleMode.CASTLE_WAR));
            }
        }

        return heroes;
    }

    @Override
    protected final List<UnitData> buildInitialHeroes() {

        List<UnitData> heroes = new ArrayList<>();

        // Five blank UnitData placeholders, one per lineup slot.
        for(int i = 0; i < 5; ++i) {
            heroes.add(new UnitData());
        }

        return heroes;
    }

    @Override
    public final boolean handleMessage(Message message) {

        boolean handled;
        // Only StartWarAttackResponse is consumed; for every other message this returns false,
        // reporting it as not handled.
        if(message instanceof StartWarAttackResponse) {
            StartWarAttackResponse response = (StartWarAttackResponse)message;
            this.screenManager.showScreen(new CastleWarBattleScreen(response, this.buildSetup()));
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final String getScreenTitle() {
        // Returns the title passed to the constructor, unlike getTitle, which always gives the
        // fixed header label.
        return this.title;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
    }
}
