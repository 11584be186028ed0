package com.prirevik.common.textfield;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.DistanceFieldFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.common.ui.FontSource;

/**
 * The game's label. Besides text it can show a number, in the game's primary or secondary number
 * format, and count up or down to a new number. The counting runs on the game's tween manager,
 * through the tween accessor that the game registers for this class (tween types 1 and 2).
 */
public class TextLabel extends Label {
    /** Tween type that counts the value shown in the primary format. */
    public static final int TWEEN_PRIMARY = 1;
    /** Tween type that counts the value shown in the secondary format. */
    public static final int TWEEN_SECONDARY = 2;

    private final FontSource fonts;
    private int value;
    /** Smoothing of a distance-field font; 0 keeps the font's own. */
    private float spread;

    public TextLabel(CharSequence text, TextLabelStyle style, FontSource fonts) {
        super(text, style);
        this.fonts = fonts;
    }

    /** The number shown last. */
    public final int getValue() {
        return value;
    }

    /**
     * Shows the number in the primary format; with animate, counts to it from the number shown
     * over the given seconds.
     */
    public final void setValue(int value, boolean animate, float duration) {
        show(value, animate, duration, TWEEN_PRIMARY);
    }

    public final void setCount(int value) {
        setValue(value, false, 0);
    }

    /** As {@link #setValue}, in the secondary format. */
    public final void setMaximum(int value, boolean animate, float duration) {
        show(value, animate, duration, TWEEN_SECONDARY);
    }

    private void show(int newValue, boolean animate, float duration, int tweenType) {
        TweenManager tweens = fonts.getTweenHost();
        // A new count replaces a running one; the count's own steps (the accessor's plain sets)
        // leave it running.
        if (animate) {
            tweens.killTarget(this, tweenType);
        }
        if (animate && duration > 0 && newValue != value) {
            Tween.to(this, tweenType, duration).target(newValue).start(tweens);
            return;
        }
        value = newValue;
        setText(tweenType == TWEEN_PRIMARY ? fonts.formatPrimary(newValue) : fonts.formatSecondary(newValue));
    }

    public final void setSpread(float spread) {
        this.spread = spread;
    }

    public final BitmapFont getFont() {
        return getStyle().font;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        BitmapFont font = getStyle().font;
        if (spread > 0 && font instanceof DistanceFieldFont) {
            ((DistanceFieldFont) font).setDistanceFieldSmoothing(spread);
        }
        super.draw(batch, parentAlpha);
    }
}
