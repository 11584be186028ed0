/*
 * Drives the main stage's touchDown and touchUp the way real input does, over a VipScreen shown on
 * the headless host, and reads screen.tutorialGroup to see which info widget is up, if any. Each
 * test sizes the viewport to 540 by 960, adds a host actor to the stage, turns a stage point
 * inside it into screen coordinates with stageToScreenCoordinates, and touches there. Each test
 * removes the actor it added, so the shared stage does not keep it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ChatMessageRow;
import com.prirevik.voxelgo.go_ui.widgets.RequestInfoPanel;
import com.prirevik.voxelgo.go_ui.widgets.ResourceInfoPanel;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.go_ui.widgets.StarRating;
import com.prirevik.voxelgo.go_ui.widgets.UnitInfoPanel;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Date;

/**
 * A touch on an info widget host over a shown screen, through the stage's input as a player's
 * finger gives it: the host's info widget shows over the screen while the finger is down, and a
 * host that is neither closable nor anchored (a star rating) takes it away when the finger lifts.
 * A button inside a host takes its own tap: view all on a rival's shared lineup in chat opens the
 * spar and not the rival's panel, which a touch elsewhere on the line shows.
 */
public class InfoWidgetTouchTest {
    @Test
    public void aHostShowsItsInfoWidgetWhileTouched() throws Exception {
        GameMain game = UiTestHost.start();
        VipScreen screen = new VipScreen(1);
        game.getScreenManager().showScreen(screen);
        Stage stage = game.getMainStage();
        // Fixes the viewport size and centres the camera, so the stage-to-screen conversion below
        // does not depend on whatever size the host had before.
        stage.getViewport().update(540, 960, true);
        StarRating stars = new StarRating(screen.getSkin());
        stars.setBounds(100, 100, 120, 40);
        stage.addActor(stars);
        // The centre of the bounds set above: 100 + 120/2 = 160 and 100 + 40/2 = 120. The int
        // casts below drop only fractions, which keeps a central point inside the host.
        Vector2 at = stage.stageToScreenCoordinates(new Vector2(160, 120));

        stage.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        // The widget is a UnitInfoPanel anchored to the star rating. It is added under the
        // screen's root group, not directly to the stage.
        assertTrue(screen.tutorialGroup instanceof UnitInfoPanel);
        assertSame(stars, screen.tutorialGroup.getAnchor());
        assertSame(screen.getRootGroup(), screen.tutorialGroup.getParent());

        stage.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        // A star rating is neither closable nor anchored, so lifting the finger clears the widget
        // to null.
        assertNull(screen.tutorialGroup);
        stars.remove();
    }

    @Test
    public void aResourceIconsInfoShowsTheOwnedCount() throws Exception {
        GameMain game = UiTestHost.start();
        VipScreen screen = new VipScreen(1);
        game.getScreenManager().showScreen(screen);
        Stage stage = game.getMainStage();
        stage.getViewport().update(540, 960, true);
        RewardDrop gold = new RewardDrop();
        gold.resourceType = ResourceType.GOLD;
        gold.quantity = 100;
        RewardIcon icon = new RewardIcon(screen.getSkin(), gold, false);
        // Info is switched on for the icon before it is touched.
        icon.enableInfo(true);
        icon.setBounds(100, 100, 80, 80);
        stage.addActor(icon);
        // The centre of the 80 by 80 box at (100, 100).
        Vector2 at = stage.stageToScreenCoordinates(new Vector2(140, 140));

        stage.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        assertTrue(screen.tutorialGroup instanceof ResourceInfoPanel);
        // The expected text is built as the panel builds it: the player's current gold, compactly
        // formatted, inside the owned-count label. That is the player's own amount, not the drop's
        // 100.
        String owned = AboutLabels.aboutOwnedCount.format(UiHelper.formatCompactInt(game.getPlayer().getCurrencyAmount(ResourceType.GOLD)));
        // The expected text doubles as the assertion message, so a failure shows what was looked
        // for.
        assertTrue(owned, PlayerValueJobsTest.shows(screen.tutorialGroup, owned));
        stage.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        icon.remove();
    }

    @Test
    public void aButtonInsideAHostTakesItsOwnTap() throws Exception {
        GameMain game = UiTestHost.start();
        VipScreen screen = new VipScreen(1);
        game.getScreenManager().showScreen(screen);
        Stage stage = game.getMainStage();
        stage.getViewport().update(540, 960, true);
        // A global chat line from user 42 that carries one hero, so the row shows a shared lineup
        // with a view all button.
        ChatMessage line = new ChatMessage();
        line.room = ChatChannel.GLOBAL;
        line.message = "my team";
        line.time = new Date(TimeUtil.serverNow());
        line.sender.basicInfo.userID = 42;
        line.sender.basicInfo.name = "Rival";
        HeroData hero = new HeroData();
        hero.type = CharacterType.GRUG;
        hero.rarity = ItemRarity.GREEN;
        hero.level = 10;
        line.heroes.units.add(hero);
        ChatMessageRow row = new ChatMessageRow(screen.getSkin(), false);
        // Fills the row from the chat entry, as the chat list does when the entry comes into view.
        row.onPreviewChanged(new ChatEntry(line, false, 0), false);
        row.setBounds(0, 400, 540, 160);
        stage.addActor(row);
        // Lays the row out, so the button has its size and place before its centre is worked out
        // below.
        row.validate();
        Button viewAll = button(row);
        // The button's centre in its own coordinates, then turned into stage coordinates, then
        // into screen coordinates.
        Vector2 at = stage.stageToScreenCoordinates(viewAll.localToStageCoordinates(new Vector2(viewAll.getWidth() / 2, viewAll.getHeight() / 2)));

        stage.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        // Pressing on the button brings up no info widget for the row.
        assertNull(screen.tutorialGroup);
        stage.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        // The lift completes the button's tap, which opens the spar screen in place of the VIP
        // screen.
        assertTrue(game.getScreenManager().getCurrentScreen() instanceof SparScreen);
        assertNull(screen.tutorialGroup);

        // Shows the VIP screen again, so the second touch lands on it.
        game.getScreenManager().showScreen(screen);
        // A point one third across the row and 10 units below its top edge, on the text of the
        // line rather than the button's centre.
        Vector2 text = stage.stageToScreenCoordinates(row.localToStageCoordinates(new Vector2(row.getWidth() / 3, row.getHeight() - 10)));
        stage.touchDown((int) text.x, (int) text.y, 0, Input.Buttons.LEFT);
        stage.touchUp((int) text.x, (int) text.y, 0, Input.Buttons.LEFT);
        // The assertion message prints the widget actually up, or null.
        assertTrue(String.valueOf(screen.tutorialGroup), screen.tutorialGroup instanceof RequestInfoPanel);
        // The rival's panel is still up after the lift, so it is cleared by hand before the row is
        // removed.
        screen.clearTutorial();
        row.remove();
    }

    /** The row's shown button: view all on its shared lineup. */
    private static Button button(Actor actor) {
        // Hidden buttons are skipped. The search is depth-first, so the first shown button in tree
        // order wins, and null comes back when there is none.
        if (actor instanceof Button && actor.isVisible()) {
            return (Button) actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Button found = button(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
