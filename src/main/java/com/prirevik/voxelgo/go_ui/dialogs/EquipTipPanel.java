package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

/**
 * Shown instead of promoting when the hero lacks gear and cannot auto-promote: how a hero is
 * promoted.
 */
public class EquipTipPanel extends ResourceDialog {
   public EquipTipPanel() {
      super(AboutLabels.PROMOTE);
      Label tip = WidgetFactory.wrappedContentLabelSized(AboutLabels.PROMOTE_INFO, 16, 1);
      this.topContent.add(tip).width(UiHelper.percentOfWidth(70.0F)).pad(UiHelper.scaleDp(10.0F));
   }
}
