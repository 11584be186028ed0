/*
 * Shows one mail. The constructor turns line breaks into newlines and asks the server to mark the
 * mail opened. buildContent then lays out, top to bottom: an attachment panel with a claim button
 * when rewards exist, the wrapped body, an optional link button and the sender. The claim and link
 * buttons hand the screen to MailMessageAcceptListener and MailMessageButtonListener, which read
 * this same message field.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.war.PlayerBadge;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.MailDataKey;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Iterator;

public final class MailMessageScreen extends ResourceBarScreen {
   /**
    * Package visible so both listeners can read its rewards and labels; the constructor has
    * already normalized its body.
    */
   com.prirevik.voxelgo.game.dungeon.Mail message;

   public MailMessageScreen(com.prirevik.voxelgo.game.dungeon.Mail message) {
      // The mail's name becomes the screen title.
      super("MailMessageScreen", message.getName());
      // The body has "<br>" turned into newlines before it is stored back.
      message.setBody(message.getBody().replace("<br>", "\n"));
      this.message = message;
      // The open request is sent only while the message is not yet opened.
      if(!message.isOpened()) {
         ServerRequests.markMailOpened(message);
      }

   }

   @Override
   public final void onShowContent() {
   }

   @Override
   public final void buildContent() {
      super.buildContent();
      this.contentTable.top();
      this.contentTable.pad(UiHelper.scaleDp(10.0F));
      if(!this.message.getRewards().isEmpty()) {
         // Layers are drawn in order: dark panel, border frame, then the table with badges and the
         // claim button. The claim listener removes this whole stack at once.
         Stack attachmentStack = new Stack();
         attachmentStack.add(new Image(this.skin.getDrawable("base/retheme/scrolling_panel_dark")));
         attachmentStack.add(WidgetFactory.borderFrame(this.skin));
         Table attachmentTable = new Table();
         attachmentTable.padLeft(UiHelper.scaleDp(5.0F));
         attachmentTable.add(WidgetFactory.buttonLabel(AboutLabels.MAIL_ATTACHMENTS)).expandX().left().padBottom(UiHelper.scaleDp(3.0F));
         attachmentTable.row();
         Table rowTable = new Table();
         Iterator drops = this.message.getRewards().iterator();

         // wrap the attachment icons onto a new row once a row gets too wide
         while(drops.hasNext()) {
            RewardDrop drop = (RewardDrop)drops.next();
            rowTable.add(new PlayerBadge(this.skin, drop)).padRight(UiHelper.scaleDp(3.0F));
            // Example: if a badge pushes the row past 70% of screen width, that badge stays in the
            // committed row and the next badge starts a fresh one.
            if(rowTable.getPrefWidth() > UiHelper.percentOfWidth(70.0F)) {
               attachmentTable.add(rowTable).expandX().left();
               attachmentTable.row();
               rowTable = new Table();
            }
         }

         // The last row is always added, even when the final badge just wrapped and left it empty.
         attachmentTable.add(rowTable).expandX().left();
         Button claimButton = WidgetFactory.colorButton(this.skin, AboutLabels.MAIL_CLAIM, StandardButtonTheme.GREEN);
         Table panelTable = new Table();
         panelTable.pad(UiHelper.scaleDp(5.0F));
         panelTable.add(attachmentTable).expandX().left();
         panelTable.row();
         panelTable.add(claimButton).minWidth(UiHelper.percentOfWidth(25.0F)).padTop(UiHelper.scaleDp(10.0F));
         claimButton.addListener(new MailMessageAcceptListener(this, attachmentStack));
         attachmentStack.add(panelTable);
         this.contentTable.add(attachmentStack).expandX().fillX();
         this.contentTable.row();
      }

      TextLabel bodyLabel = WidgetFactory.wrappedContentLabelSized(this.message.getBody(), 16, 8);
      this.contentTable.add(bodyLabel).expandX().fillX().padTop(UiHelper.scaleDp(10.0F));
      this.contentTable.row();
      // The link button appears only when a destination label exists; its caption comes from the
      // custom button text label.
      if(this.message.getLabel(MailDataKey.CUSTOM_BUTTON_DEST) != null) {
         Button linkButton = WidgetFactory.colorButton(this.skin, (CharSequence)this.message.getLabel(MailDataKey.CUSTOM_BUTTON_TEXT), StandardButtonTheme.GREEN);
         linkButton.addListener(new MailMessageButtonListener(this));
         this.contentTable.add(linkButton).minWidth(UiHelper.percentOfWidth(30.0F)).expandX().padTop(UiHelper.scaleDp(5.0F));
      }

      // The sender line is prefixed with a dash, right aligned, and skipped for an empty sender.
      if(!this.message.getSender().isEmpty()) {
         this.contentTable.row();
         this.contentTable.add(WidgetFactory.contentLabel("-" + this.message.getSender())).right().padTop(UiHelper.scaleDp(5.0F));
      }

      this.contentTable.padBottom(UiHelper.scaled30);
   }
}
