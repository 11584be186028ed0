/*
 * Shows a dungeon trap as a dialog: three reels start spinning at staggered moments, a disarm
 * button appears after a delay, and a panel holds a random trap name. Tapping the button hands
 * control to TrapDisarmListener, which stores the rolled outcome in result2, stops the reels and
 * later leads to showResult. showResult rebuilds the message panel with the outcome's title,
 * description and an animated icon. The trapDisarmed flag, changed only through setButtonsEnabled,
 * decides whether outside taps may close the dialog. onOpened asserts result2 is set and forwards
 * it with the trap to the map screen when there is one.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.common.ui.text.StyledLabel;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.TrapChestReel;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.shake.EffectAtlas;
import com.prirevik.voxelgo.GameHolder;

import java.util.Random;

import org.apache.commons.logging.Log;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

public class DungeonTrapWindow extends ResourceDialog {
    /**
     * Shared with TrapDisarmListener, which warns through it when the window was built without a
     * trap.
     */
    static final Log log = CallerLogFactory.getLog();

    /**
     * Starts false; read by allowsOutsideClose and written only by setButtonsEnabled.
     */
    boolean trapDisarmed = false;

    private DungeonObject trap;

    private DungeonMapScreen mapScreen;

    /**
     * Edge length of the outcome icon, fixed once when the class loads.
     */
    static float rewardSize = UiHelper.scaleDp(50);

    Container<Actor> buttonContainer;
    EffectContainer dustPoof;
    EffectContainer starBurst;
    Container<Table> rewardContainer;
    Stack rewardStack;
    Table messageTable;

    /**
     * Outcome of the disarm roll; null until TrapDisarmListener writes it on tap.
     */
    CombatEffectType result2;

    public DungeonTrapWindow(DungeonMapScreen mapScreen, DungeonBoard state, DungeonObject trap) {
        super(AboutLabels.dungeonTrapTitle);

        this.mapScreen = mapScreen;
        this.trap = trap;

        buttonContainer = new Container<>();

        starBurst = new EffectContainer(EffectAtlas.Victory_StarBurst);
        // Prepared at three-quarter scale and hidden straight away, so it sits in the layout
        // without showing.
        starBurst.showScaled(0.75f);
        starBurst.hide();
        Table starBurstTable = new Table();
        starBurstTable.setFillParent(true);
        starBurstTable.add(starBurst).expand().top();
        // Index 0 puts the star burst table first in the content stack, so everything else draws
        // over it.
        contentStack.addActorAt(0, starBurstTable);

        TrapChestReel slot1 = new TrapChestReel(skin);
        TrapChestReel slot2 = new TrapChestReel(skin);
        TrapChestReel slot3 = new TrapChestReel(skin);

        Table slots = new Table();
        // Every reel cell is a 75 dp square with 10 dp between cells.
        slots.defaults().space(UiHelper.scaleDp(10)).size(UiHelper.scaleDp(75));
        slots.add(slot1);
        slots.add(slot2);
        slots.add(slot3);

        
        // One generator, handed to the disarm listener, supplies both the fallback outcome and the
        // decoy reel symbols.
        Random rand = RandomPicker.getRandom();
        // Reels start 0.05 s apart, left to right.
        UiHelper.runAfterDelay(new RevealFirstTrapRunnable(this, slot1), 0.05f);
        UiHelper.runAfterDelay(new RevealSecondTrapRunnable(this, slot2), 0.1f);
        UiHelper.runAfterDelay(new RevealThirdTrapRunnable(this, slot3), 0.15f);

        Button disarmButton = WidgetFactory.progressBar(skin, AboutLabels.disarmTrap);
        // Starts fully transparent; the tween below moves the value toward 1 over 0.5 s after a
        // 0.5 s delay, driven by the current screen's updater rather than the game tween manager.
        disarmButton.getColor().a = 0;
        Tween fadeIn = Tween.to(disarmButton, 3, 0.5f).target(1).delay(0.5f);
        GameHolder.game.getScreenManager().getCurrentScreen().getUpdater().add(fadeIn);
        // The gray off texture is what the button shows while disabled.
        disarmButton.getStyle().disabled = skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        // The listener receives the reels and the generator so it can roll the outcome and stop
        // each reel on its symbol.
        disarmButton.addListener(new TrapDisarmListener(this, disarmButton, trap, rand, state, slot1, slot2, slot3));
        ActorExtensions.setTutorialName(disarmButton, ButtonId.DUNGEON_DISARM_BUTTON.name());
        CharSequence trapMsg = LocalizedStrings.getRandomTrapName();
        Label trapLabel = WidgetFactory.wrappedContentLabel(trapMsg, 14);
        trapLabel.setAlignment(Align.center);
        Stack messageStack = WidgetFactory.panelBackground(skin);
        messageTable = new Table();
        messageTable.pad(UiHelper.scaleDp(5));
        // Message text wraps at 70% of screen width.
        messageTable.add(trapLabel).width(UiHelper.percentOfWidth(70));
        messageStack.add(messageTable);

        rewardStack = new Stack();
        rewardContainer = new Container<Table>();

        // fill makes the outcome icon table take the whole container.
        rewardContainer.fill();
        rewardStack.add(rewardContainer);

        dustPoof = new EffectContainer(EffectAtlas.royaltournament_dust_poof);
        // The dust effect starts hidden and is stacked over the reward container, in the same
        // stack that showResult places beside the outcome text.
        dustPoof.setVisible(false);
        rewardStack.add(dustPoof);

        buttonContainer.fillX();
        buttonContainer.setActor(disarmButton);

        titleTable.row();
        // Reels, message panel and button are appended as new rows below the title inside the
        // title table.
        titleTable.add(slots).padTop(UiHelper.scaleDp(3));
        titleTable.row();
        // The message panel matches the reel row's preferred width and is at least 14% of screen
        // height tall.
        titleTable.add(messageStack).width(slots.getPrefWidth()).padTop(UiHelper.scaleDp(10)).minHeight(UiHelper.percentOfHeight(14));
        titleTable.row();
        titleTable.add(buttonContainer).padTop(UiHelper.scaleDp(10)).minWidth(UiHelper.scaleDp(100));
    }

    /**
     * Marks the trap disarmed once its result shows, so outside taps may close the window.
     */
    static void setButtonsEnabled(DungeonTrapWindow window, boolean disarmed) {
        window.trapDisarmed = disarmed;
    }

    /**
     * Forwards to the instance form of showResult.
     */
    static void showResult(DungeonTrapWindow window, CombatEffectType result, DungeonBoard state) {
        window.showResult(result, state);
    }

    /**
     * Text colour is white for NONE, green for JACKPOT and bold red for anything else. NONE shows
     * only the text at 70% of screen width; any other value, null included, puts the reward stack
     * to the left of the text. The icon and its animation are added only for a non-null, non-NONE
     * outcome.
     */
    void showResult(CombatEffectType result, DungeonBoard state) {
        boolean noEffect = result == CombatEffectType.NONE;
        messageTable.clearChildren();
        Table textTable = new Table();
        Pair<String, String> resultText = LocalizedStrings.getTrapEffect(result, state);
        String color = noEffect ? "white" : result == CombatEffectType.JACKPOT ? "green" : "bold_red";
        StyledLabel resultTitle = WidgetFactory.coloredLabel(resultText.getFirst(), 16, color);
        Label resultDescription = WidgetFactory.wrappedContentLabel(resultText.getSecond(), 12);
        resultDescription.setAlignment(Align.center);
        textTable.add(resultTitle);
        textTable.row();
        textTable.add(resultDescription).expandX().fillX();
        // The header title is replaced with the text LocalizedStrings gives for this outcome.
        titleLabel.setText(LocalizedStrings.getTrapImage(result));
        if (noEffect) {
            messageTable.add(textTable).width(UiHelper.percentOfWidth(70));
        } else {
            messageTable.add(rewardStack);
            messageTable.add(textTable).expandX().fillX();
        }
        Table iconTable = new Table();
        if (result != null && result != CombatEffectType.NONE) {
            iconTable.add(new Image(skin.getDrawable(UiHelper.getTrapIcon(result)))).size(rewardSize);
            rewardContainer.setActor(iconTable);
            iconTable.setTransform(true);
            iconTable.getColor().a = 0;
            // Origin is taken from the table's current size and the scale set to 5 before validate
            // lays the dialog out, so the timeline starts from the enlarged, invisible icon.
            iconTable.setOrigin(iconTable.getWidth() / 2, iconTable.getHeight() / 2);
            iconTable.setScale(5);
            validate();
            // shrink and fade the icon in, then run the follow-up callback
            Timeline reveal = Timeline.createParallel()
                    .push(Tween.to(iconTable, 2, 0.3f).target(1))
                    .push(Tween.to(iconTable, 3, 0.3f).target(1))
                    .push(Tween.call(new ShowChestCallback(this)).delay(0.3f))
                    .delay(0.2f);
            // The timeline waits 0.2 s, runs both 0.3 s tweens toward 1 together, and queues
            // ShowChestCallback 0.3 s into that run.
            GameHolder.game.getScreenManager().getCurrentScreen().getUpdater().add(reveal);
        }
    }

    @Override
    protected final boolean hasCloseButton() {
        return false;
    }

    @Override
    protected final boolean allowsOutsideClose() {
        // Outside taps may close the dialog only after the trap has been marked disarmed.
        return trapDisarmed;
    }

    @Override
    public final void onBackPressed() { }

    @Override
    protected final void onOpened() {
        super.onOpened();

        // Ensure that we have a result if we're about to show
        assert (result2 != null);

        // The window can be built without a map screen, and then the result is not reported.
        if (mapScreen != null) {
            // Let the map screen know the result
            mapScreen.onTrapResult(trap, result2);
        }
    }
}
