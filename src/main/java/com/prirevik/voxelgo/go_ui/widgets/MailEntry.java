/*
 * Builds one mail row from a Mail. The row has an envelope icon (with a priority badge for global
 * mail), a title, wrapped rows of reward badges and a date. On the right it shows a claim button,
 * a dismiss button for arena-defeat mail, or an arrow. Tapping the row goes through
 * MailClickListener and the buttons go through their own listeners, all of which call setFaded;
 * mail that is already opened starts faded.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.dungeon.Mail;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.war.PlayerBadge;
import com.prirevik.voxelgo.network.messages.MailMessageSource;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import com.prirevik.voxelgo.GameHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Displays a single mail message in a table arrangement.
 */
public final class MailEntry extends ScrollRowPanel {

    private Label titleLabel;

    @SuppressWarnings("unchecked")
    public MailEntry(AtlasSkin skin, Mail packet, int scrollIndex) {
        super(skin, scrollIndex, true);

        String serverMsg = packet.getName();
        boolean isGlobalMsg = MerchantTrader.isGlobalMessage(packet.getStatus());
        // Status alone decides claimability; claimable mail also gets a narrower reward area to
        // leave room for the button.
        boolean showClaim = MerchantTrader.isImmediateReward(packet.getStatus());

        // top hold both description and icons
        Table top = new Table();

        // title description, align near top left of top table
        titleLabel = WidgetFactory.wrappedHeadingLabel(serverMsg, 8);

        final String dateStr = AboutLabels.dateFormat.format(new Date(packet.getCreatedAt()));
        String time = dateStr;

        // English keeps the shared AboutLabels format; other languages use a 12-hour pattern with
        // the locale's am/pm marker and month names.
        if (LocalizedStrings.getCurrentLanguage() != Language.ENGLISH) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(packet.getCreatedAt()));
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aaa dd MMM", LocalizedStrings.getLocale());
            time = sdf.format(cal.getTime());
        }

        TextLabel dateDescription = WidgetFactory.contentLabel(time);

        Table titleBlock = new Table();
        titleBlock.add(titleLabel).expandX().fillX();
        top.add(titleBlock).expandX().fillX();

        // second row of top Table holds the rewards
        top.row();

        // pack images, left aligned
        Table taskHeaderIcons = new Table();

        Table iconBlock = new Table();
        // Reward rows wrap at 40% of screen width minus 20dp when a claim button takes space,
        // otherwise at 50% minus 20dp.
        float width = showClaim ? UiHelper.percentOfWidth(40) - UiHelper.scaleDp(20) : UiHelper.percentOfWidth(50) - UiHelper.scaleDp(20);

        // Each badge is added before the width test, so the badge that overflows stays on its row,
        // which is then closed and a fresh row started; a row can exceed the width by one badge.
        for (RewardDrop reward : packet.getRewards()) {
            PlayerBadge icon = new PlayerBadge(skin, reward);
            icon.setTouchable(Touchable.disabled);
            iconBlock.add(icon).padRight(UiHelper.scaleDp(5));
            if (iconBlock.getPrefWidth() > width) {
                taskHeaderIcons.add(iconBlock).expandX().left().padBottom(UiHelper.scaleDp(2));
                taskHeaderIcons
                        .row(); // wrap to next line, this basically resets iconBlock
                iconBlock = new Table();
            }
        }

        // add the partially filled row - may be the only row
        taskHeaderIcons.add(iconBlock).expandX().left().padTop(UiHelper.scaleDp(2));
        top.add(taskHeaderIcons).expandX().left();

        top.row();
        top.add(dateDescription).expandX().right();
        top.row();

        Image mailEnvelope = new Image(skin.getDrawable(UiHelper.getMailIconPath(packet.getStatus())), Scaling.fit);
        Stack iconStack = new Stack();
        iconStack.add(mailEnvelope);

        if (isGlobalMsg) {
            Image priorityIcon = new Image(skin.getDrawable("common/common/icon_priority_mail"), Scaling.fit);
            Table priorityTable = new Table();
            priorityTable.add(priorityIcon).size(UiHelper.scaleDp(25)).expand().top().left();
            iconStack.add(priorityTable);
            // Color's int constructor reads the value as RGBA8888.
            titleLabel.setColor(new Color(0xf6d05fff));
        }

        Image arrow = new Image(skin.getDrawable("base/retheme/button_arrow_right_off"), Scaling.fit);

        Table parent = new Table();
        parent.padTop(UiHelper.scaleDp(10));
        parent.add(iconStack).size(UiHelper.percentOfWidth(20)).top().padLeft(UiHelper.scaleDp(10));
        parent.add(top).expandX().fillX().padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));

        // Claim takes precedence; dismiss appears only for arena-defeat status, and the arrow only
        // when neither applies.
        if (showClaim) {
            Button claim = WidgetFactory.blueButton(skin, AboutLabels.aboutItem200);
            claim.addListener(new ClaimButtonListener(this, skin, packet)); // mark the claim as taken and fade the mail entry
            parent.add(claim).padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));
        } else if (packet.getStatus().equals(MailMessageSource.BATTLE_ARENA_DEFEAT)) {
            Button dismiss = WidgetFactory.blueButton(skin, AboutLabels.aboutItem198);
            dismiss.addListener(new DismissButtonListener(this, packet)); // mark the claim as taken and fade the mail entry
            parent.add(dismiss).padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));
        } else {
            parent.add(arrow).size(UiHelper.percentOfWidth(15));
        }
        parent.row();

        this.setTouchable(Touchable.enabled);
        // The whole row listens for taps, on top of whichever button it carries.
        this.addListener(new MailClickListener(this, packet));

        // Mail already opened starts faded.
        if (packet.isOpened()) setFaded();

        // last add to root
        super.add(parent);
    }

    /**
     * Writes alpha 0.6 into the actor's own Color object, which scene2d multiplies into its
     * children's drawing, so the whole row dims; repeated calls leave it at 0.6.
     */
    final void setFaded() { // fades the entry once opened or claimed
        Color c = this.getColor();
        c.a = .6f;
    }
}
