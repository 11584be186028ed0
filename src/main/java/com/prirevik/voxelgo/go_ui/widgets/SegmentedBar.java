/*
 * Draws a bar as stacked layers in one WidgetGroup: an optional background, one or more
 * ClippedFillBar segments sharing one fill drawable, and an optional overlay, all given the same
 * bounds. Segments are addressed by integer id: 0 is the fill made in the constructor and each
 * addSegment returns the next id. The segments list is re-sorted on every layout, so its order
 * stops matching ids; segmentsById keeps lookup by id stable, and segments.size() only serves as
 * the id count for range checks. Fill changes go straight to a segment or through a per-segment
 * ChatValueAction kept in animations.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.go_ui.DesaturableImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A bar of stacked fill segments between an optional background and an optional overlay
 */
public final class SegmentedBar extends WidgetGroup {
    private float offsetX = 0;
    private float offsetY = 0;
    private float gapX = 0;
    private float gapY = 0;
    private boolean dimmed = false;

    private List<ClippedFillBar> segments = new ArrayList<>();
    private Map<Integer, ClippedFillBar> segmentsById = new HashMap<>();
    private Drawable fillDrawable;
    private Map<Integer, ChatValueAction> animations = new HashMap<>();
    private DesaturableImage backgroundImage;
    private DesaturableImage overlayImage;

    /**
     * @param bgSprite the background of the bar
     * @param fillSprite the sprite for the fill
     * @param overlay an overlay over the bar
     */
    public SegmentedBar(Drawable bgSprite, Drawable fillSprite, Drawable overlay, boolean dimmed) {
        this.fillDrawable = fillSprite;
        // dimmed is passed to setRightAligned on every segment, including ones added later.
        this.dimmed = dimmed;

        if (bgSprite != null) {
            this.backgroundImage = new DesaturableImage(bgSprite);
            this.addActor(this.backgroundImage);
        }

        ClippedFillBar defaultFill = new ClippedFillBar(fillSprite);
        defaultFill.setRightAligned(dimmed);
        this.addActor(defaultFill);
        this.segments.add(defaultFill);
        this.segmentsById.put(0, defaultFill);

        if (overlay != null) {
            this.overlayImage = new DesaturableImage(overlay);
            this.addActor(this.overlayImage);
        }
        // With touch disabled, touches pass through the bar to actors behind it.
        setTouchable(Touchable.disabled);
    }

    public final int addSegment(Color color) {
        ClippedFillBar newSegment = new ClippedFillBar(this.fillDrawable);
        newSegment.setColor(color);
        newSegment.setRightAligned(this.dimmed);
        this.addActor(newSegment);
        this.segments.add(newSegment);
        // The id is the list size minus one after adding, so with the default fill at 0 the first
        // added segment gets 1 and the next 2.
        this.segmentsById.put(this.segments.size() - 1, newSegment);
        return this.segments.size() - 1;
    }

    /**
     * @param value 0 - 1.0
     */
    public final void setSegmentFill(float value, int id) {
        // No range check here: an id missing from segmentsById makes get return null, and the call
        // throws NullPointerException.
        this.segmentsById.get(id).setFraction(value);
    }

    public final void setSegmentValue(int segment, float percent) {
        animateSegmentValue(segment, percent, false, 0);
    }

    public final boolean hasSegment(int segment){
        return segmentsById.containsKey(segment);
    }


    /**
     * Set a segment's fill value, optionally with an animation
     */
    public final void animateSegmentValue(int segment, float fill, boolean useAnimation, float duration) {
        // Out-of-range ids are ignored silently, unlike in setSegmentFill.
        if(segment < 0 || segment >= this.segments.size()) {
            return;
        }

        // Clamped to 0..1, so 1.3 becomes 1.0 and -0.2 becomes 0.0.
        fill = Math.min(1.0f, Math.max(0.0f, fill));

        // Any running animation for this segment is removed first so two actions never drive one
        // segment; a non-animated set therefore also cancels a pending animation.
        ChatValueAction oldAction = this.animations.get(segment);
        if(oldAction != null) {
            this.removeAction(oldAction);
            this.animations.remove(segment);
        }

        if (useAnimation) {
            // Actions.action takes a pooled instance; the animation starts from the segment's
            // current fraction and runs linearly over duration.
            ChatValueAction newAction = (ChatValueAction) Actions.action(ChatValueAction.class);
            newAction.setStartValue(this.segmentsById.get(segment).getFraction());
            newAction.setEndValue(fill);
            newAction.setDuration(duration);
            newAction.setIndex(segment);
            newAction.setInterpolation(Interpolation.linear);
            this.addAction(newAction);
            this.animations.put(segment, newAction);
        }else {
            setSegmentFill(fill, segment);
        }
        // invalidate asks for a new layout, which re-sorts the segments.
        invalidate();
    }

    /**
     * @return the fill amount of the segment
     */
    public final float getSegmentValue(int segment) {
        return this.segmentsById.get(segment).getFraction();
    }

    /**
     * Preferred, minimum and maximum width all return the current width, so the bar keeps whatever
     * width it was given; preferred height is the background's, or 0 without one.
     */
    @Override
    public final float getPrefWidth() {
        return this.getWidth();
    }

    @Override
    public final float getPrefHeight() {
        return this.backgroundImage != null ? this.backgroundImage.getPrefHeight() : 0;
    }

    @Override
    public final float getMinWidth() {
        return this.getWidth();
    }

    @Override
    public final float getMinHeight() {
        return this.getHeight();
    }

    @Override
    public final float getMaxWidth() {
        return this.getWidth();
    }

    @Override
    public final float getMaxHeight() {
        return this.getHeight();
    }

    public final void setSegmentColor(int segment, Color color) {
        if(segment < 0 || segment >= this.segments.size()) {
            return;
        }
        this.segmentsById.get(segment).setColor(color);
    }

    /**
     * Lay out all layers and put the sorted segments and the overlay on top
     */
    @Override
    public final void layout() {
        if (this.backgroundImage != null) {
            this.backgroundImage.setBounds(this.offsetX, this.offsetY, this.getWidth(), this.getHeight());
        }
        if (this.overlayImage != null) {
            this.overlayImage.setBounds(this.offsetX, this.offsetY, this.getWidth(), this.getHeight());
        }

        for (ClippedFillBar segment : this.segments) {
            segment.setBounds(this.offsetX, this.offsetY, this.getWidth(), this.getHeight());
        }

        // Sorting, then calling toFront in list order, sets the drawing order, with later entries
        // drawn above earlier ones.
        Collections.sort(this.segments, new ChatEntryComparator(this));

        for(ClippedFillBar segment : this.segments) {
            segment.toFront();
        }

        // addSegment adds actors after the overlay, so the overlay is brought forward last to stay
        // above every segment.
        if (this.overlayImage != null) {
            this.overlayImage.toFront();
        }
    }
}
