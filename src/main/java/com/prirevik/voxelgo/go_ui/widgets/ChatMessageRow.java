/*
 * Builds one chat row for a ChatEntry: an avatar with an optional guild-role badge, a sender name
 * coloured by staff or moderator marks, an age label, and a bubble whose emoji characters and
 * emoticon tokens can become inline images. Depending on the message it also adds a war-stamina
 * button, a hero list, a sticky pin and tower lines. onPreviewChanged is the entry point and
 * rebuilds every child. It creates the tap listeners, and StickyToggleListener calls back into
 * updatePin. The InfoWidgetHost methods supply a RequestInfoPanel placed beside the avatar.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.text.TextKey;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.CombatantImpl;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.game.data.social.SocialDataManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.RichTextTable;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.GuildMessageType;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.Tier;

import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.List;

public final class ChatMessageRow extends Table implements ChatPreviewSource, InfoWidgetHost {
    final private static Color highlightColor = new Color(0.8f, 0.8f, 0.8f, 1.0f);
    final private static Color shadowColor = new Color(0.5f, 0.5f, 0.5f, 1.0f);
    
    
    /**
     * Avatar side length; the guild badge is half of it and overlaps the portrait edge by a tenth,
     * so if this is 120 the badge is 60 and sits 12 past the edge.
     */
    public final static float iconSize = UiHelper.percentOfWidth(12);

    
    /**
     * Rebuilt on each build; getInfoPosition reads it, so it is only valid after onPreviewChanged
     * has run.
     */
    private HeroPortrait avatar;
    /**
     * Created on every build, even outside pinned rooms; StickyToggleListener redraws it through
     * updatePin.
     */
    private DesaturableImage pin;
    private ChatEntry message;
    private AtlasSkin skin;  
    /**
     * Active flag of the last completed build; together with populated it lets onPreviewChanged
     * skip a rebuild.
     */
    private boolean cachedFlag = false;
    private boolean populated = false;
    /**
     * Subtracted from the content width when the message sits in a pinned room.
     */
    private float pinWidth = UiHelper.scaleDp(25.0f);
    /**
     * Starting width budget for the bubble text, 65 percent of the width, before the button and
     * pin widths are taken off.
     */
    private float maxWidth = UiHelper.percentOfWidth(65);
    
    /**
     * Only makes the row receive input; no children exist until onPreviewChanged builds them.
     */
    public ChatMessageRow(AtlasSkin skin, boolean readonly) {
        this.skin = skin;
        setTouchable(Touchable.enabled);
    }
    
    
    
    /**
     * Rebuilds the whole row from message: avatar and badge, name and age, emoji substitution,
     * bubble, optional stamina button, hero list, pin and tower lines.
     */
    @Override
    public final void onPreviewChanged(ChatEntry message, boolean active) {
        // Once built, a call with the same active flag returns at once, even if message differs,
        // so the old content stays.
        if (this.populated) {
            if (this.cachedFlag == active) {
                return;
            }
        }
        // Drops the previous build so widgets are not stacked twice.
        this.clearChildren();
        // Set before updatePin below, which reads this field to choose the pin colour.
        this.message = message;
        boolean own = false;
        if (message.message.sender.basicInfo.userID == GameHolder.game.getPlayer().getUserId()) {
            own = true;
        }
        

        
        pin = new DesaturableImage();
        updatePin();
        avatar = new HeroPortrait(skin, RankDisplayStyle.DISABLED_ALT);
        avatar.setFromInfo(message.message.sender.basicInfo.avatar);
        
        // The guild role badge appears only in rooms FeatureFlags marks for it, and only when an
        // icon path exists for the role.
        if (FeatureFlags.showsGuildRank(message.message.room)) {
            GuildRole role = message.message.sender.basicInfo.guildRole;
            // For the player's own messages the badge follows the player's current display mode
            // instead of the role stored with the message.
            if (message.message.sender.basicInfo.userID == GameHolder.game.getPlayer().getUserId()) {
                role = GameHolder.game.getPlayer().getDisplayMode();
            }
            String guildIcon = UiHelper.getGuildRoleIconPath(role);
            if (guildIcon != null) {
                Image iconImg = new Image(skin.getDrawable(guildIcon), Scaling.fit);
                Table iconTable = new Table();
                // Own rows put the badge top right, others top left; the negative pad pushes it
                // past the portrait edge.
                if (own) {
                    iconTable.add(iconImg).size(iconSize * 0.5f).expand().top().right().padRight(iconSize * -0.1f);
                } else {
                    iconTable.add(iconImg).size(iconSize * 0.5f).expand().top().left().padLeft(iconSize * -0.1f);
                }
                avatar.getLayers().add(iconTable);
            }
        }
        
        String name = message.message.sender.basicInfo.name;
        // The player's own name is shown as the localized self label.
        if (own) {
            name = AboutLabels.selfName.toString();
        }
        TextKey format = null;
        // These types rewrite the entry's text in place, so the ChatEntry itself carries the
        // formatted string afterwards; other types keep their text unchanged.
        switch (message.message.type) {
            case ADD_FRIEND: {
                // When the player sent it, the text names the receiver from extra, or an empty
                // string when no receiver name was sent.
                if (message.message.sender.basicInfo.userID == GameHolder.game.getPlayer().getUserId()) {
                    name = message.message.extra.get(ChatExtraKey.RECEIVER_NAME);
                    if (name == null) {
                        name = "";
                    }
                }
                message.message.message = AboutLabels.addFriendMessage.format(name);
                break;
            }
            case JOIN_GUILD_REQUEST: {
                format = AboutLabels.joinGuildRequest;
                break;
            }
            case REMOVE_FRIEND: {
                if (message.message.sender.basicInfo.userID == GameHolder.game.getPlayer().getUserId()) {
                    name = message.message.extra.get(ChatExtraKey.RECEIVER_NAME);
                    if (name == null) {
                        name = "";
                    }
                }
                message.message.message = AboutLabels.removeFriendMessage.format(name);
                break;
            }
            case WAR_STAMINA_REQUEST: {
                // Fills the request text with the COUNT extra value as given.
                message.message.message = AboutLabels.warStaminaRequest.format(message.message.extra.get(ChatExtraKey.COUNT));
                break;
            }
        }
        
        long dTime = TimeUtil.serverNow() - message.message.time.getTime();
        String timeStr;
        // Ages above 50000 are formatted by formatDuration and smaller ones read Now; the
        // difference is computed again for that call.
        if (dTime > 50000) {
            // Don't show "just now"
            timeStr = LocalizedStrings.formatDuration(TimeUtil.serverNow() - message.message.time.getTime(), 1);
        } else {
            timeStr = "Now";
        }
        
        TextLabel time = WidgetFactory.contentLabelColored(timeStr, 12, "gray");
        String baseName = "base/panels/panel_chat_light_thread";
        String playerName = name;
        // Own messages use the light panel, others the dark one.
        if (!own) {
            baseName = "base/panels/panel_chat_dark_thread";
        }
        String nameColor = "gray";
        // The staff mark wins over the moderator mark; a message with neither stays gray.
        if (message.message.extra.containsKey(ChatExtraKey.PRIREVIK_STAFF)) {
            nameColor = "bright_blue";
        } else if (message.message.extra.containsKey(ChatExtraKey.MODERATOR)) {
            nameColor = "yellow";
        }
        TextLabel nameLbl = WidgetFactory.contentLabelColored(playerName, 12, nameColor);
        // A NORMAL message's own brackets are stripped before both passes, so they reach neither the
        // plain label nor the emoji path.
        CharSequence cs = message.message.type == GuildMessageType.NORMAL ? UiHelper.stripBrackets(message.message.message) : message.message.message;
        boolean isEmoji = false;
        String emojiReplaced = "";
        List<String> imageKeys = new ArrayList<String>();
        // First pass: each char whose key maps to an emoji image becomes a spaced [i] placeholder
        // and its path is queued in order, so imageKeys lines up with the placeholders; other
        // chars are copied.
        for (int i = 0; i < cs.length(); i++) {
            String hexstr = "_" + Integer.toString(((String) cs).codePointAt(i)).substring(1);
            if (UiHelper.getEmojiPath(hexstr) != null) {
                isEmoji = true;
                if (UiHelper.getEmojiPath(hexstr) != null) {
                    // Replace with a placeholder and save image
                    imageKeys.add(UiHelper.getEmojiPath(hexstr));
                    emojiReplaced += " [i] ";
                }
            } else {
                emojiReplaced += cs.charAt(i);
            }
        }
        // Without any emoji the first-pass result is discarded and the text is used unchanged.
        if (!isEmoji) {
            emojiReplaced = cs.toString();
        }
        
        List<String> textKeys = new ArrayList<String>();
        String emojiReplacedText = "";
        // Second pass splits on whitespace runs, so spacing collapses to single spaces, and each
        // emoticon token becomes [e] with its image queued in textKeys; if b is an emoticon, "a  b
        // c" gives "a  [e] c" after the trim.
        String[] tokens = emojiReplaced.split("\\s+");
        for (String token : tokens) {
            String image = UiHelper.getEmoticonPath(token);
            if (image != null) {
                textKeys.add(image);
                emojiReplacedText += "  [e]";
            } else {
                emojiReplacedText += " " + token;
            }
        }
        emojiReplacedText = emojiReplacedText.trim();
       
        // Width left for text is maxWidth minus the button's preferred width minus pinWidth, e.g.
        // 650 - 150 - 25 = 475 for a row with a button in a pinned room.
        float contentWidth = maxWidth;
        // Only guild wall and guild war messages get a pin cell.
        boolean pinned = (message.message.room == ChatChannel.GUILD_WALL || message.message.room == ChatChannel.GUILD_WAR);
        Button button = null;
        
        // Stamina requests from others get a button; the player's own requests get none.
        if (message.message.type == GuildMessageType.WAR_STAMINA_REQUEST && !own) {
            // Gray out the button when the player has no war stamina left
            boolean canJoin = true;
            BattleSnapshot snap;
            // With no active war the button is enabled; during a war it is enabled only when the
            // player's ally unit is found and its max health is above 0.
            if (GameHolder.game.getActiveWar() != null) {
                canJoin = false;
                snap = GameHolder.game.getActiveWar();
                if (snap != null) {
                    CombatantImpl unit  = snap.getAllyRosterView().lookupUnit(GameHolder.game.getPlayer().getUserId());
                    if (unit != null && unit.getMaxHealth() > 0) {
                        canJoin = true;
                    }
                }
            }
            // The gray button carries the same label, but its tap only shows the
            // not-enough-stamina error.
            if (canJoin) {
                Button joinBtn = WidgetFactory.blueButton(skin, AboutLabels.warStaminaButton);
                joinBtn.addListener(new WarStaminaClickListener(this, message));
                button = joinBtn;
            } else {
                Button notEnough = WidgetFactory.colorButton(skin, AboutLabels.warStaminaButton, StandardButtonTheme.GRAY);
                notEnough.addListener(new NotEnoughStaminaListener(this));
                button = notEnough;
            }
        }
        
        if (button != null) {
            contentWidth -= button.getPrefWidth();
        }
        
        if (pinned) contentWidth -= pinWidth;
        Actor contentBlock;
        
        // The rich path is taken only when an emoji was found, so emoticon tokens become images
        // only then and the plain label shows them as typed; [i] slots draw from images and [e]
        // slots from the end icons.
        if (isEmoji) {
            RichTextTable richText = WidgetFactory.contentBlock("", 12, "white", contentWidth);
            richText.setIconSize(0, (int) UiHelper.scaleDp(15));
            Drawable[] images = new Drawable[imageKeys.size()];
            for (int i = 0; i <  imageKeys.size(); i++) {
                images[i] = skin.getDrawable(imageKeys.get(i));
            }
            Drawable[] textImages = new Drawable[textKeys.size()];
            for (int i = 0; i < textKeys.size(); i++) {
                textImages[i] = skin.getDrawable(textKeys.get(i));
            }
            richText.setEndIcons(textImages);
            richText.setContent(emojiReplacedText, images);
            contentBlock = richText;
        } else { 
            // The plain label wraps to 8 lines, or to 1 for a stamina request.
            int maxLines = 8;
            if (message.message.type == GuildMessageType.WAR_STAMINA_REQUEST) {
                maxLines = 1;
            }
            contentBlock = WidgetFactory.wrappedContentLabelColored(cs, 12, "white", maxLines);
        }
        Stack bubble = new Stack();
        bubble.add(new Image(skin.getDrawable(baseName)));
        Table contentTable = new Table();
        contentTable.add(contentBlock).expandX().fillX();

        
        Table contentContainer = new Table();
        // The text cell is fixed to contentWidth so the width budget above holds; emoji rows get 4
        // dp of top padding instead of 3.
        contentContainer.add(contentTable).width(contentWidth).pad(UiHelper.scaleDp(3)).padTop(isEmoji ?  UiHelper.scaleDp(4): UiHelper.scaleDp(3)).padLeft(UiHelper.scaleDp(14));    
        bubble.add(contentContainer);

        
        Table chatBubble = new Table();
        // Header row: the name is left-aligned and pushed in by 7 percent of the width, the age
        // sits at the end, and the bubble spans both columns below.
        chatBubble.add(nameLbl).expandX()
                .left().padLeft(UiHelper.percentOfWidth(7));
        chatBubble.add(time);
        chatBubble.row();
        chatBubble.add(bubble).colspan(2).expandX().fillX();

        // The avatar table is added after the chat table, so it draws on top; the chat is indented
        // by 0.55 of iconSize, which lets the portrait overlap the bubble's left edge.
        Stack pic = new Stack();
        Table rankCont = new Table();
        rankCont.add(avatar).expand().size(iconSize).top().padBottom(UiHelper.scaleDp(-2)).left();
        Table paddedChat = new Table();
        paddedChat.add(chatBubble).expand().fillX().top().padRight(UiHelper.scaleDp(5)).padLeft(iconSize * 0.55f).bottom().padBottom(UiHelper.scaleDp(2));
  
        pic.add(paddedChat);
        pic.add(rankCont);
       
        add(pic).expandX().fillX();

        // Heroes go on a new row of the bubble content; a following button then lands in that row,
        // otherwise beside the text.
        if (!message.message.heroes.units.isEmpty()) {
            SortedItemsTable table = new SortedItemsTable(skin, message.message.heroes.units, own, message.message.sender.basicInfo.name);
            contentContainer.row();
            contentContainer.add(table).expandX().fillX().colspan(5);
        } 
        if (button != null) {
            contentContainer.add(button);
        }
        // The pin is hidden only when the message is not sticky and the player's role can't sticky
        // in that room, so an existing sticky stays visible to everyone.
        if (pinned) {
        	// Sticky listener
            pin.setTouchable(Touchable.enabled);
        	pin.addListener(new StickyToggleListener(this, message));
            contentContainer.add(new Container(pin).fill().pad(UiHelper.scaleDp(2))).size(pinWidth).padLeft(UiHelper.scaleDp(5)).top();
            
            boolean isSticky = SocialDataManager.isSticky(message);
            if (message.message.room.equals(ChatChannel.GUILD_WALL)) {
                if (!isSticky) {
                    if (!FeatureFlags.canStickyGuildWall(GameHolder.game.getPlayer().getDisplayMode())) {
                        pin.setVisible(false);
                    }
                }
            } else if (message.message.room.equals(ChatChannel.GUILD_WAR)) {
            	if (!isSticky) {
                	if (!FeatureFlags.canStickyGuildWar(GameHolder.game.getPlayer().getDisplayMode())) {
                    	pin.setVisible(false);
                	}
            	}
            }
        }
        
        // Show the tower the stamina is requested for
        if (message.message.type == GuildMessageType.WAR_STAMINA_REQUEST) {
            // A missing or unknown TOWER value yields null, and then no tower lines are added.
            Tier tower = GameHelper.enumByName(Tier.class, message.message.extra.get(ChatExtraKey.TOWER), null);
            if (tower != null) {
                contentTable.row();
                contentTable.add(WidgetFactory.contentLabelSized(AboutLabels.warStaminaTower, 12));
                contentTable.row();
                contentTable.add(WidgetFactory.contentLabelSized(UiHelper.getTowerLabel(tower), 12));
            }
        }
        
        // Recorded only at the end, after the build has finished.
        this.cachedFlag = active;
        this.populated = true;
        
    }
    
    

    /**
     * Red when the entry is sticky, grey otherwise; it needs pin and message, so it is only called
     * once a build has set them.
     */
    final void updatePin() {
        boolean isTagged = SocialDataManager.isSticky(this.message);
        this.pin.setDrawable(this.skin.getDrawable(isTagged ? "common/common/red_pin" : "common/common/grey_pin"));
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
    	super.setBounds(x, y, width, height); 	
    }

    @Override
    public final Actor getView() {
        return this;
    }
    
    @Override
    public final ChatEntry getMessage() {
        return message;
    }

    /**
     * No panel for sender ID 0 or for rooms outside the listed ones; guild join requests and the
     * listed rooms both get a RequestInfoPanel.
     */
    @Override
    public final InfoWidget getInfoWidget() {
        if (message.message.sender.basicInfo.userID == 0) {
            return null;
        }
        if (message.message.room == ChatChannel.GUILD && message.message.type == GuildMessageType.JOIN_GUILD_REQUEST) {
            return new RequestInfoPanel(skin, message);
        } else if (message.message.room == ChatChannel.GLOBAL || message.message.room == ChatChannel.VIP || message.message.room == ChatChannel.GUILD || message.message.room == ChatChannel.GUILD_WALL
                || message.message.room == ChatChannel.PERSONAL_MESSAGE || message.message.room == ChatChannel.GUILD_WAR || message.message.room == ChatChannel.GUILD_LEADER) {
            return new RequestInfoPanel(skin, message);
        } else {
            return null;
        }
    }

    @Override
    public final boolean isClosable() {
        return true;
    }

    /**
     * Needs avatar from a build; e.g. a 100 by 100 avatar at stage point (20, 300) gives (110,
     * 350).
     */
    @Override
    public final Vector2 getInfoPosition() {
        // Near the right edge of the avatar, vertically centered
        Vector2 pos = this.avatar.localToStageCoordinates(new Vector2());
        pos.y += this.avatar.getHeight() / 2.0f;
        pos.x += this.avatar.getWidth() * 0.9f;
        return pos;
    }

    @Override
    public final boolean isAnchored() {
        return false;
    }
}
