/*
 * Draws a flat translucent disc under an entity, following its ground position each tick and
 * scaling so that the disc radius matches the entity's current height. The constructor builds the
 * disc mesh once, with a radius equal to the entity's height at that moment, and tick derives a
 * uniform scale relative to that radius. dispose releases the mesh.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.EllipseShapeBuilder;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.localization.GdxPools;

public final class RangeIndicator implements SceneEntity
{
    private boolean visible;
    private Mesh mesh;
    private BaseEntity world;
    private Renderable renderable;
    private float baseRadius;
    private float yOffset;

    public RangeIndicator(BattleRenderer context, BaseEntity entity)
    {
        this.visible = true;
        this.mesh = null;
        this.yOffset = 0.0F;
        this.world = entity;
        MeshBuilder meshBuilder = new MeshBuilder();
        meshBuilder.begin(9L, 4);
        this.baseRadius = entity.getHeight();
        // A 20-segment disc centred at the origin with +Y as its normal, so it lies flat in the XZ
        // plane.
        EllipseShapeBuilder.build(meshBuilder, this.baseRadius, 20, new Vector3(0.0F, 0.0F, 0.0F), Vector3.Y);
        this.mesh = meshBuilder.end();
        this.renderable = new Renderable();
        this.renderable.meshPart.mesh = this.mesh;
        this.renderable.meshPart.primitiveType = 4;
        this.renderable.meshPart.offset = 0;
        this.renderable.meshPart.size = this.mesh.getNumIndices();
        Color fillColor = Color.valueOf("#1974c4");
        fillColor.a = 0.5F;
        this.renderable.material = new Material(ColorAttribute.createDiffuse(fillColor), new BlendingAttribute(770, 771));
        // Random height in [0.1, about 0.433), fixed per indicator; setTransform always uses it as
        // y, so discs of different entities usually sit at different heights.
        this.yOffset = (float) (0.10000000149011612 + Math.random() / 3.0);
        setTransform(entity.getPosition(), entity.getScale());
    }
    
    private void setTransform(Vector3 position, Vector3 scale)
     {
        // Translation takes x and z from position but y from yOffset, with an identity rotation.
        this.renderable.worldTransform.set(position.x, this.yOffset, position.z, 0.0F, 0.0F, 0.0F, 1.0F, scale.x, scale.y, scale.z);
    }

	@Override
	public final void tick(float globalTime, float localTime)
    {
        // Scale is relative to the build radius: an indicator built at height 2 for an entity now
        // 3 tall gets scale 1.5 and a disc radius of 3.
        Vector3 scaleCopy = GdxPools.obtainVector3().set(1.0F, 1.0F, 1.0F).scl(this.world.getHeight() / this.baseRadius);
        // Only the x and z of the collision center are used; both vectors come from GdxPools and
        // are freed below.
        Vector3 locationAtGroundLevel = DisplayDataUtil.calculateCollisionCenter(this.world, GdxPools.obtainVector3());
        setTransform(locationAtGroundLevel, scaleCopy);
        GdxPools.freeVector3(scaleCopy);
        GdxPools.freeVector3(locationAtGroundLevel);
    }

	@Override
	public final boolean isVisible()
    {
        return this.visible;
    }

    @Override
    public final void render(GameRenderContext context)
    {
        // Draws without checking the visible flag itself.
        PerfStats.beginSection();
        this.renderable.environment = context.environment;
        context.modelBatch.render(this.renderable);
        PerfStats.getTime();
    }

    @Override
    public final boolean isAnimated()
    {
        return false;
    }
    
    @Override
    public final void dispose(VGoAssetManager rm)
    {
        this.renderable.meshPart.mesh.dispose();
    }
}
