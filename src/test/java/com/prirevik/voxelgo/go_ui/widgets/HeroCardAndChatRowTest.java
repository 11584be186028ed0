/*
 * Checks on libGDX's headless backend that several widgets show what their data says:
 * HeroPortrait's level text and stars, ChatMessageRow's and InfoRow's labels and emoji image, the
 * role-sort row of a HeroChooserPanel, the unread dot of MainMenuScreen and HeroLevelIcon's role
 * popup. Each test builds its widget on the placeholder skin from UiTestHost, after adding any
 * drawable the widget looks up by path. It then walks the actor tree with the recursive helpers at
 * the end to collect trimmed label texts, count visible children or find one exact image.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.GuildMessageType;
import com.prirevik.voxelgo.network.messages.ItemRarity;

/**
 * Widgets built from small data on the headless backend: a hero card shows its hero's level and
 * stars, a chat row shows who wrote what and when, and a role icon's popup names the role and
 * describes it.
 */
public class HeroCardAndChatRowTest {
    /**
     * A new placeholder skin for each test, so drawables one test adds under icon paths are not
     * seen by the next.
     */
    private AtlasSkin skin;

    @Before
    public void setUp() throws Exception {
        UiTestHost.start();
        // The widgets read the player from the host's playerState slot, and a fresh PlayerData per
        // test keeps one test's changes out of the next.
        UiTestHost.set("playerState", new PlayerData());
        skin = UiTestHost.placeholderSkin();
    }

    @Test
    public void heroCardShowsLevelAndStars() {
        UnitData hero = new UnitData();
        hero.setUnitType(CharacterType.PRINCESS_BUTTERCUP);
        hero.setRarity(ItemRarity.BLUE);
        hero.setLevel(12);
        hero.setStars(3);
        // The card finds its portrait in the skin by the unit icon path, so the drawable must be
        // added under that path before setUnitData runs.
        skin.add(UiHelper.getUnitIconPath(CharacterType.PRINCESS_BUTTERCUP), placeholder(), Drawable.class);

        HeroPortrait card = new HeroPortrait(skin, RankDisplayStyle.NORMAL);
        card.setUnitData(hero, null, false);

        assertEquals("12", card.levelLabel.getText().toString());
        // Stars are counted as the visible children of the star bar, so three stars means exactly
        // three of its children are visible.
        assertEquals(3, visibleChildren(card.starBarContainer.getActor()));
        // The boss container must hold an actor, and for this hero that actor is hidden.
        assertTrue(card.bossContainer.getActor() != null && !card.bossContainer.getActor().isVisible());

        // A second, weaker hero on the same card replaces what it shows.
        UnitData other = new UnitData();
        other.setUnitType(CharacterType.PRINCESS_BUTTERCUP);
        other.setRarity(ItemRarity.WHITE);
        other.setLevel(1);
        other.setStars(1);
        // The same card is reused, so the check below shows that setUnitData hides the surplus
        // stars of the earlier hero: visible stars drop from 3 to 1.
        card.setUnitData(other, null, false);
        assertEquals("1", card.levelLabel.getText().toString());
        assertEquals(1, visibleChildren(card.starBarContainer.getActor()));
    }

    @Test
    public void challengeCardEmptiedOfItsHeroShowsTheEmptyPortrait() {
        HeroPortrait card = new HeroPortrait(skin, RankDisplayStyle.NORMAL, true);

        card.setUnitData(null, null, false);

        // With no hero, the level label holds a single space rather than the empty string.
        assertEquals(" ", card.levelLabel.getText().toString());
    }

