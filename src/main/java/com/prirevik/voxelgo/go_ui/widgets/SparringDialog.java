/*
 * Builds one row of a scrolling list for a sparring lineup. The row holds a titled grid of the
 * player's own heroes for the lineup's character types, a stat column showing the lineup's summed
 * power, and an icon button that hands the lineup to the challenge listener. LineupPanel computes
 * the power and is passed through to the slot supplier and the click listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.ArrayList;
import java.util.List;

final class SparringDialog extends ScrollRowPanel {
    public SparringDialog(LineupPanel owner, AtlasSkin context, CharSequence title, LineupMessage data, ChallengeListener invite, int childHeight) {
        super(context, childHeight, false, false, true);
        // Power is summed from the message by LineupPanel.sumPower and later shown in compact
        // integer form.
        int resMark = LineupPanel.sumPower(data);
        Table squad = new Table();
        squad.add(WidgetFactory.headingLabelSized(title, 14)).colspan(5).left();
        squad.row();
        UnitGrid heroes = new UnitGrid(context, new SparringContentProvider(this, owner, context));
        PlayerData playerData =  com.prirevik.voxelgo.GameHolder.game.getPlayer();
        BattleMode battleMode = BattleMode.DEFAULT;
        float portraitWidth = UiHelper.scaleDp(38.0f);
        float s = UiHelper.scaleDp(-4.0f);
        List<UnitData> v = new ArrayList<UnitData>();
        // Hero states come from the local player's data for each character type in the message, so
        // the grid shows the player's own stats for those types.
        for (CharacterType uniClass : data.heroes) {
            v.add(playerData.getHero(uniClass));
        }
        heroes.setUnits(v, battleMode, false, portraitWidth, s);
        heroes.refreshStats(true);
        squad.add(heroes);
        Table statHolder = new Table();
        statHolder.add(WidgetFactory.headingLabelSized(AboutLabels.lineupStatTitle, 14));
        statHolder.row();
        statHolder.add(WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(resMark), 14)).expand();
        Button startSparring = WidgetFactory.blueButton(context, (CharSequence) "");
        // The button's empty label is cleared so that it holds only the 24dp sparring icon.
        startSparring.clearChildren();
        startSparring.add(new Image(context.getDrawable("common/common/icon_sparring"))).size(UiHelper.scaleDp(24.0f));
        startSparring.addListener(new SparringClickListener(this, owner, invite, data));
        Table holder = new Table();
        holder.pad(UiHelper.scaleDp(5.0f));
        holder.add(squad);
        // The stat column expands to take the remaining width and full height, and the 35dp button
        // is pinned to the bottom right with 5dp padding.
        holder.add(statHolder).expandY().fillY().space(UiHelper.scaleDp(5.0f)).expandX();
        holder.add(startSparring).expandY().size(UiHelper.scaleDp(35.0f)).bottom().right().padBottom(UiHelper.scaleDp(5.0f));
        this.add(holder);
    }
}
