/*
 * Provides four unrelated dialogs on ResourceDialog, one per constructor. The no-argument
 * constructor builds scrolling about text: one entry per mode in ChallengesStats.modeList, then
 * three bulleted tips. The enum constructor lists one button per constant of a given enum and
 * passes the tapped constant to a callback. The boolean/int constructor offers lineup slot buttons
 * for either the attacking or the defending side, labelled with RandomCombatSimulatorScreen's
 * current selections. The seed constructor edits a seed in a text field with Reset, Random and Set
 * buttons. Only the enum constructor uses the type parameter E.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.localization.LocalizedStrings;

public class DebugScreen<E extends Enum<E>> extends ResourceDialog {

    /**
     * Builds the about dialog; all content goes into scrollContent as two panel-backed stacks.
     */
    public DebugScreen() {
        super(AboutLabels.aboutTitle);
        TextLabel subtitle = WidgetFactory.headingLabel(AboutLabels.aboutModesHeading);
        Stack titleStack = WidgetFactory.panelBackground(this.skin);
        Table titleTable = new Table();
        titleTable.padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(5.0f));
        titleTable.add(subtitle).expandX().left().padTop(UiHelper.scaleDp(5.0f)).minWidth(UiHelper.percentOfWidth(70.0f));
        // Adds a name row and a wrapped description row for each mode, in list order.
        for(BattleMode mode : ChallengesStats.modeList) {
            TextLabel titleLabel = WidgetFactory.buttonLabel(LocalizedStrings.getGameModeName(mode));
            TextLabel descLabel = WidgetFactory.wrappedContentLabel(LocalizedStrings.getAboutText(mode), 8);
            titleTable.row();
            titleTable.add(titleLabel).expandX().left().padTop(UiHelper.scaleDp(10.0f));
            titleTable.row();
            titleTable.add(descLabel).expandX().fillX();
        }
        titleStack.add(titleTable);
        TextLabel titleP2 = WidgetFactory.headingLabel(AboutLabels.aboutTipsHeading);
        TextLabel descP2 = WidgetFactory.wrappedContentLabel(AboutLabels.firstAboutTip, 8);
        TextLabel descP3 = WidgetFactory.wrappedContentLabel(AboutLabels.secondAboutTip, 8);
        TextLabel descP4 = WidgetFactory.wrappedContentLabel(AboutLabels.thirdAboutTip, 8);
        Stack bulletStack = WidgetFactory.panelBackground(this.skin);
        Table bulletTable = new Table();
        bulletTable.padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(10.0f));
        // The heading spans two columns so it sits above both the bullet column and the text
        // column.
        bulletTable.add(titleP2).colspan(2).expandX().left().padTop(UiHelper.scaleDp(5.0f)).minWidth(UiHelper.percentOfWidth(70.0f));
        bulletTable.row();
        Image bullet2 = new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit);
        // expandY().top() keeps each bullet aligned with the first line of its wrapped text.
        bulletTable.add(bullet2).expandY().top().size(UiHelper.scaleDp(15.0f)).padTop(UiHelper.scaleDp(10.0f));
        bulletTable.add(descP2).expandX().fillX().left().padTop(UiHelper.scaleDp(10.0f)).padLeft(UiHelper.scaleDp(5.0f));
        bulletTable.row();
        Image bullet2x = new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit);
        bulletTable.add(bullet2x).expandY().top().size(UiHelper.scaleDp(15.0f)).padTop(UiHelper.scaleDp(10.0f));
        bulletTable.add(descP3).expandX().fillX().left().padTop(UiHelper.scaleDp(10.0f)).padLeft(UiHelper.scaleDp(5.0f));
        bulletTable.row();
        Image bullet2xx = new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit);
        // Only the last bullet row gets bottom padding, which closes the panel.
        bulletTable.add(bullet2xx).expandY().top().size(UiHelper.scaleDp(15.0f)).padTop(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(10.0f));
        bulletTable.add(descP4).expandX().fillX().left().padTop(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(10.0f)).padLeft(UiHelper.scaleDp(5.0f));
        bulletStack.add(bulletTable);
        this.scrollContent.add(titleStack).expandX().fillX().padTop(UiHelper.scaleDp(10.0f));
        this.scrollContent.row();
        this.scrollContent.add(bulletStack).expandX().fillX().padTop(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(20.0f));
    }

    /**
     * Builds a picker with one button per constant of cls, in declaration order, inside a scroll
     * pane.
     */
    public DebugScreen(Class<E> cls, EnumCallback<E> callback) {
        super(cls.getSimpleName());
        Enum[] vals = cls.getEnumConstants();
        Table mainTable = new Table();
        ScrollPane scroll = new ScrollPane(mainTable);
        this.topContent.add(scroll);
        for(Enum option : vals) {
            Button option_button = WidgetFactory.blueButton(this.skin, (CharSequence) option.name());
            // Each listener holds the callback and its own constant, so a tap reports only the
            // constant on that button.
            option_button.addListener(new EnumActionListener((WireTypeSwitchMap) this, callback, option));
            mainTable.add(option_button).row();
        }
    }

    public DebugScreen(boolean aggressors, int maxPlayers) {
        super("Choose lineup for " + (aggressors ? "attackers" : "defenders"));
        // Counts from 1, so at most maxPlayers slot buttons appear. For example, maxPlayers 2
        // shows the first two matching slots, and 0 shows none.
        int shown = 1;
        for(UnitSlot slot : UnitSlot.values()) {
            // Slots named with ATTACKER appear only for aggressors and those named with DEFENDER
            // only for defenders; slots with neither in the name appear for both sides.
            if(shown <= maxPlayers && (!slot.toString().contains("ATTACKER") || aggressors) && (!slot.toString().contains("DEFENDER") || !aggressors)) {
                // The label is the current selection stored for the slot, so every shown slot
                // needs an entry in lineupSelections.
                LabeledButton button = WidgetFactory.sizedColorButton(this.skin, (RandomCombatSimulatorScreen.lineupSelections.get(slot)).toString(), 16, StandardButtonTheme.BLUE);
                button.addListener(new ClearSlotListener(this, slot));
                // Kept in RandomCombatSimulatorScreen.slotButtons under its slot.
                RandomCombatSimulatorScreen.slotButtons.put(slot, button);
                this.topContent.add(button);
                this.topContent.row();
                shown += 1;
            }
        }
    }

    /**
     * Builds the seed editor; the label and text field share one row, and the buttons sit in the
     * next.
     */
    public DebugScreen(SeedSelectionListener callback) {
        super("Choose Seed");
        TextLabel seedLabel = WidgetFactory.contentLabel("Seed:");
        // Starts with the current RandomCombatSimulatorScreen.seed as a decimal string.
        DialogTextField seedField = WidgetFactory.textField(this.skin, Long.toString(RandomCombatSimulatorScreen.seed));
        this.topContent.add(seedLabel);
        this.topContent.add(seedField).minWidth(UiHelper.scaleDp(225.0f));
        this.topContent.row();
        LabeledButton reset = WidgetFactory.sizedColorButton(this.skin, "Reset", 16, StandardButtonTheme.ORANGE);
        // Reset, Random and Set each receive the text field so they can read or write its text;
        // only Set also gets the callback.
        reset.addListener(new ClearIdListener(this, seedField));
        LabeledButton rand = WidgetFactory.sizedColorButton(this.skin, "Random", 16, StandardButtonTheme.BLUE);
        rand.addListener(new RandomIdListener(this, seedField));
        LabeledButton set = WidgetFactory.sizedColorButton(this.skin, "Set", 16, StandardButtonTheme.BLUE);
        set.addListener(new ConfirmIdListener(this, callback, seedField));
        Table buttons = new Table();
        buttons.add(reset).padRight(UiHelper.scaleDp(12.0f));
        buttons.add(rand).padRight(UiHelper.scaleDp(12.0f));
        buttons.add(set);
        // The button row spans both columns so it sits under both the label and the field.
        this.topContent.add(buttons).colspan(2).padTop(UiHelper.scaleDp(10.0f));
    }
}
