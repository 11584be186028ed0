/*
 * Result dialog for a win: it keeps the base layout, swaps the header for a victory image and
 * places a star-burst effect behind the sections.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.shake.EffectAtlas;

public final class WarVictoryPanel extends WarResultPanel {
    public WarVictoryPanel(com.prirevik.voxelgo.network.messages.WarResult result) {
        super(result);
        EffectContainer ringActor = new EffectContainer(EffectAtlas.Victory_StarBurst);
        com.badlogic.gdx.scenes.scene2d.ui.Table ringContainer = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        ringContainer.setFillParent(true);
        ringContainer.add(ringActor).expand().top();
        // Inserted at index 0 so the stack draws it first, behind every other layer; it fills the
        // stack and is pinned to its top.
        this.sectionStack.addActorAt(0, ringContainer);
    }

    @Override
    protected final com.badlogic.gdx.scenes.scene2d.ui.Image createHeader(AtlasSkin skin) {
        return new com.badlogic.gdx.scenes.scene2d.ui.Image(skin.getDrawable("base/retheme/main_header_victory"));
    }
}
