/*
 * Builds a post-battle dialog with a heading, a message and two tip panels drawn at random from
 * five, each panel an icon beside a title and wrapped text. Showing it plays the defeat sound
 * before the base show. Its info listener opens PostBattleDetailsScreen for the stored battle
 * stats source. setCloseCallback and setListener both forward to withCallback, so either one sets
 * the close action.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.Callback;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.BattleStatsSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PostGameTipsDialog extends ResourceDialog {
   /**
    * Kept so that TipsOpenScreenListener can pass it to the details screen.
    */
   BattleStatsSource screen;

   public PostGameTipsDialog(BattleStatsSource screen) {
      super(AboutLabels.postGameTipsTitle);
      this.screen = screen;
      TextLabel headerLabel = WidgetFactory.wrappedHeadingLabelSized(AboutLabels.postGameTipsHeader, 22, 1);
      TextLabel bodyLabel = WidgetFactory.wrappedContentLabel(AboutLabels.postGameTipsMessage, 1);
      // The five tip panels are built in a fixed order; the draws below remove from this list, so
      // no tip appears twice.
      List<Stack> tips = new ArrayList();
      tips.add(this.createTip(new Image(this.skin.getDrawable("base/postgame_tips/item_manablade")), AboutLabels.manabladeTipTitle, AboutLabels.manabladeTipText));
      tips.add(this.createTip(new Image(this.skin.getDrawable("base/postgame_tips/tip_evolve_heroes")), AboutLabels.evolveHeroesTipTitle, AboutLabels.evolveHeroesTipText));
      tips.add(this.createTip(new Image(this.skin.getDrawable("base/postgame_tips/tip_upgrade_skills")), AboutLabels.upgradeSkillsTipTitle, AboutLabels.upgradeSkillsTipText));
      tips.add(this.createTip(new Image(this.skin.getDrawable("base/postgame_tips/tip_level_up_heroes")), AboutLabels.levelUpHeroesTipTitle, AboutLabels.levelUpHeroesTipText));
      tips.add(this.createTip(new Image(this.skin.getDrawable("base/postgame_tips/aspect_fury")), AboutLabels.furyAspectTipTitle, AboutLabels.furyAspectTipText));
      // An unseeded Random, so the chosen pair can differ between openings.
      Random rand = new Random();
      // A minimum of 80% of screen width for the header sets the width of the content column.
      this.topContent.add(headerLabel).expandX().fillX().minWidth(UiHelper.percentOfWidth(80)).padLeft(UiHelper.scaleDp(10)).padRight(UiHelper.scaleDp(10));
      this.topContent.row();
      this.topContent.add(bodyLabel).expandX().fillX().pad(UiHelper.scaleDp(10));
      this.topContent.row();

      // Show two different tips picked at random
      for(int i = 0; i < 2; ++i) {
         // remove both returns the chosen panel and shrinks the list: the first draw picks an
         // index from 0 to 4, and the second from 0 to 3 among the remaining four. The loop needs
         // at least two tips in the list.
         Stack curStack = (Stack)tips.remove(rand.nextInt(tips.size()));
         this.topContent.add(curStack).expandX().fillX().padLeft(UiHelper.scaleDp(10)).padRight(UiHelper.scaleDp(10)).padBottom(UiHelper.scaleDp(10));
         this.topContent.row();
      }

   }

   private Stack createTip(Actor actor, CharSequence header, CharSequence body) {
      Stack result = WidgetFactory.panelBackground(this.skin);
      Table contents = new Table();
      contents.pad(UiHelper.scaleDp(5));
      TextLabel headerLabel = WidgetFactory.buttonLabel(header);
      TextLabel bodyLabel = WidgetFactory.wrappedContentLabel(body, 8);
      Table textContainer = new Table();
      textContainer.add(headerLabel).expandX().left();
      textContainer.row();
      textContainer.add(bodyLabel).expandX().fillX();
      // The icon is a square 17% of screen width, and the text column expands to fill the rest of
      // the row.
      contents.add(actor).size(UiHelper.percentOfWidth(17));
      contents.add(textContainer).expand().fill().padLeft(UiHelper.scaleDp(10));
      result.add(contents);
      return result;
   }

   @Override
   public final ModalWindow show() {
      // The sound plays on every call, before the base class shows the window.
      GameHolder.game.getSoundManager().play(SoundId.ui_defeated);
      return super.show();
   }

   @Override
	protected final ClickTapListener getInfoListener() {
		// Each call returns a new listener tied to this dialog.
		return new TipsOpenScreenListener(this);
	}

   /**
    * Runs the callback when the dialog closes (withCallback).
    */
   public final ModalWindow setCloseCallback(Callback onClose) {
      // Returns the ModalWindow from withCallback rather than this dialog's own type.
      return this.withCallback(onClose);
   }

   /**
    * Runs the callback when the dialog closes (withCallback).
    */
   public final ModalWindow setListener(Callback onClose) {
      return this.withCallback(onClose);
   }
}
