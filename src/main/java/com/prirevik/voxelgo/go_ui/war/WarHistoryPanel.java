/*
 * Dialog listing the war bonuses available to one war node, one row per bonus kind from the war
 * stats, with the node's current bonus marked active. Its title and each row's buttons depend on
 * whether the feature flag is enabled for the player's display mode. When the node has no bonus
 * kinds, it shows a text and a guild level button instead. That button's callback calls rebuild
 * again, so the list reflects a newly bought level.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;
import com.prirevik.voxelgo.network.messages.Tier;

public final class WarHistoryPanel extends ResourceDialog {

    private Tier team;
    private GuildView   warData;
    /**
     * Castle info whose nodes map gives the bonus currently set for each node; rebuild reads the
     * entry for this team.
     */
    private WarCastleInfo guildInfo;

    public WarHistoryPanel(Tier t, GuildView war, WarCastleInfo gi) {
        super(FeatureFlags.isEnabled(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode()) ? AboutLabels.chooseBonusTitle : AboutLabels.bonusesTitle);
        this.team = t;
        this.warData = war;
        this.guildInfo = gi;
        // Built once here; rebuild clears topContent first, so later calls replace the rows rather
        // than appending to them.
        this.rebuild();
    }

    final void rebuild() {
        int i = 0;
        this.topContent.clearChildren();
        for (WarBonusType type : WarStats.getBonusKinds(team)) {
            // Each row gets the guild's stat level for the perk behind this bonus, whether
            // selection is enabled, and whether this bonus equals the node's current one.
            topContent.add(new WarRowItem(this, skin, team, type, warData.getStat(WarStats.getWarBonusType(type)),
                                          FeatureFlags.isEnabled(com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode()), this.guildInfo.nodes.get(this.team)
                                                                                            .bonus == type))
                    .expandX().fillX().space(UiHelper.scaleDp(5.0f));
            topContent.row();
            i++;
        }
        // Zero means the bonus kinds list for this team was empty.
        if (i == 0) {
            LabeledButton purchaseLevel = WidgetFactory.blueButton(this.skin,
                                                                   FeatureFlags.isEnabled(
                                                                           com.prirevik.voxelgo.GameHolder.game.getPlayer().getDisplayMode()) ? AboutLabels.upgradePerkLabel
                                                                                                 : AboutLabels.perkInfoLabel);
            purchaseLevel.layoutWithLeftPad(UiHelper.scaleDp(30.0f));
            Table inf = new Table();
            inf.setFillParent(true);
            inf.add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GUILD_INFLUENCE)))).expandX()
               .padLeft(UiHelper.scaleDp(3.0f)).left().size(UiHelper.scaleDp(25.0f));
            purchaseLevel.addActor(inf);
            purchaseLevel.addListener(new GuildLevelClickListener(this));

            topContent.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.noBonusesText, 14, 1)).expandX().fillX();
            topContent.row();
            topContent.add(purchaseLevel);
        }
        // Empty cell takes the spare height, keeping the content at the top.
        this.topContent.add().expandY();
    }
}
