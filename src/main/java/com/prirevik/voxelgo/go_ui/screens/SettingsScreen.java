/*
 * Builds the settings content: music and sound sliders, a level-gated threat-display toggle with
 * three info bullets, a two-column grid of chat-channel toggles and one toggle for each
 * notification type that has a preference. Every checkbox row comes from createToggleRow. Its
 * check button ignores touches, so the row table receives taps through GatedToggleClickListener,
 * and the resulting change event reaches a listener that writes the NotificationPref. Sliders
 * start from the saved levels and write back through their value listeners. Metric and imperial
 * buttons form a one-of-two group tied to USE_METRIC.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.NotificationConfig;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.network.messages.NotificationType;

public class SettingsScreen extends ResourceBarScreen {
   public SettingsScreen() {
      super("SettingsScreen", AboutLabels.settingsTitle);
   }

   @Override
   public final void buildContent() {
      super.buildContent();

      Table musicVolumeTable = new Table();
      musicVolumeTable.add(WidgetFactory.buttonLabelColored(AboutLabels.musicVolumeText, 20, "white"));
      musicVolumeTable.row();
      VolumeSlider slider = new VolumeSlider(this, this.skin);
      slider.setListener(new MusicVolumeListener(this));
      // The listener is set first, but setValue does not notify it, so loading the saved level
      // plays no sound and rewrites nothing.
      slider.setValue(NotificationPref.MUSIC_LEVEL.getValue());
      musicVolumeTable.add(slider);

      Table soundVolumeTable = new Table();
      soundVolumeTable.add(WidgetFactory.buttonLabelColored(AboutLabels.soundVolumeText, 20, "white"));
      soundVolumeTable.row();
      VolumeSlider slider2 = new VolumeSlider(this, this.skin);
      slider2.setListener(new SoundVolumeListener(this));
      slider2.setValue(NotificationPref.SOUND_LEVEL.getValue());
      soundVolumeTable.add(slider2);

      Table volumeSettingsTable = new Table();
      // Gap between the music and sound columns.
      volumeSettingsTable.defaults().space(UiHelper.scaleDp(30));
      volumeSettingsTable.add(musicVolumeTable);
      volumeSettingsTable.add(soundVolumeTable);

      Table notificationTypeTable = new Table();
      // uniformX, fillX and expandX give both columns equal width and let each row fill its cell.
      notificationTypeTable.defaults().spaceBottom(UiHelper.scaleDp(15)).spaceRight(UiHelper.scaleDp(20)).fillX().uniformX().expandX();

      notificationTypeTable.add(this.createNotificationRow(ChatChannel.GLOBAL));
      notificationTypeTable.add(this.createNotificationRow(ChatChannel.RECRUITING));
      notificationTypeTable.row();
      notificationTypeTable.add(this.createNotificationRow(ChatChannel.VIP));
      // An empty cell keeps VIP alone in its row, so the guild channels below stay in the
      // two-column grid.
      notificationTypeTable.add();
      notificationTypeTable.row();
      notificationTypeTable.add(this.createNotificationRow(ChatChannel.GUILD));
      notificationTypeTable.add(this.createNotificationRow(ChatChannel.GUILD_WAR));
      notificationTypeTable.row();

      notificationTypeTable.add(this.createNotificationRow(ChatChannel.GUILD_WALL));
      notificationTypeTable.add(this.createNotificationRow(ChatChannel.GUILD_LEADER));

      Table unitTypeTable = new Table();
      unitTypeTable.defaults().space(UiHelper.scaleDp(20));

      Button metricButton = this.createCheckButton();
      Button imperialButton = this.createCheckButton();

      ButtonGroup units = new ButtonGroup();
      units.add(imperialButton);
      units.add(metricButton);
      // With minimum and maximum check counts of 1, the group keeps exactly one button checked.
      // Checking metric when USE_METRIC is on unchecks imperial; otherwise imperial is the checked
      // one.
      units.setMaxCheckCount(1);
      units.setMinCheckCount(1);
      if(NotificationPref.USE_METRIC.isEnabled()) {
         metricButton.setChecked(true);
      } else {
         imperialButton.setChecked(true);
      }

      Table metricCheckbox = new Table();
      float offset = UiHelper.scaleDp(4);
      // The frame image is padded by offset on each side, with two sides negative, so it sits
      // shifted against the checkmark stacked above it.
      metricCheckbox.add(new Image(this.skin.getDrawable("base/panels/panel_checkbox"))).pad(offset, -offset, -offset, offset);

      Stack metricCheckboxStack = new Stack();
      metricCheckboxStack.add(metricCheckbox);
      metricCheckboxStack.add(metricButton);

      Table metricLabelWrapper = new Table();
      Label metricLabel = WidgetFactory.buttonLabelColored(AboutLabels.metricUnitsText, 20, "white");
      metricLabelWrapper.add(metricLabel).expandY().padTop(offset);
      // The checkbox cell is 1.5 times the label's preferred height, so a 20-unit-high label gives
      // a 30-unit box.
      metricLabelWrapper.add(metricCheckboxStack).size(metricLabel.getPrefHeight() * 1.5f).padLeft(UiHelper.scaleDp(10));
      // Makes the whole label-and-box table receive taps for the listener below.
      metricLabelWrapper.setTouchable(Touchable.enabled);

      metricLabelWrapper.addListener(new MetricOnClickListener(this, metricButton));

      Table imperialCheckbox = new Table();
      imperialCheckbox.add(new Image(this.skin.getDrawable("base/panels/panel_checkbox"))).pad(offset, -offset, -offset, offset);

      Stack imperialCheckboxStack = new Stack();
      imperialCheckboxStack.add(imperialCheckbox);
      imperialCheckboxStack.add(imperialButton);

      Table imperialLabelWrapper = new Table();
      Label imperialLabel = WidgetFactory.buttonLabelColored(AboutLabels.imperialUnitsText, 20, "white");
      imperialLabelWrapper.add(imperialLabel).expandY().padTop(offset);
      imperialLabelWrapper.add(imperialCheckboxStack).size(imperialLabel.getPrefHeight() * 1.5f).padLeft(UiHelper.scaleDp(10));
      imperialLabelWrapper.setTouchable(Touchable.enabled);

      imperialLabelWrapper.addListener(new ImperialOnClickListener(this, imperialButton));

      Table unitsWrapper = new Table();
      unitsWrapper.add(imperialLabelWrapper).pad(UiHelper.scaleDp(10));
      unitsWrapper.add(metricLabelWrapper).pad(UiHelper.scaleDp(10));

      unitTypeTable.add(unitsWrapper);

      NotificationPref aggroSetting = NotificationPref.AGGRO_UI_ENABLED;
      ThreatUnlockCheck threatUnlockCheck = new ThreatUnlockCheck(this);
      // One ThreatUnlockCheck gates both the tap and the preference write. Below the unlock level
      // a tap neither toggles nor saves, and isMet shows the level message.
      Actor threatUICheckbox = this.createToggleRow(LocalizedStrings.getPreferenceName(aggroSetting), aggroSetting.isEnabled(), new GatedSettingListener(this, threatUnlockCheck, aggroSetting), threatUnlockCheck);
      // Tags the row with the THREAT_UI_CHECKBOX name for tutorial use, and the next listener
      // reports each tap on it as a button press.
      ActorExtensions.setTutorialName(threatUICheckbox, ButtonId.THREAT_UI_CHECKBOX.name());
      threatUICheckbox.addListener(new ThreatCheckboxClickListener(this, threatUICheckbox));

      Table threatListTable = new Table();
      threatListTable.defaults().space(UiHelper.scaleDp(5));
      threatListTable.add(threatUICheckbox);
      threatListTable.row();
      threatListTable.add(this.createBulletItem(AboutLabels.threatInfoFirstText)).left();
      threatListTable.row();
      threatListTable.add(this.createBulletItem(AboutLabels.threatInfoSecondText)).left();
      threatListTable.row();
      threatListTable.add(this.createBulletItem(AboutLabels.threatInfoThirdText)).left();


      // Sections go in the order audio, threat, chat, then notifications, and each header is
      // followed by its table on a new row.
      this.contentTable.add(this.createSectionHeader(AboutLabels.audioSectionTitle)).padTop(UiHelper.scaleDp(5)).padBottom(UiHelper.scaleDp(20));
      this.contentTable.row();
      this.contentTable.add(volumeSettingsTable);
      this.contentTable.row();
      this.contentTable.add(this.createSectionHeader(AboutLabels.threatSectionTitle)).padTop(UiHelper.scaleDp(20)).padBottom(UiHelper.scaleDp(20));
      this.contentTable.row();
      this.contentTable.add(threatListTable);
      this.contentTable.row();
      this.contentTable.add(this.createSectionHeader(AboutLabels.chatSectionTitle)).padTop(UiHelper.scaleDp(20)).padBottom(UiHelper.scaleDp(20));
      this.contentTable.row();
      this.contentTable.add(notificationTypeTable);
      this.contentTable.row();
      this.contentTable.add(this.createSectionHeader(AboutLabels.notificationsSectionTitle)).padTop(UiHelper.scaleDp(20)).padBottom(UiHelper.scaleDp(20));
      this.contentTable.row();

      Table notificationList = new Table();
      notificationList.defaults().spaceLeft(UiHelper.scaleDp(40)).spaceBottom(UiHelper.scaleDp(20));

      for(NotificationType type : NotificationConfig.getTypes()) {
         // Types with no preference are skipped, so the list can hold fewer rows than
         // NotificationConfig has types.
         if(NotificationPref.fromType(type) != null) {
            NotificationPref setting = NotificationPref.fromType(type);
            // A null gate means these rows always toggle.
            notificationList.add(this.createToggleRow(NotificationConfig.getTypeName(type), setting.isEnabled(), new SettingToggleListener(this, type), null)).expandX().fillX().right();
            notificationList.row();
         }
      }

      this.contentTable.add(notificationList).padBottom(UiHelper.scaleDp(5));
   }

   @Override
   public final void onShowContent() {
   }

   private Table createBulletItem(CharSequence text) {
      Table table = new Table();

      // A 15dp bullet image, scaled to fit, sits left of the text.
      table.add(new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).size(UiHelper.scaleDp(15)).padTop(UiHelper.scaleDp(0));
      table.add(WidgetFactory.contentLabelSized(text, 14));

      return table;
   }

   private Button createCheckButton() {
      // The arguments are up, down and checked drawables. With no up drawable, an unchecked box
      // shows only the frame beneath it, while a checked or pressed one shows the checkmark.
      Button button = new Button(null, this.skin.getDrawable("common/common/icon_checkmark"), this.skin.getDrawable("common/common/icon_checkmark"));

      return button;
   }

   private Actor createNotificationRow(ChatChannel channel) {
      // The preference is read here only for the initial state, and the listener looks it up again
      // by channel on each change.
      NotificationPref setting = NotificationPref.forChannel(channel);
      return this.createToggleRow(LocalizedStrings.getChatChannelName(channel), setting.isEnabled(), new NotificationToggleListener(this, channel), null);
   }

   private Actor createToggleRow(CharSequence label, boolean isEnabled, ChangeListener listener, Condition isAvailable) {
      Button button = this.createCheckButton();
      // Disabling touch on the button sends taps to the row table, so every toggle passes through
      // the gate in GatedToggleClickListener.
      button.setTouchable(Touchable.disabled);
      button.addListener(listener);
      button.setChecked(isEnabled);

      Table checkboxTable = new Table();
      float offset = UiHelper.scaleDp(4);
      checkboxTable.add(new Image(this.skin.getDrawable("base/panels/panel_checkbox"))).pad(offset, -offset, -offset, offset);

      Stack checkboxStack = new Stack();
      checkboxStack.add(checkboxTable);
      checkboxStack.add(button);

      Label name = WidgetFactory.buttonLabelColored(label, 16, "white");
      Table table = new Table();

      // expand lets the label take the spare room, which pushes the checkbox to the row's right
      // edge.
      table.add(name).expand().padTop(offset);
      table.add(checkboxStack).size(name.getPrefHeight() * 1.5f).padLeft(UiHelper.scaleDp(10));
      table.setTouchable(Touchable.enabled);

      // A null isAvailable leaves the row ungated.
      table.addListener(new GatedToggleClickListener(this, isAvailable, button));

      return table;
   }

   private Actor createSectionHeader(CharSequence sectionName) {
      Stack container = new Stack();
      Table table = new Table();
      table.add(WidgetFactory.titleLabelSized(sectionName, 20));
      // The Stack draws later children on top, so the title is drawn over the divider line.
      container.add(WidgetFactory.dividerLine(this.skin));
      container.add(table);
      return container;
   }
}
