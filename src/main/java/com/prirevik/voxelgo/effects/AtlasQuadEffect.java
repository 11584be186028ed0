/*
 * Builds one textured quad from an atlas region and shows it as a timed, fading effect attached to
 * an entity. The constructor resolves the region, builds a one-part model with alpha blending and
 * no depth test, and stores the transform source and lifetime. Each tick counts the lifetime down,
 * starts a fade when it runs out, lowers the blend opacity while fading, and copies the
 * Transformable's matrix into the instance. Both rendering and ticking pause while isAnimated()
 * reports true, and dispose releases the model built here.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.game.data.display.AtlasRegionDisplayData;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;

public class AtlasQuadEffect extends AbstractRenderComponent {

    protected AtlasRegionDisplayData regionData;

    protected ModelInstance instance;
    protected Material material;

    protected float lifetime;
    /**
     * Opacity during a fade: set to 1 by startFade and lowered toward 0 by fade.
     */
    private float fadeAmount;

    protected Transformable transform;

    /**
     * True from startFade until fade brings the opacity to 0; while set, setEnabled cannot switch
     * the effect off.
     */
    protected boolean fading = false;

    private boolean mirrored = false;

    public AtlasQuadEffect(BattleRenderer renderer, BaseEntity attachedTo, Transformable transformable, AtlasRegionDisplayData regionData, float lifetime) {
        super(renderer, attachedTo);

        // Units whose speed is 90 or more get a mirrored quad, which reverses the triangle winding
        // further down.
        if (attachedTo instanceof CombatUnit && ((CombatUnit) attachedTo).getSpeed() >= 90) {
            mirrored = true;
        }

        this.regionData = regionData;

        TextureAtlas atlas = this.renderer.getOrPlaceholder(this.regionData.getAtlasPath(), TextureAtlas.class);
        TextureAtlas.AtlasRegion frame = atlas.findRegion(this.regionData.getRegionName());

        ModelBuilder builder = new ModelBuilder();
        builder.begin();
        final BlendingAttribute blending = new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1);
        final DepthTestAttribute depth = new DepthTestAttribute(false);
        material = GameHolder.newBlendedAtlasMaterial(this.regionData.getAtlasPath(), EnvTextureAttribute.createDiffuseAttribute(frame), blending, depth);
        MeshPartBuilder meshBuilder = builder.part("rect", GL20.GL_TRIANGLES, Usage.Position | Usage.TextureCoordinates, material);

        AtlasRegionDisplayData atlasRegionData = this.regionData;

        MeshPartBuilder.VertexInfo vertex = new MeshPartBuilder.VertexInfo();
        vertex.hasPosition = true;
        vertex.hasNormal = true;
        vertex.normal.set(0, 0, 1);
        vertex.hasUV = true;
        Vector2 tempPos = GdxPools.obtainVector2();
        float halfWidth = atlasRegionData.getWidth() / 2;
        float halfHeight = atlasRegionData.getHeight() / 2;

        // Used for tiling textures
        float tileHack;
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            tileHack = 1;
        } else {
            tileHack = 2;
        }

        // Corners go in as indices 0 to 3: left-bottom, left-top, right-top, right-bottom, centred
        // on the origin and shifted sideways by xOffset. U runs from 1 on the left to 0 on the
        // right, and V runs from 0 at the top to tileHack at the bottom.
        vertex.setPos(-halfWidth + atlasRegionData.getxOffset(), -halfHeight, 0);
        vertex.setUV(1, 1 * tileHack);
        meshBuilder.vertex(vertex);

        vertex.setPos(-halfWidth + atlasRegionData.getxOffset(), halfHeight, 0);
        vertex.setUV(1, 0);
        meshBuilder.vertex(vertex);

        vertex.setPos(halfWidth + atlasRegionData.getxOffset(), halfHeight, 0);
        vertex.setUV(0, 0);
        meshBuilder.vertex(vertex);

        vertex.setPos(halfWidth + atlasRegionData.getxOffset(), -halfHeight, 0);
        vertex.setUV(0, tileHack * 1);
        meshBuilder.vertex(vertex);

        // Handle mirrored units
        if (!mirrored) {
            // Reversing the index order flips the winding, and with it which side of the quad
            // counts as the front.
            meshBuilder.triangle((short) 0, (short) 1, (short) 2);
            meshBuilder.triangle((short) 2, (short) 3, (short) 0);
        } else {
            meshBuilder.triangle((short) 2, (short) 1, (short) 0);
            meshBuilder.triangle((short) 0, (short) 3, (short) 2);
        }

        GdxPools.freeVector2(tempPos);

        Model model = builder.end();

        ModelInstance instance = new ModelInstance(model);

        // ModelInstance keeps its own copies of the model's materials, so the field is repointed
        // at the copy that is actually rendered.
        material = instance.materials.get(0);

        instance.userData = new IndexedSlot(0, "QuadRenderable");
        this.instance = instance;

        this.transform = transformable;
        this.lifetime = lifetime;
    }

    @Override
    public final void setEnabled(boolean print) {
        if (!fading) {
            this.enabled = false;
        }
    }

    @Override
    public void render(GameRenderContext context) {
        if (!isAnimated()) {
            context.modelBatch.render(instance, context.environment);
        }
    }

    @Override
    public void tick(float ticks, float timeDelta) {
        if (!enabled || isAnimated()) {
            return;
        }

        // A lifetime of -1 means no countdown. Once the countdown reaches zero it is set to -1, so
        // the fade starts only once. For example, a lifetime of 0.5 with 0.2 s frames becomes -0.1
        // on the third tick and starts the fade.
        if (lifetime != -1) {
            lifetime -= timeDelta;
            if (lifetime <= 0f && !fading) {
                lifetime = -1;
                startFade();
            }
        }

        fade(timeDelta);
        // The pooled matrix is filled by the Transformable, copied into the instance, and then
        // returned to the pool.
        Matrix4 transformationMatrix = GdxPools.obtainMatrix4();
        transform.applyTransform(transformationMatrix);
        instance.transform.set(transformationMatrix);
        GdxPools.freeMatrix4(transformationMatrix);
    }

    /**
     * Re-enabling here means tick keeps running fade even when the effect had been switched off.
     */
    protected final void startFade() {
        fadeAmount = 1;
        fading = true;
        enabled = true;
    }

    protected final void fade(float timeDelta) {
        if (!fading) {
            return;
        }

        // Opacity falls linearly over 0.13 s. At 60 FPS each tick removes about 0.128, so it
        // reaches 0 on the eighth tick, and that tick disables the effect.
        fadeAmount -= timeDelta / 0.13f;
        if (fadeAmount <= 0) {
            fadeAmount = 0;
            enabled = false;
            fading = false;
        }
        // A new blending attribute with the current opacity replaces the previous one on the
        // rendered material each tick.
        instance.materials.get(0).set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, fadeAmount));
    }

    @Override
    public final void dispose(VGoAssetManager assets) {
        // The model is built by this object, so it is disposed here together with the instance.
        // Nulling the field makes a repeated dispose skip this step.
        if (instance != null) {
            instance.model.dispose();
            instance = null;
        }

        if (regionData != null) {
            regionData = null;
        }

        super.dispose(assets);
    }
}
