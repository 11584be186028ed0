/*
 * A dialog that tells the player about a VIP level. Its title is formatted with the level, and its
 * body stacks a VIP icon, the given message and a store button. The button's listener gets both
 * this window and the level, so a tap closes the dialog and opens the VIP screen for that level.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

public final class VipUpsellWindow extends ResourceDialog {

    private RequestCallback upsellInfo = null;
    private boolean dismissed = false;

    public VipUpsellWindow(int level, CharSequence upsellMessage) {
        super(AboutLabels.vipUpsellTitle.format(level));

        Image vipIcon = new Image(skin.getDrawable("common/common/icon_vip_level"), Scaling.fit);

        TextLabel message = WidgetFactory.wrappedContentLabel(upsellMessage, Align.center);
        Button visitVipStore = WidgetFactory.blueButton(this.skin, AboutLabels.visitVipStore);
        visitVipStore.addListener(new UpsellButtonListener(this, level));

        // Sizes come from the screen width: at 1000 px wide, the icon cell is 400 and the button
        // is at least 300 wide, with 10 dp of space above it.
        topContent.add(vipIcon).size(UiHelper.percentOfWidth(40));
        topContent.row();
        topContent.add(message).expandX().fillX();
        topContent.row();
        topContent.add(visitVipStore).minWidth(UiHelper.percentOfWidth(30)).expandX().padTop(UiHelper.scaleDp(10));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

}
