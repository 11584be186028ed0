/*
 * Draws a unit's ground shadow as a semi-transparent textured quad lying flat just above the
 * floor. Every instance shares one static mesh, and each shadow's size and placement come from the
 * world transform that updateTransform builds from the unit's position and scale plus the shadow
 * data's offsets and scales. tick does nothing here, so the transform changes only through
 * updateTransform. fadeOut, at most once per shadow, queues a delayed tween that drives the shadow
 * colour's alpha toward 0.
 */
package com.prirevik.voxelgo.effects;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.data.display.ShadowData;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * Renderable used to draw unit shadows
 */
public class ShadowRenderable extends MeshRenderable {

    /** Shared mesh for general shadows. Scaling occurs via the world transform */
    private final static Mesh shadowMesh;
    
    static {
        // flat quad on the ground plane
        float initialSize = 25;
        MeshBuilder builder = new MeshBuilder();
        builder.begin(Usage.Position | Usage.Normal | Usage.TextureCoordinates, GL20.GL_TRIANGLES);
        // A 50 by 50 quad in the XZ plane at y = 0, with its corners at plus or minus 25 and its
        // normal pointing up the Y axis.
        builder.rect(-initialSize, 0f, -initialSize, -initialSize, 0f, initialSize, initialSize, 0f, initialSize, initialSize, 0f, -initialSize, 0, 1f, 0f);
        shadowMesh = builder.end();
    }
    
    /**
     * Alpha 0.4 matches the opacity of the material's blending, and fadeOut's tween animates it
     * from there.
     */
    protected Color shadowColor = new Color(1, 1, 1, 0.4f);
    /**
     * Passed to fadeOut's tween as its duration.
     */
    private float intensity = 1f;
    
    protected boolean fadeStarted = false;
    protected BaseEntity unit;
    private ShadowData shadowData;
    
    private BattleRenderer effects;

    public ShadowRenderable(BattleRenderer effects, BaseEntity unit, ShadowData shadowData, Texture texture, String atlasName) {
        super(shadowMesh, GL20.GL_TRIANGLES, false, createShadowMaterial(atlasName, texture), null);
        this.effects = effects;
        this.unit = unit;
        this.shadowData = shadowData;
        
        // Places the shadow under the unit at creation time.
        updateTransform(unit.getPosition(), unit.getScale());
        
        renderable.userData = new IndexedSlot(IndexedSlot.NO_INDEX, "Shadow");
    }
    
    private static Material createShadowMaterial(String atlasName, Texture texture) {
        Material material = GameHolder.newAtlasMaterial(atlasName, TextureAttribute.createDiffuse(texture));
        // Opacity 0.4 makes the shadow partly transparent, and with depth testing off it draws
        // over the ground instead of being hidden by it.
        final Attribute blending = new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 0.4f);
        final Attribute depth = new DepthTestAttribute(false);
        material.set(blending);
        material.set(depth);
        
        return material;
    }
    
    protected final void updateTransform(Vector3 position, Vector3 scale) {
        // Arguments are translation, an identity rotation quaternion (0, 0, 0, 1) and scale. For
        // example, a unit at x = 10 with xOffset 2 gives x = 12, and y is fixed at 0.2. With unit
        // scale 2 and scaleX 1.5 the quad becomes 50 × 3 = 150 wide along X.
        renderable.worldTransform.set(
                position.x + shadowData.xOffset, 
                0.2f, 
                position.z + shadowData.zOffset, 
                0.0f, 0.0f, 
                0.0f, 1.0f,
                scale.x * shadowData.scaleX, scale.y, scale.z * shadowData.scaleZ);
    }

    @Override
    public void tick(float ticks, float timeDelta) {
    }

    @Override
    public final void render(GameRenderContext context) {
    	PerfStats.beginSection();
        super.render(context);
    	PerfStats.getTime();
    }
    
    @Override
    public final boolean isAnimated() {
    	// Reports true while the unit's first CastingFreeze buff says it is castable, and false
    	// when the unit has none.
    	CastingFreeze castingFreeze = unit.getFirstBuffOfType(CastingFreeze.class);
    	return castingFreeze == null ? false : castingFreeze.isCastable();
    }
    
    public final void fadeOut(float delay) {
        // The guard means repeated calls never queue a second fade.
        if (fadeStarted) {
            return;
        }
        fadeStarted = true;
        // The blending opacity is set to the colour's current alpha at the moment the fade starts.
        renderable.material.set(new BlendingAttribute(shadowColor.a));
        
        Timeline seq = Timeline.createSequence().pushPause(delay)
                .push(Tween.to(shadowColor, 1, intensity).target(0f));
        
        // The sequence waits for delay, then tweens toward 0 over intensity. It runs only because
        // it is added to the renderer's tween collection.
        effects.getEffectTweens().add(seq);
    }
}
