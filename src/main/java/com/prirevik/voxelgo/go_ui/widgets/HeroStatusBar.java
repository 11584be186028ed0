/*
 * Draws a hero's health bar, and in two-bar mode a threat bar, over a background image. singleBar
 * picks the background drawable, keeps the threat bar off the widget and selects a different
 * health-bar geometry. layout sizes the background first, then places each bar as fractions of the
 * drawn image area. The setters divide the value by its maximum and either jump there or animate.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;

public final class HeroStatusBar extends WidgetGroup {

    private ProgressBar threatBar;
    private ProgressBar healthBar;
    private Image background;
    private boolean singleBar;

    public HeroStatusBar(final AtlasSkin s, final boolean singleBar) {
        this.singleBar = singleBar;
        this.background = new Image(s.getDrawable(singleBar ? "base/hero_portrait/hero_status_bar_single" : "base/hero_portrait/hero_status_bar"));
        this.addActor(this.background);
        this.threatBar = new ProgressBar(null, s.getDrawable("base/hero_portrait/progress_threat"));
        // In single mode the threat bar is still created and laid out but never added, so
        // setThreatProgress updates a bar that is not drawn.
        if (!singleBar) {
            this.addActor(this.threatBar);
        }
        this.healthBar = new ProgressBar(null, s.getDrawable("base/hero_portrait/progress_health"));
        this.healthBar.setInsets(UiHelper.scaleDp(-1.0f), 0.0f);
        this.addActor(this.healthBar);
    }

    @Override
    public final void layout() {
        super.layout();
        if (!this.singleBar) {
            this.background.setBounds(0.0f, 0.0f, this.getWidth(), this.getHeight());
        } else {
            // The single-bar background uses only 90% of the widget width.
            this.background.setBounds(0.0f, 0.0f, this.getWidth() * 0.9f, this.getHeight());
        }
        // Image computes its image offsets and drawn size in layout, so this must run before they
        // are read below, or the bars would use stale values.
        this.background.layout();
        final float w = this.background.getImageWidth();
        final float h = this.background.getImageHeight();
        final float imX = this.background.getImageX();
        final float imY = this.background.getImageY();
        if (!this.singleBar) {
            // Bars are placed in the drawn image area. For example, with a 200x40 image at (0, 0),
            // the two-bar health bar sits at (23, 24) sized 156x10, and the threat bar sits at
            // (23, 12.8) with the same size.
            this.healthBar.setBounds(imX + w * 0.115f, imY + h * 0.6f, w * 0.78f, h * 0.25f);
        } else {
            this.healthBar.setBounds(imX + w * 0.075f, imY + h * 0.24f, w * 0.85f, h * 0.55f);
        }
        this.healthBar.layout();
        this.threatBar.setBounds(imX + w * 0.115f, imY + h * 0.32f, w * 0.78f, h * 0.25f);
        this.threatBar.layout();
    }

    public final void setThreatProgress(final float progress, final float max, final boolean animate) {
        animateBar(this.threatBar, progress, max, animate);
    }

    public final void setHealthProgress(final float progress, final float max, final boolean animate) {
        animateBar(this.healthBar, progress, max, animate);
    }

    public final float getHealthProgress() {
        return this.healthBar.getProgress();
    }

    /**
     * The value is progress / max, so max must be non-zero. Float division by zero gives Infinity
     * or NaN instead of throwing.
     */
    private static void animateBar(final ProgressBar bar, final float progress, final float max, final boolean animate) {
        if (animate) {
            // The third argument is the size of the jump, capped at 0.25. Going from 0.8 to 0.5
            // passes 0.25 (0.3 capped); going from 0.8 to 0.7 passes 0.1.
            bar.setProgress(progress / max, animate, Math.min(Math.abs(progress / max - bar.getProgress()), 0.25f));
        } else {
            bar.setProgressInstant(progress / max);
        }
    }

}
