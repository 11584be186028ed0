/*
 * Builds the guild creation form: an icon picker, name and description fields, a privacy button, a
 * minimum-level stepper and a time zone button, with a button slot at the bottom. Small listener
 * and callback classes keep a reference to this screen and write back into its package-visible
 * fields, such as iconType, timeZone, buttonHolder and pendingRequest. Tapping create validates
 * the name and runs the create-guild command; on success, CreateGuildCallback sends the request
 * and swaps the slot to a waiting button, and a matching ErrorResponse in onKeyEvent swaps it
 * back. The can* hooks gate edits and all return true here, so a subclass can lock individual
 * fields.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.combat.NameValidator;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;
import com.prirevik.voxelgo.network.messages.ArtifactType;
import com.prirevik.voxelgo.network.messages.CreateGuildMessage;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.GuildPrivacy;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;

import java.util.Iterator;
import java.util.TimeZone;

public class CreateGuildScreen extends ResourceBarScreen {
   /**
    * Shared list of fixed-offset zones, built once in the static block; each screen copies it into
    * zoneList.
    */
   private static final Array<TimeZone> GMT_ZONES = new Array();
   protected DialogTextField nameField;
   protected DialogTextField descriptionField;
   protected ItemIcon iconWidget;
   protected MemberCountStepper memberStepper;
   private LabeledButton goldButton;
   /**
    * Holds either the gold create button or, while a request is pending, a disabled waiting
    * button.
    */
   Container<Actor> buttonHolder;
   protected ArtifactType iconType = ArtifactType.ARCANE_CODEX;
   protected GuildPrivacy accessType = GuildPrivacy.OPEN;
   /**
    * Starts as the device default; buildContent snaps it to one of the listed zones.
    */
   protected TimeZone timeZone = TimeZone.getDefault();
   /**
    * The last request sent, or null; onKeyEvent uses its request id to recognise the matching
    * error.
    */
   CreateGuildMessage pendingRequest;
   private TextButton accessButton;
   private TextButton timeZoneButton;
   private Array<TimeZone> zoneList;

   /**
    * Protected so a subclass can reuse the form under another title.
    */
   protected CreateGuildScreen(CharSequence title) {
      super("CreateGuildScreen", title);
      // libGDX's Array copy constructor gives each screen its own list, separate from GMT_ZONES.
      this.zoneList = new Array(GMT_ZONES);
   }

   public CreateGuildScreen() {
      this(AboutLabels.createGuildLabel);
   }

   // Fixed-offset zones Etc/GMT-14 .. Etc/GMT+12, sorted by raw offset
   static {
      for(int i = -14; i <= 12; ++i) {
         // In tz database names the sign is inverted, so Etc/GMT-14 is fourteen hours ahead of
         // UTC. For example, i = 0 yields Etc/GMT+0 and i = 3 yields Etc/GMT+3.
         GMT_ZONES.add(TimeZone.getTimeZone("Etc/GMT" + (i < 0?Integer.valueOf(i):"+" + i)));
      }

      // Because the signs are inverted, insertion order runs from UTC+14 down to UTC-12. This sort
      // turns it into ascending raw offset, the order that setTimeZone's scan walks.
      GMT_ZONES.sort(new TimeZoneOffsetComparator());
   }

   @Override
   public void buildContent() {
      super.buildContent();
      this.iconWidget = new ItemIcon(this.skin, this.iconType);
      this.iconWidget.setTouchable(Touchable.enabled);
      this.iconWidget.addListener(new IconClickListener(this));
      this.goldButton = this.createGoldButton();
      this.accessButton = WidgetFactory.colorButton(this.skin, LocalizedStrings.getGuildPrivacyText(this.accessType), StandardButtonTheme.BLUE);
      this.accessButton.addListener(new AccessTypeClickListener(this));
      // Placeholder text only; setTimeZone below replaces it, which is why this button has to
      // exist before that call.
      this.timeZoneButton = WidgetFactory.blueButton(this.skin, "GMT -12:00 (23:00)");
      this.timeZoneButton.addListener(new TimeZoneClickListener(this));
      // Resolving the default zone through its id runs the snapping in setTimeZone, so a device
      // zone outside the list becomes a listed fixed-offset zone.
      this.setTimeZone(this.timeZone.getID());
      this.nameField = WidgetFactory.textField(this.skin, "");
      this.descriptionField = WidgetFactory.textField(this.skin, "");
      this.memberStepper = new MemberCountStepper(this, this.skin);
      // When inline editing is off, the field is disabled and taps go to RenameClickListener,
      // which may open a rename dialog. canEditName and canRenameGuild are separate hooks.
      if(!this.canEditName()) {
         this.nameField.setDisabled(true);
         this.nameField.addListener(new RenameClickListener(this));
      }

      // A disabled description field only shows the cannot-change message when tapped.
      if(!this.canEditDescription()) {
         this.descriptionField.setDisabled(true);
         this.descriptionField.addListener(new DescriptionClickListener(this));
      }

      // Two-column layout: the icon on the left and name and description on the right, followed by
      // privacy, level and time zone rows that span both columns.
      Table editorTable = new Table();
      Table textEditTable = new Table();
      textEditTable.add(WidgetFactory.headingLabelSized(AboutLabels.guildNameHeading, 16)).left().space((float)UiHelper.scaleDp(5.0F)).padTop((float)UiHelper.scaleDp(5.0F));
      textEditTable.row();
      textEditTable.add(this.nameField).width((float)UiHelper.percentOfWidth(58.0F)).left();
      textEditTable.row();
      textEditTable.add(WidgetFactory.headingLabelSized(AboutLabels.guildDescriptionHeading, 16)).left().space((float)UiHelper.scaleDp(5.0F));
      textEditTable.row();
      textEditTable.add(this.descriptionField).expandX().fillX().width((float)UiHelper.percentOfWidth(70.0F));
      textEditTable.row();
      editorTable.add(this.iconWidget).top().size((float)UiHelper.scaleDp(65.0F)).padRight((float)UiHelper.scaleDp(20.0F)).padLeft((float)UiHelper.scaleDp(10.0F)).padTop((float)UiHelper.scaleDp(10.0F));
      editorTable.add(textEditTable).expandX().left();
      editorTable.row();
      editorTable.add(WidgetFactory.headingLabelSized(AboutLabels.accessTypeHeading, 16)).center().space((float)UiHelper.scaleDp(5.0F)).colspan(2).padTop((float)UiHelper.scaleDp(15.0F));
      editorTable.row();
      editorTable.add(this.accessButton).width((float)UiHelper.scaleDp(125.0F)).colspan(2);
      editorTable.row();
      editorTable.add(WidgetFactory.headingLabelSized(AboutLabels.minLevelHeading, 16)).center().space((float)UiHelper.scaleDp(5.0F)).colspan(2).padTop((float)UiHelper.scaleDp(15.0F));
      editorTable.row();
      editorTable.add(this.memberStepper).colspan(2);
      editorTable.row();
      editorTable.add(WidgetFactory.headingLabelSized(AboutLabels.timeZoneHeading, 16)).center().space((float)UiHelper.scaleDp(5.0F)).colspan(2).padTop((float)UiHelper.scaleDp(15.0F));
      editorTable.row();
      editorTable.add(this.timeZoneButton).colspan(2);
      editorTable.row();
      // This empty cell takes the leftover vertical space, keeping the rows above packed at the
      // top.
      editorTable.add().expandY();
      // Starts with the gold button; CreateGuildCallback and onKeyEvent swap the container's
      // actor.
      this.buttonHolder = new Container(this.goldButton);
      this.buttonHolder.fillX();
      this.contentTable.add(editorTable).expand().fillX().fillY().center().padTop((float)UiHelper.scaleDp(10.0F));
      this.contentTable.row();
      this.contentTable.add(this.buttonHolder).colspan(2).padBottom((float)UiHelper.scaleDp(20.0F)).width((float)UiHelper.scaleDp(150.0F));
   }

   /**
    * The picker lists zoneList and reports the chosen zone to setTimeZone through
    * TimeZoneSelectionCallback.
    */
   protected void openTimeZonePicker() {
      (new PopupDialog(this.zoneList, new TimeZoneSelectionCallback(this))).show();
   }

   /**
    * These hooks all return true in this class. setAccessType, MemberCountStepper.setValue and the
    * icon, name and description listeners consult them before allowing a change.
    */
   public boolean canChangeAccessType() {
      return true;
   }

   public boolean canChangeSize() {
      return true;
   }

   public boolean canChangeIcon() {
      return true;
   }

   public boolean canRenameGuild() {
      return true;
   }

   public boolean canEditDescription() {
      return true;
   }

   protected final void setAccessType(GuildPrivacy type, boolean bypassLock) {
      // bypassLock lets code apply a value even when the hook forbids changes by the user.
      if(!this.canChangeAccessType() && !bypassLock) {
         this.showErrorMessage(AboutLabels.cannotChangeMessage);
      } else {
         this.accessType = type;
         this.accessButton.setText(LocalizedStrings.getGuildPrivacyText(type).toString());
      }
   }

   /**
    * The stepper clamps size into its level range, so an out-of-range value is stored as the
    * nearest bound.
    */
   protected final void setSize(int size, boolean bypassLock) {
      this.canChangeSize();
      // the stepper itself checks canChangeSize()
      this.memberStepper.setValue(size);
   }

   /**
    * Updates both the type sent with the request and the icon shown.
    */
   protected final void setIconType(ArtifactType type) {
      this.iconType = type;
      this.iconWidget.setItem(type);
   }

   protected final void setTimeZone(String timeZoneName) {
      this.setTimeZone(TimeZone.getTimeZone(timeZoneName));
   }

   /**
    * Accepts any zone but ends up storing one from zoneList.
    */
   protected final void setTimeZone(TimeZone timeZone) {
      this.timeZone = timeZone;
      // a zone missing from the list snaps to the first listed zone whose offset is not smaller
      if(!this.zoneList.contains(this.timeZone, false)) {
         long offset = TimeUtil.zoneOffset(this.timeZone);
         int insertPoint = 0;
         Iterator<TimeZone> iterator = this.zoneList.iterator();

         while(iterator.hasNext()) {
            TimeZone zone = (TimeZone)iterator.next();
            if(TimeUtil.zoneOffset(zone) >= offset) {
               break;
            }

            ++insertPoint;
         }

         // insertPoint now indexes the first listed zone whose offset is not smaller. For example,
         // a zone whose offset falls between the +5 and +6 hour entries stops the scan at the +6
         // entry.
         this.timeZone = (TimeZone)this.zoneList.get(insertPoint);
      }

      // The label is refreshed on every call, snapped or not.
      this.timeZoneButton.setText(UiHelper.getTimeZoneLabel(this.timeZone).toString());
   }

   protected final String getTimeZoneId() {
      return this.timeZone.getID();
   }

   protected boolean canEditName() {
      return true;
   }

   protected void createGuild() {
      String guildName = this.nameField.getText();
      String guildDescription = this.descriptionField.getText();
      // The bounds are inclusive: a 3-character name passes, while a 2- or 17-character name shows
      // the length message before any other check.
      if(guildName.length() <= 16 && guildName.length() >= 3) {
         // The name must also pass the validator against the game config's reserved names.
         if(!NameValidator.isValidName(guildName, com.prirevik.voxelgo.GameHolder.game.getConfig().reservedNames)) {
            this.showErrorMessage(AboutLabels.invalidGuildNameMessage);
         } else {
            // Nothing is sent here; the network request is built and sent only if this command
            // reports success to CreateGuildCallback.
            CommandHandler.handlePlayerCommand(ServerActionType.CREATE_GUILD, null, null, com.prirevik.voxelgo.GameHolder.game.getPlayer(), null, null, new CreateGuildCallback(this, guildDescription, guildName));
         }
      } else {
         this.showErrorMessage(AboutLabels.guildNameLengthMessage);
      }

   }

   /**
    * Protected so a subclass can supply a different action button; the button returned here is
    * also the one onKeyEvent restores into buttonHolder.
    */
   protected LabeledButton createGoldButton() {
      LabeledButton button = WidgetFactory.resourceButton(this.skin, AboutLabels.createGuildLabel, ResourceType.GOLD, 2000, StandardButtonTheme.GREEN);
      button.addListener(new CreateClickListener(this));
      return button;
   }

   @Override
   public final boolean onKeyEvent(Message message) {
      // This handles only an ErrorResponse whose id matches the pending request. Anything else
      // returns false so other handlers can take it.
      if(message instanceof ErrorResponse && this.pendingRequest != null && message.getRequestId() == this.pendingRequest.getRequestId()) {
         // Clearing the flag and pendingRequest and restoring the gold button lets the player try
         // again after the error.
         com.prirevik.voxelgo.GameHolder.game.setGuildRequestPending(false);
         this.pendingRequest = null;
         this.buttonHolder.setActor(this.goldButton);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void hide() {
      super.hide();
      // Clears the game-wide pending flag whenever the screen is hidden, whether or not a reply
      // has arrived.
      com.prirevik.voxelgo.GameHolder.game.setGuildRequestPending(false);
   }

   @Override
   public final void onShowContent() {
   }
}
