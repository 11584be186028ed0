/*
 * Abstract overlay pairing a preview panel with a toggle button and a red-dot badge near the
 * button's top-right corner. Subclasses decide through canShow when the badge appears and may
 * override isCompact and getTopOffset. act re-checks the badge once per second, and layout places
 * the button first because the badge and panel bounds are computed from it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.combat.UnlockRules;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

import java.util.concurrent.TimeUnit;

import static com.prirevik.voxelgo.go_ui.UiHelper.scaleDp;

public abstract class CampaignOverlay extends WidgetGroup {

    private WidgetGroup content;
    private Table hiddenTable;
    private WidgetGroup toggleButton;
    private long lastUpdateTime;

    public CampaignOverlay(AtlasSkin skin) {
        // childrenOnly lets the button and panel take touches while the group's own empty area
        // does not.
        setTouchable(Touchable.childrenOnly);
        this.lastUpdateTime = System.currentTimeMillis();

        // isCompact is called during construction, so an override must not depend on subclass
        // fields, which are not yet set.
        this.content = new ChatPreviewStack(skin, isCompact());
        addActor(this.content);

        Table redDot = WidgetFactory.redDotIcon(skin);
        redDot.setVisible(false);
        this.hiddenTable = new Table();
        this.hiddenTable.add(redDot);

        this.toggleButton = WidgetFactory.chatTabButton(skin, isCompact());
        this.toggleButton.addListener(new ReloadListener(this));
        addActor(this.toggleButton);
        // Added last so the badge draws above the button.
        addActor(this.hiddenTable);
    }

    protected boolean isCompact() {
        return false;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // re-evaluates the badge at most once per second
        if (System.currentTimeMillis() - this.lastUpdateTime >= TimeUnit.SECONDS.toMillis(1)) {
            this.lastUpdateTime = System.currentTimeMillis();
            PlayerData playerData = GameHolder.game.getPlayer();
            // The badge shows only when all three hold.
            boolean canShow = this.toggleButton.isVisible() && UnlockRules.isFeatureDisabled() && canShow(playerData);
            this.hiddenTable.setVisible(canShow);
        }
    }

    protected abstract boolean canShow(PlayerContext playerData);

    protected abstract void refresh();

    protected float getTopOffset() {
        return UiHelper.scaled50;
    }

    @Override
    public void layout() {
        super.layout();
        this.toggleButton.setBounds(0, getTopOffset(), UiHelper.scaled40, UiHelper.scaled37);
        this.toggleButton.layout();
        // 0.85 of the button's size puts the badge near its top-right corner; a button at (0, 50)
        // sized 40 by 37 places it at (34, 81.45).
        this.hiddenTable.setPosition(this.toggleButton.getX() + this.toggleButton.getWidth() * 0.85f, this.toggleButton.getY() + this.toggleButton.getHeight() * 0.85f);
        this.hiddenTable.layout();
        // The panel starts at the left edge, sits 2 dp inside the button's vertical span on each
        // side and is at least 70 percent of UiHelper's width.
        this.content.setBounds(
                0,
                this.toggleButton.getY() + scaleDp(2),
                Math.max(this.content.getPrefWidth(), UiHelper.percentOfWidth(70)),
                this.toggleButton.getHeight() - scaleDp(4));
        this.content.layout();
    }
}
