/*
 * Simulates and draws up to 250 small box fragments thrown out when a block is hit, all batched
 * into one mesh. spawn takes particles from a static pool shared by every instance and launches
 * them in a cone around the hit direction. update ages, moves, bounces and fades them, and
 * rewrites each live particle's box into consecutive slots of the mesh. render submits one
 * renderable whose index count covers only those slots. buildMesh must run before update, since
 * update reads the mesh, and clear or dispose hand particles back to the pool.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BoxShapeBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.game.data.display.BlockHitData;
import com.prirevik.voxelgo.localization.GdxPools;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public final class BlockShatterEffect
{
    /**
     * Reused by every instance in buildMesh.
     */
    private static final MeshBuilder sharedBuilder = new MeshBuilder();
    /**
     * Shared by all instances; particles spawned by any effect return here when they expire, or on
     * clear or dispose.
     */
    private static final Pool<BlockParticle> particlePool = new BlockParticlePool(250);
    /**
     * Unit box template captured once in the static block; scratchVertices is the per-particle
     * working copy, and being static it is shared by all instances.
     */
    private static final float[] baseVertices;
    private static final short[] baseIndices;
    private static final float[] scratchVertices;
    private Mesh mesh;
    /**
     * Seconds of remaining lifetime at which fading begins; from then on alpha is lifetime /
     * fadeStart.
     */
    private float fadeStart;
    /**
     * Downward acceleration in world units per second squared, subtracted from velocity.y each
     * update.
     */
    private float gravity;
    /**
     * Factor applied to vertical speed and spin at each ground contact.
     */
    private float bounciness;
    /**
     * Spin rate each new particle gets, in degrees per second, because Quaternion.setFromAxis
     * takes degrees.
     */
    private float angularSpeed;
    /**
     * Created unordered, so removeIndex moves the last particle into the freed slot instead of
     * shifting the rest.
     */
    private Array<BlockParticle> particles;
    private final Renderable renderable;
    private final Material material;

    static
    {
        // Builds one unit box and copies its vertices and indices out; buildMesh replicates this
        // template 250 times, and update re-transforms a copy of it for each particle.
        MeshBuilder builder = new MeshBuilder();
        builder.begin(13L, 4);
        BoxShapeBuilder.build(builder, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        
        // Array length is floats per vertex times vertex count.
        baseVertices = new float[builder.getFloatsPerVertex() * builder.getNumVertices()];
        baseIndices = new short[builder.getNumIndices()];
        builder.getVertices(baseVertices, 0);
        builder.getIndices(baseIndices, 0);
        builder.clear();
        scratchVertices = new float[baseVertices.length];
    }

    public BlockShatterEffect()
    {
        this.fadeStart = 1.0F;
        this.gravity = 1470.0F;
        this.bounciness = 0.5F;
        this.angularSpeed = 720.0F;
        this.particles = new Array(false, 250);
        this.renderable = new Renderable();
        this.material = new Material(ColorAttribute.createAmbient(1.0F, 1.0F, 1.0F, 1.0F), new BlendingAttribute(770, 771, 1.0F));
        this.renderable.userData = new IndexedSlot(0, "Blocks");
    }

    /**
     * Spawns chunksPer25SqrWorldUnits particles, using the value as a plain count clamped so the
     * live total never passes 250: with 240 live and a request of 20, only 10 are added.
     */
    public final void spawn(BlockHitData bhi, Vector3 startingPoint, Vector3 forward, float scale, float chunksPer25SqrWorldUnits, float speedVariance, float timeVariance)
    {
        PerfStats.beginSection();
        if (this.particles.size + chunksPer25SqrWorldUnits > 250.0F)
        {
            chunksPer25SqrWorldUnits = 250 - this.particles.size;
        }
        // The int counter is compared with a float, so a fractional count rounds up: 2.5 spawns
        // three particles (0, 1 and 2 are below 2.5).
        for (int count = 0; count < chunksPer25SqrWorldUnits; count++)
        {
            BlockParticle pool = particlePool.obtain();
            // About 70% of fragments take the primary color and the rest take the secondary color.
            if (MathUtils.random() <= 0.7F)
            {
                pool.color.set(bhi.color);
            }
            else
            {
                pool.color.set(bhi.secondaryColor);
            }
            // phi is a whole-degree azimuth, and cosTheta drawn uniformly in [cos 60°, 1] = [0.5,
            // 1] spreads directions evenly over a cone of half-angle 60° around +Z.
            float sphiAngle = MathUtils.random(0, 359);
            float cosTheta = MathUtils.random(MathUtils.cosDeg(60.0F), 1.0F);
            pool.velocity.set((float) Math.sqrt(1.0F - cosTheta * cosTheta) * MathUtils.cosDeg(sphiAngle), (float) Math.sqrt(1.0F - cosTheta * cosTheta) * MathUtils.sinDeg(sphiAngle), cosTheta);
            // Rotate the cone around +Z so it points along the hit direction
            float dot = Vector3.dot(forward.x, forward.y, forward.z, 0.0F, 0.0F, 1.0F);
            // Axis forward × Z with angle -acos(forward · Z) turns +Z onto forward; acos needs the
            // dot in [-1, 1], so forward is expected to be unit length.
            Vector3 cross = GdxPools.obtainVector3().set(forward).crs(0.0F, 0.0F, 1.0F);
            Quaternion quaternion = GdxPools.obtainQuaternion().setFromAxisRad(cross, -((float) Math.acos(dot)));
            pool.velocity.nor();
            pool.velocity.mul(quaternion);
            GdxPools.freeQuaternion(quaternion);
            GdxPools.freeVector3(cross);
            // Renormalized after the rotation, so every fragment starts at the same speed of 400
            // units per second.
            pool.velocity.nor();
            pool.velocity.scl(400.0F);
            // The spin axis is up crossed with the launch velocity, perpendicular to both, so
            // fragments tumble over in the direction they fly.
            pool.rotationAxis.set(Vector3.Y);
            pool.rotationAxis.nor();
            pool.rotationAxis.crs(pool.velocity);
            pool.angularVelocity = this.angularSpeed;
            pool.position.set(startingPoint);
            // Every fragment lives 2.5 s, and update derives its flight phase from this same
            // constant.
            pool.lifetime = 2.5F;
            pool.size = bhi.blockSize * scale;
            pool.resting = false;
            this.particles.add(pool);
        }
        PerfStats.getTime();
    }
    
    /**
     * Fills one dynamic mesh with 250 copies of the box, which is 6000 vertices and 9000 indices,
     * matching ensureCapacity. The index data is not touched again by this class, so box k always
     * draws vertices 24k to 24k+23. The mesh part starts with size 0, so nothing is drawn until
     * update sets a size.
     */
    public final void buildMesh()
    {
        sharedBuilder.begin(13L, 4);
        sharedBuilder.ensureCapacity(6000, 9000);
        for (int count = 0; count < 250; count++)
        {
            sharedBuilder.addMesh(baseVertices, baseIndices);
        }
        this.mesh = sharedBuilder.end(new Mesh(false, sharedBuilder.getNumVertices(), sharedBuilder.getNumIndices(), sharedBuilder.getAttributes()));
        this.renderable.material = this.material;
        this.renderable.meshPart.set(null, this.mesh, 0, 0, 4);
        this.renderable.worldTransform.idt();
    }
    
    public final void render(GameRenderContext renderContext)
    {
        // Skips drawing when no particles are live; otherwise it submits the single renderable
        // with the frame's environment.
        if (this.particles.size != 0)
        {
            PerfStats.beginSection();
            this.renderable.environment = renderContext.environment;
            renderContext.modelBatch.render(this.renderable);
            PerfStats.getTime();
        }
    }

    public final void update(float deltaTime)
    {
        if (this.particles.size != 0)
        {
            PerfStats.beginSection();
            Vector3 scratchVector = GdxPools.obtainVector3();
            Quaternion scratchQuaternion = GdxPools.obtainQuaternion();
            // Attribute offsets and vertex size are in bytes, and dividing by 4 turns them into
            // float indices within one vertex; each particle slot is vertexAttributeCount × 24
            // floats.
            int vertexPositionOffset = this.mesh.getVertexAttribute(1).offset / 4;
            int vertexNormalOffset = this.mesh.getVertexAttribute(8).offset / 4;
            int vertexColorOffset = this.mesh.getVertexAttribute(4).offset / 4;
            int vertexAttributeCount = this.mesh.getVertexSize() / 4;
            int particleBufferLength = vertexAttributeCount * 24;
            FloatBuffer verticesBuffer = this.mesh.getVerticesBuffer();
            ((Buffer) verticesBuffer).limit(vertexAttributeCount * 6000);
            ((Buffer) verticesBuffer).position(0);
            // index walks the particle array, and particleIndex is the float offset of the next
            // free box slot in the vertex buffer.
            int index = 0;
            int particleIndex = 0;
            while (index < this.particles.size)
            {
                BlockParticle particle = this.particles.get(index);
                // -1 marks a particle that never expires; spawn always sets 2.5.
                if (particle.lifetime != -1.0F)
                {
                    particle.lifetime -= deltaTime;
                    if (particle.lifetime <= 0.0F)
                    {
                        // removeIndex moves the last particle into this index, so continue without
                        // advancing and process that particle this frame; live particles therefore
                        // stay packed in slots 0 to size-1.
                        particlePool.free(this.particles.removeIndex(index));
                        continue;
                    }
                    if (particle.lifetime <= this.fadeStart)
                    {
                        // Alpha falls linearly over the last fadeStart seconds: with fadeStart 1
                        // and 0.25 s left, alpha is 0.25.
                        particle.color.a = particle.lifetime / this.fadeStart;
                    }
                }
                if (!particle.resting)
                {
                    PerfStats.beginSection();
                    // A particle flies freely until its remaining lifetime drops under 85% of 2.5
                    // s, which is 2.125 s. The frame that sets resting still moves it, and later
                    // frames skip all motion, leaving it where it is.
                    float particleRatio = particle.lifetime / 2.5F;
                    if (particleRatio < 0.85)
                    {
                        particle.resting = true;
                    }
                    // Gravity is applied first, then drag that removes half the speed per second
                    // of delta: at 400 units/s and dt 0.016 the speed becomes 400 - 3.2 = 396.8.
                    particle.velocity.y -= this.gravity * deltaTime;
                    float velocity = particle.velocity.len();
                    particle.velocity.nor().scl(velocity - 0.5F * velocity * deltaTime);
                    scratchVector.set(particle.velocity).scl(deltaTime);
                    particle.position.add(scratchVector);
                    // Adds angularVelocity × dt degrees of spin about rotationAxis to the
                    // accumulated rotation.
                    scratchQuaternion.setFromAxis(particle.rotationAxis, particle.angularVelocity * deltaTime);
                    particle.rotation.mul(scratchQuaternion);
                    PerfStats.getTime();
                }
                PerfStats.beginSection();
                // Transform a fresh copy of the 24-vertex box template into this particle's slot
                System.arraycopy(baseVertices, 0, scratchVertices, 0, baseVertices.length);
                // Three cursors step through the copy one vertex stride at a time. Each position
                // is scaled to the particle size, rotated and moved to the particle position; each
                // color is replaced by the particle color; each normal is only rotated.
                int transformedColorOffset = vertexColorOffset;
                int transformedNormalOffset = vertexNormalOffset;
                int transformedPositionOffset = vertexPositionOffset;
                for (int vertex = 0; vertex < 24; vertex++)
                {
                    scratchVector.set(scratchVertices[transformedPositionOffset], scratchVertices[transformedPositionOffset + 1], scratchVertices[transformedPositionOffset + 2]).scl(particle.size).mul(particle.rotation).add(particle.position);
                    scratchVertices[transformedPositionOffset] = scratchVector.x;
                    scratchVertices[transformedPositionOffset + 1] = scratchVector.y;
                    scratchVertices[transformedPositionOffset + 2] = scratchVector.z;
                    transformedPositionOffset += vertexAttributeCount;
                    scratchVertices[transformedColorOffset] = particle.color.toFloatBits();
                    transformedColorOffset += vertexAttributeCount;
                    scratchVector.set(scratchVertices[transformedNormalOffset], scratchVertices[transformedNormalOffset + 1], scratchVertices[transformedNormalOffset + 2]).mul(particle.rotation);
                    scratchVertices[transformedNormalOffset] = scratchVector.x;
                    scratchVertices[transformedNormalOffset + 1] = scratchVector.y;
                    scratchVertices[transformedNormalOffset + 2] = scratchVector.z;
                    transformedNormalOffset += vertexAttributeCount;
                }
                ((Buffer) verticesBuffer).position(particleIndex);
                // Writes the finished copy at this particle's slot; slots are consecutive because
                // removed particles never reach this point.
                BufferUtils.copy(scratchVertices, 0, scratchVertices.length, verticesBuffer);
                particleIndex += particleBufferLength;
                PerfStats.getTime();
                PerfStats.beginSection();
                // On ground contact at y <= 0, vertical speed flips and is scaled by bounciness,
                // spin scales the same way, horizontal speed halves, and y is set just above 0;
                // with bounciness 0.5, velocity.y -300 becomes 150.
                if (particle.position.y <= 0.0F)
                {
                    particle.velocity.y = -particle.velocity.y * this.bounciness;
                    particle.angularVelocity *= this.bounciness;
                    particle.position.y = 0.0001F;
                    particle.velocity.x *= 0.5F;
                    particle.velocity.z *= 0.5F;
                }
                PerfStats.getTime();
                index++;
            }
            ((Buffer) verticesBuffer).position(particleIndex);
            ((Buffer) verticesBuffer).flip();
            // After the loop, index equals the live count, and each box uses 36 indices, so 3 live
            // particles draw 108 indices covering the first 3 slots; the flip above leaves the
            // buffer limited to the floats just written.
            this.renderable.meshPart.size = index * 36;
            GdxPools.freeQuaternion(scratchQuaternion);
            GdxPools.freeVector3(scratchVector);
            PerfStats.getTime();
        }
    }
    
    public final void clear()
    {
        // Returns every particle to the shared pool; nothing is drawn again until a later spawn
        // and update.
        particlePool.freeAll(this.particles);
        this.particles.clear();
        this.renderable.meshPart.size = 0;
    }
    
    public final void dispose()
    {
        // The mesh exists only if buildMesh ran.
        if (this.mesh != null)
        {
            this.mesh.dispose();
        }
        particlePool.freeAll(this.particles);
    }
}
