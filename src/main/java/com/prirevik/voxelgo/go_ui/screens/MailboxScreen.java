/*
 * Lists the player's unexpired mail sorted by UnitComparators.byChatTime. Mail whose status counts
 * as global goes in a table above the rest; when nothing is listed, an empty-state panel with a
 * checkmark shows instead. show asks the server for new mail, and the MailboxRefreshListener
 * registered in the constructor reruns onShowContent on a matching counter event, so the list is
 * rebuilt from scratch each time.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Sort;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.dungeon.Mail;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.MailEntry;
import com.prirevik.voxelgo.localization.TimeUtil;

import java.util.Iterator;

public class MailboxScreen extends ResourceBarScreen {
   /**
    * Reset on each rebuild; true when at least one listed mail is global.
    */
   private boolean hasImportantMail;

   public MailboxScreen() {
      super("MailboxScreen", AboutLabels.MAILBOX_TITLE);
      this.registerListener(CounterAction.class, new MailboxRefreshListener(this));
   }

   @Override
   protected final boolean showHeaderButton() {
      return false;
   }

   @Override
   public final void onShowContent() {
      // A call made before the skin is set does nothing.
      if(this.skin != null) {
         this.hasImportantMail = false;
         PlayerData player = com.prirevik.voxelgo.GameHolder.game.getPlayer();
         long now = TimeUtil.serverNow();
         this.contentTable.clearChildren();
         this.contentTable.top();
         Array mailList = new Array();
         Iterator accounts = player.getMails().iterator();

         // only mail that has not expired yet is listed
         while(accounts.hasNext()) {
            Mail mail = (Mail)accounts.next();
            // Mail expiring exactly now is still listed.
            if(mail.getExpiresAt() >= now) {
               mailList.add(mail);
            }
         }

         Sort.instance().sort(mailList, UnitComparators.byChatTime);
         Table globalTable = new Table();
         Table regularTable = new Table();
         boolean hasMail = false;

         // hasMail is set in the update step, so it becomes true only after at least one mail has
         // been added.
         for(int index = 0; index < mailList.size; hasMail = true) {
            Mail mail = (Mail)mailList.get(index);
            // The index passed is the mail's position after sorting.
            MailEntry entry = new MailEntry(this.skin, mail, index);
            if(MerchantTrader.isGlobalMessage(mail.getStatus())) {
               this.hasImportantMail = true;
               globalTable.row();
               globalTable.add(entry).expandX().fillX();
            } else {
               regularTable.row();
               regularTable.add(entry).expandX().fillX();
            }

            ++index;
         }

         if(this.hasImportantMail) {
            this.contentTable.add(globalTable).expandX().fillX().padTop(UiHelper.scaleDp(2.0F));
            this.contentTable.row();
         }

         if(hasMail) {
            // The regular table gets the top pad only when no global table sits above it; it is
            // added even if every mail was global.
            this.contentTable.add(regularTable).expandX().fillX().padTop(this.hasImportantMail ? 0.0F : UiHelper.scaleDp(2.0F));
         }

         if(!hasMail) {
            Image checkmark = new Image(this.skin.getDrawable("common/common/icon_checkmark"), Scaling.fit);
            TextLabel emptyLabel = WidgetFactory.wrappedContentLabelSized(AboutLabels.MAILBOX_EMPTY, 16, 8);
            Table emptyTable = new Table();
            emptyTable.pad(UiHelper.scaleDp(5.0F));
            emptyTable.add(checkmark).size(UiHelper.scaleDp(35.0F));
            emptyTable.add(emptyLabel).padLeft(UiHelper.scaleDp(5.0F)).expandX().fillX();
            Stack emptyStack = WidgetFactory.panelBackground(this.skin);
            emptyStack.add(emptyTable);
            // The empty panel is centered and takes 80% of screen width.
            this.contentTable.add(emptyStack).expandX().expandY().center().width(UiHelper.percentOfWidth(80.0F));
         }
      }

   }

   @Override
   public void show() {
      super.show();
      // Nothing is rebuilt here; the list is rebuilt by onShowContent, which
      // MailboxRefreshListener calls.
      ServerRequests.getNewMailMessages();
   }
}
