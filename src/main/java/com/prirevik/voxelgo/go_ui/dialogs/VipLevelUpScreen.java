/*
 * Builds the full screen shown when the player reaches a new VIP level. buildContent reads the
 * level from the player, animates a VIP icon over two effects and lists that level's perks in up
 * to three panel sections, skipping empty groups. show plays the level-up sound. hide persists a
 * one-time flag and, on the first hide only, opens an account prompt whose confirm leads to
 * account management. showWhenReady posts a runnable that shows the screen once the screen manager
 * is not busy.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.Tween;
import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.combat.StringListBundle;
import com.prirevik.voxelgo.go_ui.RichTextTable;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.shake.EffectAtlas;

import java.util.List;

public final class VipLevelUpScreen extends ResourceBarScreen {

    public VipLevelUpScreen() {
        super("VIPLevelUpScreen", AboutLabels.vipLevelUpTitle);
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        final int vipLevel = GameHolder.game.getPlayer().getPriority();
        TextLabel levelUpText = WidgetFactory.wrappedHeadingLabelSized(AboutLabels.vipLevelReached.format(vipLevel), 22, Align.center);

        Image vipIcon = new Image(this.skin.getDrawable("common/common/icon_vip_level"), Scaling.fit);

        final StringListBundle vipperks = GameHelper.buildVipPerks(vipLevel);

        // Side length of the square effect cell, 40 percent of screen width. At 1000 px this is
        // 400, which gives an origin of (200, 200) and a bottom pad of 120 for the hit effect.
        final float size = UiHelper.percentOfWidth(40);
        Stack effectStack = new Stack();

        final Table container = new Table();
        // Transform is enabled so that scale or rotation set on the table applies when it draws.
        // The origin below puts the pivot at the centre of the size-by-size cell.
        container.setTransform(true);
        container.add(vipIcon).expand().fill();

        container.setOrigin(size / 2.0f, size / 2.0f);
        // Stack children draw in insertion order: the starburst at the back, then the hit effect's
        // table, then the icon table on top.
        EffectContainer effect1 = new EffectContainer(EffectAtlas.vip_up_starbust);
        effect1.showScaled(0.7f);
        effectStack.add(effect1);

        final EffectContainer effect2 = new EffectContainer(EffectAtlas.vip_up_hit);
        final Table fxTableBend = new Table();
        fxTableBend.add(effect2).expand().padBottom(0.3f*size);
        effectStack.add(fxTableBend);
        effect2.hide();

        effectStack.add(container);
        // animate the icon, then reveal the hit effect
        Tween cstart = Tween.to(container, 2, 0.2f).target(1.7f);
        GameHolder.game.getTweenManager().add(cstart);
        // Both tweens start at once. The first moves value type 2 of the container to 1.7 over 0.2
        // s. This one waits 0.4 s and then brings it back to 1 by 0.55 s, so the value holds at
        // 1.7 from 0.2 s to 0.4 s.
        Tween cend = (Tween) Tween.to(container, 2, 0.15f).target(1f).delay(0.4f);
        GameHolder.game.getTweenManager().add(cend);
        // Fires at 0.4 s, the moment the return tween starts, and shows the hit effect that was
        // hidden above.
        Tween eend = (Tween) Tween.call(new LevelUpStepListener(this, effect2)).delay(0.4f);
        GameHolder.game.getTweenManager().add(eend);

        contentTable.setBackground(skin.getDrawable("base/panels/background"));
        contentTable.top();
        contentTable.pad(UiHelper.scaleDp(10));
        contentTable.add(levelUpText).expandX().fillX();
        contentTable.row();
        contentTable.add(effectStack).size(size);
        contentTable.row();
        // The defaults are set after the heading and effect rows have been added, so this bottom
        // padding reaches only the perk sections added later.
        contentTable.defaults().padBottom(UiHelper.scaleDp(10));
        // A perk group adds a section only when it is not empty. Items and labels use plain bullet
        // rows; keys use rich text with a diamond icon.
        if (!vipperks.items.isEmpty()) {
            contentTable.add(buildBulletSection(AboutLabels.vipPerkItemsHeader, vipperks.items)).expandX().fillX();
            contentTable.row();
        }
        if (!vipperks.labels.isEmpty()) {
            contentTable.add(buildBulletSection(AboutLabels.vipPerkLabelsHeader, vipperks.labels)).expandX().fillX();
            contentTable.row();
        }
        if (!vipperks.keys.isEmpty()) {
            contentTable.add(buildDiamondSection(AboutLabels.vipPerkKeysHeader, vipperks.keys)).expandX().fillX();
            contentTable.row();
        }
        // Moves the effect stack to the end of contentTable's children so it draws over the perk
        // sections that were added after it.
        effectStack.toFront();
    }

    @Override
    protected final boolean hasCornerButton() {
        return false;
    }

    @Override
    public final boolean isIdle() {
        return false;
    }

    /**
     * Builds a panel whose header spans both columns, followed by one row per line: a 15 dp bullet
     * image in the first column and a wrapped label filling the second. An empty list gives a
     * panel with only the header.
     */
    private Stack buildBulletSection(CharSequence title, List<String> lines) {
        final Stack stack = WidgetFactory.panelBackground(this.skin);
        final TextLabel header = WidgetFactory.wrappedHeadingLabel(title, 8);
        final Table table = new Table();
        table.pad(UiHelper.scaleDp(10));
        table.add(header).expandX().fillX().colspan(2).padBottom(UiHelper.scaleDp(5));
        table.row();
        for (String line : lines) {
            Image icon = new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit);
            TextLabel value = WidgetFactory.wrappedContentLabel(line, 8);
            table.add(icon).size(UiHelper.scaleDp(15));
            table.add(value).expandX().fillX();
            table.row();
        }
        stack.add(table);
        return stack;
    }

    private Stack buildDiamondSection(CharSequence title, List<String> lines) {
        final Stack stack = WidgetFactory.panelBackground(this.skin);
        final TextLabel header = WidgetFactory.wrappedHeadingLabel(title, 8);
        final Table table = new Table();
        table.pad(UiHelper.scaleDp(10));
        table.add(header).expandX().fillX().colspan(2).padBottom(UiHelper.scaleDp(5));
        table.row();
        // The wrap width for each rich text line is the full screen width less 55 dp.
        float tableWidth = UiHelper.percentOfWidth(100) - UiHelper.scaleDp(55);
        for (String line : lines) {
            Image icon = new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit);
            final RichTextTable contentText = new RichTextTable("", WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 14, "white", false), tableWidth);
            // Each line gets its own one-element array holding the diamond resource drawable,
            // which setContent receives along with the line's markup.
            Drawable[] icons = { skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)) };
            contentText.setContent(line, icons);
            table.add(icon).size(UiHelper.scaleDp(15));
            table.add(contentText).expandX().fillX();
            table.row();
        }
        stack.add(table);
        return stack;
    }

    @Override
    public final void onShowContent() {

    }

    @Override
    public final void show() {
        GameHolder.game.getSoundManager().play(SoundId.vip_level_up);
        super.show();
    }

    @Override
    public final void hide() {
        super.hide();
        // The flag is written and flushed before the dialog is built. So the prompt appears only
        // on the first hide, and it does not return on later runs once the flush has completed.
        final Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
        if (!prefs.getBoolean("visitedAccountFlow", false)) {
            prefs.putBoolean("visitedAccountFlow", true);
            prefs.flush();
            OneButtonDialog accoutTutorial = new OneButtonDialog("", true);
            accoutTutorial.setTitle(AboutLabels.accountPromptTitle);
            accoutTutorial.setButtonText(AboutLabels.accountPromptTitle);
            accoutTutorial.setText(AboutLabels.accountPromptText);
            // Only a confirm choice leads anywhere: it opens ManageAccountsScreen.
            accoutTutorial.setListener(new LevelUpDecisionListener(this));
            accoutTutorial.resetAll();
        }
    }

    /**
     * Shows this screen once the screen manager is no longer busy.
     */
    public final void showWhenReady() {
        // postRunnable hands ShowScreenRunnable to the render thread, and that runnable retries
        // every second while the screen manager is busy.
        Gdx.app.postRunnable(new ShowScreenRunnable(this));
    }
}
