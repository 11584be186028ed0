/*
 * Draws one grey dot per page in a centred row and lays a white dot over the dot of the current
 * page. The white dot is a free child outside the table cells, so layout places it by hand each
 * time. onPageChanged only stores the index and invalidates, and the next layout moves the
 * overlay.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;

// Bullet point indicates what page you are on
public final class BulletIndicator extends Table implements PageListener {
    private int selectedIndex;
    private Image selectedDot;
    
    public BulletIndicator(AtlasSkin skin, int pages) {
        this.selectedIndex = 0;
        this.add().expandX();
        for (int i = 0; i < pages; i++) {
            this.add(new Image(skin.getDrawable("common/common/bullet_point"))).size(UiHelper.scaleDp(20));
        }
        this.add().expandX();
        this.selectedDot = new Image(skin.getDrawable("common/common/bullet_point_white"));
        addActor(this.selectedDot);
        this.onPageChanged(0);
    }

    @Override
    public final void layout() {
        super.layout();
        // Empty cells add no child, so children 0 to pages-1 are the grey dots; page must stay in
        // that range.
        Actor actor = (getChildren().items)[this.selectedIndex];
        this.selectedDot.setBounds(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
        this.selectedDot.layout();
    }

    @Override
    public final void onPageChanged(int page) {
        this.selectedIndex = page;
        this.invalidate();
    }
}