    @Test
    public void chatRowShowsSenderTextAndAge() {
        ChatMessage chat = new ChatMessage();
        chat.room = ChatChannel.GLOBAL;
        chat.message = "hello there";
        // Stamped with the same server clock that TimeUtil reads, so the message's age is close to
        // zero when the row is built.
        chat.time = new Date(TimeUtil.serverNow());
        chat.sender.basicInfo.userID = 42;
        chat.sender.basicInfo.name = "Ana";

        ChatMessageRow row = new ChatMessageRow(skin, false);
        row.onPreviewChanged(new ChatEntry(chat, false, 0), false);

        // labelTexts trims each text, so the contains checks ignore any padding around the name
        // and the message.
        List<String> texts = labelTexts(row);
        assertTrue(texts.toString(), texts.contains("Ana"));
        assertTrue(texts.toString(), texts.contains("hello there"));
        // Written just now: the age reads Now instead of a duration.
        assertTrue(texts.toString(), texts.contains("Now"));
    }

    @Test
    public void rulesRowShownAgainKeepsOneBackgroundAndOneText() {
        ChatMessage chat = new ChatMessage();
        chat.type = GuildMessageType.RULES;
        chat.message = "be kind";
        ChatEntry entry = new ChatEntry(chat, false, 0);

        InfoRow row = new InfoRow(skin);
        row.onPreviewChanged(entry, false);
        // The chat panel regroups every row again when a message in it changes.
        row.onPreviewChanged(entry, true);

        // Exactly two children after the second call, so showing an entry again must replace the
        // background and text rather than add more.
        assertEquals(2, row.getChildren().size);
        // The list prints as "[be kind]" only when exactly one label exists and holds that text.
        assertEquals("[be kind]", labelTexts(row).toString());
    }

    @Test
    public void chatRowShowsAFriendAddedLineAndAnEmojiAsItsImage() {
        ChatMessage chat = new ChatMessage();
        chat.type = GuildMessageType.ADD_FRIEND;
        chat.message = "raw text";
        chat.time = new Date(TimeUtil.serverNow());
        chat.sender.basicInfo.userID = 42;
        chat.sender.basicInfo.name = "Ana";
        ChatMessageRow row = new ChatMessageRow(skin, false);
        row.onPreviewChanged(new ChatEntry(chat, false, 0), false);
        List<String> texts = labelTexts(row);
        // For ADD_FRIEND the row shows addFriendMessage formatted with the sender's name, trimmed
        // as labelTexts trims it, and never the raw message field.
        assertTrue(texts.toString(), texts.contains(AboutLabels.addFriendMessage.format("Ana").trim()));
        assertFalse(texts.toString(), texts.contains("raw text"));

        // U+1F600 is stored under its decimal code point without the first digit.
        Drawable smile = placeholder();
        skin.add("base/emojis/_28512", smile, Drawable.class);
        ChatMessage emoji = new ChatMessage();
        // The emoji is stored as a surrogate pair in the text, and the row must show it as an
        // Image holding the drawable added to the skin above.
        emoji.message = "hi \uD83D\uDE00";
        emoji.time = chat.time;
        emoji.sender.basicInfo.name = "Ana";
        // A new row, so no actor left over from the friend message can satisfy the search.
        row = new ChatMessageRow(skin, false);
        row.onPreviewChanged(new ChatEntry(emoji, false, 0), false);
        assertTrue(find(row, smile));
    }

