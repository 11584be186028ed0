/*
 * Hero chooser for one crypt chapter and stage. The constructor drops the player's stored crypt
 * mercenary when its crypt badge health is depleted, and caches the game's crypt data, which
 * loadHeroes reads to list the opposing stage lineup. commitSelection checks the chosen team
 * before deferring to the parent. onSetup stores the selection as the crypt slot state and sends
 * StartCryptAttack, and onMessage turns the matching StartCryptAttackResponse into a
 * CryptResultScreen built from the same selection.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.CryptData;
import com.prirevik.voxelgo.network.messages.Badge;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.StartCryptAttack;
import com.prirevik.voxelgo.network.messages.StartCryptAttackResponse;
import com.prirevik.voxelgo.errors.ErrorCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CryptHeroSelectScreen extends HeroChooserScreen {
    /**
     * 1-based chapter: loadHeroes indexes opponents with chapter - 1, and onSetup sends it as
     * rankToAttack.
     */
    private int chapter;
    /**
     * Used directly as a 0-based index into the chapter's lineups, and sent as stageToAttack.
     */
    private int stage;
    /**
     * Not sent to the server; it is only forwarded to CryptResultScreen, which receives it as its
     * stars argument.
     */
    private int difficulty;
    private CryptData cryptInfo;

    public CryptHeroSelectScreen(int chapter, int stage, int difficulty) {
        super(AboutLabels.cryptChooserHeader, BattleMode.CRYPT, BattleType.CRYPT, new CryptHeroPredicate());
        this.chapter = chapter;
        this.stage = stage;
        this.difficulty = difficulty;
        // Clear the stored crypt hero if it has no health left
        MercenaryHeroData heroData = com.prirevik.voxelgo.GameHolder.game.getPlayer().getOwnedItem(this.mode);
        if (heroData != null) {
            Badge battleData = heroData.heroData.modePersistentData.get(this.mode);
            // Health -1 is excluded, so only 0 or another negative value clears the stored hero.
            if (battleData != null && battleData.health <= 0 && battleData.health != -1) {
                com.prirevik.voxelgo.GameHolder.game.getPlayer().removeOwnedItem(this.mode);
            }
        }
        this.cryptInfo = com.prirevik.voxelgo.GameHolder.game.getCryptData();
    }

    @Override
    protected final boolean commitSelection() {
        // Passes only if no chosen hero is used up and at least one chosen unit is not a mercenary. The
        // first used-up hero stops the check with CRYPT_HERO_USED.
        boolean hasNotAll = false;
        Iterator iterator = this.selectedHeroes.iterator();
        while (iterator.hasNext()) {
            UnitData unit = (UnitData)iterator.next();
            // Units of DEFAULT kind are skipped entirely: they neither satisfy the own-hero rule
            // nor get the used-up check.
            if (unit.getKind() != CharacterType.DEFAULT) {
                if (!unit.isMercenary()) {
                    hasNotAll = true;
                }
                // A crypt total of -1 passes like a positive total; 0 or any other negative value
                // means the hero is used up.
                if (unit.getItemTotal(BattleMode.CRYPT) > 0 || unit.getItemTotal(BattleMode.CRYPT) == -1) {
                    continue;
                }
                showErrorFromResult(ErrorCode.CRYPT_HERO_USED);
                return false;
            }
        }
        if (!hasNotAll) {
            showErrorFromResult(ErrorCode.NEED_TO_USE_YOUR_HERO_IN_CRYPT);
            return false;
        }
        else {
            return super.commitSelection();
        }
    }

    @Override
    protected final void onSetup() {
        // The same snapshot is stored as the crypt slot state here; CryptResultScreen later resets
        // that slot to an empty LineupMessage.
        com.prirevik.voxelgo.GameHolder.game.getPlayer().setSlotState(this.chooserType, GameHelper.buildSnapshotList(this.selectedHeroes));
        StartCryptAttack attack = new StartCryptAttack();
        attack.attackingHeroes = GameHelper.buildSnapshotList(this.selectedHeroes);
        attack.rankToAttack = this.chapter;
        attack.stageToAttack = this.stage;
        com.prirevik.voxelgo.GameHolder.game.getNetwork().send(attack);
    }

    @Override
    public final boolean onMessage(Message message) {
        if (message instanceof StartCryptAttackResponse) {
            StartCryptAttackResponse response = (StartCryptAttackResponse)message;
            // buildSetup() becomes the battle's attacker Lineup, and a fresh snapshot list of the
            // same selection becomes the setup the result screen reports back to the server.
            this.screenManager.showScreen(new CryptResultScreen(response, this.buildSetup(), GameHelper.buildSnapshotList(this.selectedHeroes), this.stage, this.difficulty));
            return true;
        }
        return false;
    }

    @Override
    protected final CharSequence getTitle() {
        return AboutLabels.cryptChooserTitle;
    }

    @Override
    protected final List<UnitData> loadHeroes(int sort) {
        List<UnitData> heroStates = new ArrayList();

        if (this.cryptInfo != null) {
            // Example: chapter 2, stage 0 reads opponents.get(1).lineups.get(0); with no cached
            // crypt data the returned list is empty.
            for (int index = 0; index < this.cryptInfo.opponents.get(this.chapter - 1).lineups.get(this.stage).lineup.size(); index++) {
                heroStates.add(GameHelper.teamToState(com.prirevik.voxelgo.GameHolder.game.getCryptData().opponents.get(this.chapter - 1).lineups.get(this.stage).lineup.get(index), this.mode));
            }
        }

        return heroStates;
    }

    @Override
    protected final boolean showsBottomBar() {
        return false;
    }
}
