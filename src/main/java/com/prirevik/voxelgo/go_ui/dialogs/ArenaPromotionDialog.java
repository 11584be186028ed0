/*
 * Builds the promotion screen in the constructor. A star burst is inserted beneath the section's
 * other layers, and a stack layers a glow, tier-coloured confetti and the trophy icon. The rewards
 * panel lists only positive reward amounts and is shown only when a reward exists and the player's
 * arena state has not marked this tier completed. show claims the reward from the server and plays
 * the promotion sound before displaying, so every call to show sends a claim.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.data.arena.ArenaReward;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.dungeon.PendingAction;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.HeaderBar;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.shake.EffectAtlas;

/**
 * Dialog for an arena league promotion: trophy, league name and the rewards for that tier. Only
 * its confirm button closes it.
 */
public final class ArenaPromotionDialog
        extends ResourceDialog
{
    /**
     * Kept so that show can claim the reward for this promotion type.
     */
    private ArenaPromotionType arenaInfo;

    public ArenaPromotionDialog(final ArenaTier ctx, final int tier, final ArenaPromotionType kind) {
        super(AboutLabels.ARENA_PROMOTION_TITLE);
        this.arenaInfo = kind;
        final EffectContainer burst = new EffectContainer(EffectAtlas.Victory_StarBurst);
        final Table background = new Table();
        background.setFillParent(true);
        background.add(burst).expand().top();
        // Index 0 places the burst under every actor already in sectionStack.
        this.sectionStack.addActorAt(0, background);
        final Image icon = new Image(this.skin.getDrawable(UiHelper.getTrophyIconPath(ctx)), Scaling.fit);
        final Image glow = new Image(this.skin.getDrawable("common/common/hero_bg_glow"), Scaling.fit);
        // Bronze is the default. The switch overrides it for five tiers, so any other ArenaTier
        // value keeps bronze, and PLATINUM reuses the silver confetti.
        EffectAtlas particles = EffectAtlas.fightpit_confetti_bronze;
        switch (ctx) {
            case CHALLENGER: {
                particles = EffectAtlas.fightpit_confetti_purple;
                break;
            }
            case SILVER: {
                particles = EffectAtlas.fightpit_confetti_silver;
                break;
            }
            case GOLD: {
                particles = EffectAtlas.fightpit_confetti_gold;
                break;
            }
            case PLATINUM: {
                particles = EffectAtlas.fightpit_confetti_silver;
                break;
            }
            case COPPER: {
                particles = EffectAtlas.fightpit_confetti_copper;
                break;
            }
        }
        final EffectContainer confetti = new EffectContainer(particles);
        confetti.showScaled(2.0f);
        final Table glowWrapper = new Table();
        // The negative bottom pad of 10% of the width pulls the glow down past the bottom of its
        // cell.
        glowWrapper.add(glow).expand().fillX().bottom().padBottom(UiHelper.percentOfWidth(-10.0f));
        final Table confettiWrapper = new Table();
        confettiWrapper.add(confetti).expand().bottom();
        final Table iconWrapper = new Table();
        iconWrapper.add(icon).size(UiHelper.percentOfWidth(40.0f));
        // A Stack draws its children in the order they were added, so the trophy is drawn over the
        // confetti, which is drawn over the glow.
        final Stack layered = new Stack();
        layered.add(glowWrapper);
        layered.add(confettiWrapper);
        layered.add(iconWrapper);
        final Table headerContent = new Table();
        headerContent.add(layered);
        headerContent.row();
        headerContent.add(WidgetFactory.headingLabelSized(LocalizedStrings.getLeagueName(ctx, tier), 24)).padTop(0.0f);
        final HeaderBar rewardsPanel = new HeaderBar(this.skin, AboutLabels.REWARDS);
        // The config is used only to choose the currency that token rewards are shown in.
        final MerchantTrader config = ArenaRules.getConfig(kind);
        final ArenaReward reward = ArenaStats.getPromotionReward(ctx, tier, kind);
        if (reward != null) {
            // Each reward type gets a row only when its amount is positive. For example, a reward
            // of 0 diamonds and 500 gold shows a single gold row.
            if (reward.getDiamonds() > 0) {
                rewardsPanel.add(this.rewardRow(reward.getDiamonds(), ResourceType.DIAMONDS));
            }
            if (reward.getGold() > 0) {
                rewardsPanel.add(this.rewardRow(reward.getGold(), ResourceType.GOLD));
            }
            if (reward.getHeroXp() > 0) {
                rewardsPanel.add(this.rewardRow(reward.getHeroXp(), ResourceType.HERO_XP));
            }
            if (reward.getTokens() > 0) {
                rewardsPanel.add(this.rewardRow(reward.getTokens(), config.currency));
            }
        }
        final Actor confirm = WidgetFactory.blueButton(this.skin, AboutLabels.ARENA_PROMOTION_BUTTON);
        confirm.addListener(new ArenaPromotionCloseListener(this));
        final PendingAction res = GameHolder.game.getPlayer().getArenaState(kind);
        this.topContent.add(headerContent).expandX().padTop(UiHelper.scaleDp(10.0f));
        this.topContent.row();
        // The panel is always built, but it is added only when the tier is not already completed
        // for this arena type and a reward was found.
        if (!res.isCompleted(ctx, tier) && reward != null) {
            this.topContent.add(rewardsPanel).width(UiHelper.percentOfWidth(80.0f)).pad(UiHelper.scaleDp(10.0f));
            this.topContent.row();
        }
        this.topContent.add(confirm).padBottom(UiHelper.scaleDp(10.0f));
        this.topContent.row();
    }
    
    @Override
    protected final Image createHeader(final AtlasSkin skin) {
        return new Image(skin.getDrawable("base/retheme/main_header_victory"));
    }
    
    @Override
    public final boolean isCloseable() {
        return false;
    }
    
    @Override
    public final ModalWindow show() {
        // The claim request and the sound both happen before the dialog is shown.
        ServerRequests.claimBattleArenaPromotionReward(this.arenaInfo);
        GameHolder.game.getSoundManager().play(SoundId.arena_promote);
        return super.show();
    }
    
    /**
     * One reward line: a 25 dp resource icon followed by the amount in compact integer form.
     */
    private Table rewardRow(final int amount, final ResourceType res) {
        final Table content = new Table();
        content.pad(UiHelper.scaleDp(4.0f));
        content.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(res)))).size(UiHelper.scaleDp(25.0f));
        content.add(WidgetFactory.contentLabel(UiHelper.formatCompactInt(amount))).padLeft(UiHelper.scaleDp(3.0f));
        return content;
    }
}
