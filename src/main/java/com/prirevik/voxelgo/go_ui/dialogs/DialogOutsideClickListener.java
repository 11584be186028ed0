/*
 * Closes the owning ResourceDialog when a click misses it. A target inside sectionStack or
 * bottomContent never closes it, and no click closes it while allowsOutsideClose() is false. Any
 * other click closes it only if it falls outside the box worked out below.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DialogOutsideClickListener extends ClickListener {
    private ResourceDialog holder;

    DialogOutsideClickListener(ResourceDialog dialog) {
        this.holder = dialog;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
    public final void clicked(InputEvent event, float x, float y) {
        Vector2 pos = this.holder.sectionStack.localToStageCoordinates(new Vector2());
        if (!event.getTarget().isDescendantOf(this.holder.sectionStack) && !event.getTarget().isDescendantOf(this.holder.bottomContent) && this.holder.allowsOutsideClose()) {
            // Left and right edges are rootTable's origin minus and plus half its preferred width,
            // turned into stage coordinates.
            Vector2 leftPos = this.holder.localToStageCoordinates(new Vector2(this.holder.rootTable.getOriginX() - (this.holder.rootTable.getPrefWidth() / 2.0f), this.holder.rootTable.getOriginY()));
            Vector2 rightPos = this.holder.localToStageCoordinates(new Vector2(this.holder.rootTable.getOriginX() + (this.holder.rootTable.getPrefWidth() / 2.0f), this.holder.rootTable.getOriginY()));
            // The top edge stacks three heights on sectionStack's bottom: a bottom at y 200 with
            // heights 100, 300 and 50 puts it at 650.
            if (x < leftPos.x || x > rightPos.x || y < pos.y || y > pos.y + this.holder.sectionStack.getHeight() + this.holder.contentStack.getHeight() + this.holder.bodyContainer.getHeight()) {
                this.holder.close();
            }
        }
    }
}