    /**
     * Depth-first search for an Image whose drawable is the very object given (==). Identity works
     * because the test keeps the drawable it put in the skin.
     */
    private static boolean find(Actor actor, Drawable drawable) {
        if (actor instanceof Image && ((Image) actor).getDrawable() == drawable) {
            return true;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                if (find(child, drawable)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aChooserWithoutHeroesTakesTheRoleSortTap() {
        // A chooser with an empty hero Array, a no-op callback and the SPAR mode and type. The
        // first child of roleCheckTable is the row that carries the tap listeners.
        HeroChooserPanel chooser = new HeroChooserPanel(skin, new com.badlogic.gdx.utils.Array<UnitData>(), null, () -> { },
                com.prirevik.voxelgo.network.messages.BattleMode.SPAR, com.prirevik.voxelgo.network.messages.BattleType.SPAR_DEFENSE, true);
        Actor row = chooser.roleCheckTable.getChildren().first();
        // The stored preference is read first, so the test holds whether it starts on or off.
        boolean sorted = com.prirevik.voxelgo.localization.NotificationPref.ROLE_SORT_ON.isEnabled();
        // Tapped twice: on and off again, so the stored preference ends as it began.
        for (int tap = 0; tap < 2; tap++) {
            com.badlogic.gdx.scenes.scene2d.InputEvent event = new com.badlogic.gdx.scenes.scene2d.InputEvent();
            event.setListenerActor(row);
            // Each listener on the row is cast to ClickTapListener and its onTap is called
            // directly with an event whose listener actor is the row.
            for (com.badlogic.gdx.scenes.scene2d.EventListener listener : row.getListeners()) {
                ((com.prirevik.voxelgo.go_ui.ClickTapListener) listener).onTap(event);
            }
            // Starting from false, for example, the preference reads true after tap 0 and false
            // after tap 1.
            assertEquals(tap == 0 ? !sorted : sorted, com.prirevik.voxelgo.localization.NotificationPref.ROLE_SORT_ON.isEnabled());
        }
    }

    @Test
    public void unreadChatShowsTheDotOnTheChatTab() throws Exception {
        ChatMessage chat = new ChatMessage();
        chat.room = ChatChannel.GLOBAL;
        chat.message = "unread";
        chat.time = new Date(TimeUtil.serverNow());
        chat.sender.basicInfo.userID = 42;
        // The message is added to the game's social data before the HUD is built, so the HUD's
        // first refresh sees it.
        UiTestHost.game.getSocialData().addMessage(chat, true, false, 0);
        MainMenuScreen hud = new MainMenuScreen(skin);
        // The once-a-second refresh, due at once.
        java.lang.reflect.Field field = MapHudGroup.class.getDeclaredField("lastRefreshMillis");
        field.setAccessible(true);
        field.set(hud, 0L);
        hud.act(0);
        // The private debugPanel field holds the group read here as the dot. Both that group and
        // its first child must be visible.
        field = MapHudGroup.class.getDeclaredField("debugPanel");
        field.setAccessible(true);
        Group dot = (Group) field.get(hud);
        assertTrue(dot.isVisible() && dot.getChildren().first().isVisible());
    }

    @Test
    public void roleIconPopupShowsTheRoleAndItsDescription() {
        // The role icon's drawable must be in the skin under its path before the icon is built.
        skin.add(UiHelper.getHeroRoleIconPath(RoleType.TANK), placeholder(), Drawable.class);
        HeroLevelIcon icon = new HeroLevelIcon(skin, RoleType.TANK);

        // getInfoWidget returns the popup's content, and both the role name and its description
        // must appear among its labels.
        List<String> texts = labelTexts(icon.getInfoWidget());
        assertTrue(texts.toString(), texts.contains(AboutLabels.roleTank.toString()));
        assertTrue(texts.toString(), texts.contains(AboutLabels.roleTankDescription.toString()));
    }

    /**
     * A drawable with no texture and a 10 by 10 minimum size, so widgets can lay out without an
     * atlas.
     */
    private static Drawable placeholder() {
        BaseDrawable drawable = new BaseDrawable();
        drawable.setMinWidth(10);
        drawable.setMinHeight(10);
        return drawable;
    }

    /**
     * Counts only the direct children of the group, not deeper ones.
     */
    private static int visibleChildren(Group group) {
        int visible = 0;
        for (Actor child : group.getChildren()) {
            if (child.isVisible()) {
                visible++;
            }
        }
        return visible;
    }

    /**
     * Collects the trimmed text of every Label in the tree, each parent before its children and
     * children in order.
     */
    private static List<String> labelTexts(Actor actor) {
        List<String> texts = new ArrayList<>();
        if (actor instanceof Label) {
            texts.add(((Label) actor).getText().toString().trim());
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                texts.addAll(labelTexts(child));
            }
        }
        return texts;
    }
}
