/*
 * Dialog asking the player to unlock a hero for gold. It prices the hero and shows a prompt with
 * the hero's name and compact cost. Below that is a green gold CountBadge whose tap goes to
 * UnlockConfirmListener with the given callback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.CountBadge;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ResourceType;

public class UnlockHeroDialog extends ResourceDialog {
    public UnlockHeroDialog(CharacterType chatacter, DecisionCallback callback) {
        super(AboutLabels.unlockHeroTitle);
        // The price is derived in two steps, both from UnitStats: first the hero's starting stars,
        // then the unlock cost for that star count.
        int decreaseCost = UnitStats.getStartingStars(chatacter);
        decreaseCost = UnitStats.getUnlockCost(decreaseCost);

        TextLabel unlockText = WidgetFactory.wrappedContentLabel(
                AboutLabels.unlockHeroPrompt.format(LocalizedStrings.getUnitName(chatacter), UiHelper.formatCompactInt(decreaseCost)), 1
        );
        CountBadge unlockBadge = new CountBadge(skin, ResourceType.GOLD, decreaseCost, StandardButtonTheme.GREEN);
        // The tutorial name joins the button id and the character: UNLOCK_HERO_CONFIRM_BUTTON_
        // followed by the character's string form. This lets each hero's button be targeted
        // separately.
        ActorExtensions.setTutorialName(unlockBadge, ButtonId.UNLOCK_HERO_CONFIRM_BUTTON.name() + "_" + chatacter);
        unlockBadge.setTitle(AboutLabels.unlockHeroButton);

        unlockBadge.addListener(new UnlockConfirmListener(this,callback));
        topContent.add(unlockText).width(UiHelper.percentOfWidth(75.0F));
        topContent.row();
        topContent.add(unlockBadge).padTop(UiHelper.scaleDp(20.0F));
    }
}
