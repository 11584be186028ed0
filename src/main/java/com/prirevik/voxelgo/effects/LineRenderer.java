/*
 * Renders a camera-facing textured ribbon through a list of pooled points. addPoint appends a
 * point, drops the oldest beyond half the vertex budget, recomputes the total length and marks the
 * mesh dirty, and render rebuilds vertices only when dirty. Each point contributes two vertices,
 * one on either side of the line, and a shared static index array joins consecutive pairs into two
 * triangles per segment. Width and color are sampled along the line from the display data, u runs
 * along the line and v spans its width. tick reapplies an opacity-driven blending attribute while
 * blending is enabled.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.game.data.display.IColorProvider;
import com.prirevik.voxelgo.game.data.display.LineDisplayData;
import com.prirevik.voxelgo.localization.GdxPools;

public class LineRenderer implements SceneEntity {
    protected Array<TrailPoint> points;
    protected float totalLength;
    protected LineDisplayData displayData;
    /**
     * Set whenever points change or indices are rebuilt; render clears it after rebuilding the
     * vertices.
     */
    protected boolean meshDirty;

    /**
     * Shared by all instances and only ever grown, since the index pattern for a shorter line is a
     * prefix of the pattern for a longer one.
     */
    private static short[] quadIndices;
    private float elapsedTime;
    private float[] vertexData;
    private Renderable renderable;
    private Mesh mesh;
    private boolean ready;

    private IColorProvider colorProvider;
    private Vector3 lastPoint;

    /**
     * Starts at 0, so enabling blending without calling setOpacity applies a blending attribute
     * with opacity 0.
     */
    private float opacity;
    private boolean blendingEnabled;
    private float lineScale;

    public LineRenderer(BattleRenderer renderer, LineDisplayData displayData) {
        points = new Array<TrailPoint>();
        lastPoint = new Vector3();
        ready = true;

        elapsedTime = 0;
        opacity = 0f;

        blendingEnabled = false;

        meshDirty = false;

        lineScale = 1;

        this.displayData = displayData;

        // Six floats per vertex; render writes them as position, packed color, then u and v.
        mesh = new Mesh(false, displayData.maxVerts, maxSegments() * 6,
                MeshBuilder.createAttributes(VertexAttributes.Usage.Position | VertexAttributes.Usage.TextureCoordinates | VertexAttributes.Usage.ColorPacked));

        // Points are capped at maxVerts / 2 and each writes two six-float vertices, so for an even
        // maxVerts 12 * (maxVerts / 2) floats fill this array exactly.
        vertexData = new float[displayData.maxVerts * 6];

        renderable = new Renderable();

        renderable.meshPart.set(null, mesh, 0, 0, GL20.GL_TRIANGLES);

        rebuildIndices(maxSegments());

        Texture t = renderer.getAssets().get(displayData.getTexturePath(), Texture.class);
        TextureAttribute texAttr = TextureAttribute.createDiffuse(t);
        // Cull face 0 turns face culling off so the ribbon shows from both sides, and the depth
        // attribute built with false keeps it from writing depth.
        renderable.material = new Material(texAttr,
                IntAttribute.createCullFace(0),
                displayData.blendingMode,
                new DepthTestAttribute(false));

        com.prirevik.voxelgo.GameHolder.nameMaterialAfterTexture(renderable.material, displayData.getTexturePath());

        // Set up the color provider
        colorProvider = displayData.colors;
    }

    public void setPoint(float x, float y, float z) {
        lastPoint.set(x, y, z);
    }

    public final void setPointFromVector(Vector3 position) {
        setPoint(position.x, position.y, position.z);
    }

    public final void setLineScale(float scale) {
        lineScale = scale;
    }

    private int maxSegments() {
        // Two vertices per point: maxVerts 64 allows 32 points and 31 segments, which need 186
        // indices.
        return (displayData.maxVerts / 2) - 1;
    }

    private void rebuildIndices(int newMaxSegments) {
        int idxCount = newMaxSegments * 6;
        if (quadIndices == null || quadIndices.length < idxCount) {
            // Rounded up to a power of two, so 186 indices allocate 256 and later growth is rarer.
            quadIndices = new short[MathUtils.nextPowerOfTwo(idxCount)];
            int aStart = 0;
            int bStart = 1;
            int cStart = 2;
            int dStart = 3;

            // two triangles per segment quad
            int insert = 0;
            for (int i = 0; i < newMaxSegments; i++) {
                // Segment k uses vertices 2k to 2k+3; segment 0 gives 0,1,2 and 1,2,3, so its two
                // triangles share the edge 1-2.
                quadIndices[insert++] = (short) aStart;
                quadIndices[insert++] = (short) bStart;
                quadIndices[insert++] = (short) cStart;
                quadIndices[insert++] = (short) bStart;
                quadIndices[insert++] = (short) cStart;
                quadIndices[insert++] = (short) dStart;
                aStart += 2;
                bStart += 2;
                cStart += 2;
                dStart += 2;
            }
        }

        this.mesh.setIndices(quadIndices, 0, idxCount);
        renderable.meshPart.size = 0;
        meshDirty = true;
    }

    public static final Pool<TrailPoint> POINT_POOL = new TrailPointPool();

    public void addPoint(float x, float y, float z) {
        // Append a pooled point at the given position
        Array<TrailPoint> points = this.points;
        TrailPoint point = POINT_POOL.obtain();
        point.position.set(x, y, z);
        points.add(point);

        // Drop the oldest points beyond the vertex budget
        while (this.points.size > displayData.maxVerts / 2) {
            TrailPoint removed = this.points.removeIndex(0);
            POINT_POOL.free(removed);
        }

        recomputeLength();

        meshDirty = true;
    }

    protected void recomputeLength() {
        totalLength = 0f;

        // Sum of distances between neighbours; fewer than two points leave it 0, which render
        // treats as nothing to draw.
        for (int i = 0, n = points.size - 1; i < n; i++) {
            totalLength += points.get(i).position.dst(points.get(i + 1).position);
        }
    }

    @Override
    public void tick(float delta, float time) {
        // Handle blending
        if (blendingEnabled) {
            // Material.set replaces the existing blending attribute, so the latest opacity takes
            // effect on each tick.
            renderable.material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, opacity));
        }
    }

    @Override
    public final boolean isVisible() {
        return ready;
    }

    @Override
    public final boolean isAnimated() {
        return false;
    }

    public final void markUsed(boolean autodrop) {
        // Only hides the line through isVisible; the points and mesh stay until dispose.
        ready = false;
    }

    public final int getPointCount() {
        return points.size;
    }

    @Override
    public final void render(GameRenderContext context) {
        if (meshDirty) {
            // Don't rebuild the mesh if it's not dirty
            Camera camera = context.camera;

            // Also covers several points that all coincide, where the length is 0.
            if (totalLength <= 0 || points.size == 0) {
                renderable.meshPart.size = 0;
            } else {
                final Vector3 diff = GdxPools.obtainVector3();
                final Vector3 camDiff = GdxPools.obtainVector3();
                final Vector3 perp = GdxPools.obtainVector3();

                float currentLength = 0f;
                int idx = 0;
                // Each joint's vertex pair is written once, using the incoming segment's side
                // axis, and the next segment's quad reuses it, so n points yield 2n vertices.
                for (int i = 0, n = points.size - 1; i < n; i++) {
                    TrailPoint p1 = points.get(i);
                    TrailPoint p2 = points.get(i + 1);

                    Vector3 a = p1.position;
                    Vector3 b = p2.position;

                    diff.set(b).sub(a);

                    currentLength += diff.len();
                    camDiff.set(a).sub(camera.position);
                    // Segment direction crossed with the view vector gives a side axis that keeps
                    // the ribbon facing the camera; if the segment points straight at the camera
                    // the cross product is zero and the pair collapses onto the point.
                    perp.set(diff).crs(camDiff).nor();

                    // The first segment also emits the starting pair of vertices
                    if (i == 0) {
                        // The start pair samples width and color at 0 and uses u = 0, with v 0 and
                        // 1 marking the two edges.
                        float averageScale = 0f;

                        float width = displayData.lineWidth.getValue(averageScale) * lineScale;

                        width *= 0.5f;

                        float color = colorProvider.getValue(averageScale);

                        vertexData[idx++] = a.x + (-width * perp.x);
                        vertexData[idx++] = a.y + (-width * perp.y);
                        vertexData[idx++] = a.z + (-width * perp.z);
                        vertexData[idx++] = color;
                        vertexData[idx++] = 0;
                        vertexData[idx++] = 0;

                        vertexData[idx++] = a.x + (width * perp.x);
                        vertexData[idx++] = a.y + (width * perp.y);
                        vertexData[idx++] = a.z + (width * perp.z);
                        vertexData[idx++] = color;
                        vertexData[idx++] = 0;
                        vertexData[idx++] = 1;
                    }

                    // Fraction of the line walked so far: spacings of 1 then 3 give 0.25 at the
                    // first joint and 1.0 at the end.
                    float averageScale = currentLength / totalLength;

                    // Stretching fits the texture once over the whole line; otherwise u grows by 1
                    // per uvWrapDist of length, so length 4 with uvWrapDist 2 ends at u = 2.
                    float textureU = 0f;

                    // Handle stretching vs wrapping
                    if (displayData.stretched) {
                        textureU = 0f + (currentLength / totalLength);
                    } else {
                        textureU = 0f + (currentLength / displayData.uvWrapDist);
                    }

                    float width = displayData.lineWidth.getValue(averageScale) * lineScale;

                    // Halved because the offset is applied on each side of the centre line.
                    width *= 0.5f;

                    float color = colorProvider.getValue(averageScale);

                    // now add perpendiculars to the mesh
                    vertexData[idx++] = b.x + (-width * perp.x);
                    vertexData[idx++] = b.y + (-width * perp.y);
                    vertexData[idx++] = b.z + (-width * perp.z);
                    vertexData[idx++] = color;
                    vertexData[idx++] = textureU;
                    vertexData[idx++] = 0;

                    vertexData[idx++] = b.x + (width * perp.x);
                    vertexData[idx++] = b.y + (width * perp.y);
                    vertexData[idx++] = b.z + (width * perp.z);
                    vertexData[idx++] = color;
                    vertexData[idx++] = textureU;
                    vertexData[idx++] = 1;
                }

                renderable.meshPart.mesh.setVertices(vertexData, 0, idx);
                // n points give n - 1 segments of six indices, so 32 points draw 186 indices.
                renderable.meshPart.size = (points.size - 1) * 6;

                GdxPools.freeVector3(diff);
                GdxPools.freeVector3(camDiff);
                GdxPools.freeVector3(perp);
            }

            meshDirty = false;
        }

        // Uses the last built mesh, so frames without point changes skip the rebuild but still
        // draw.
        if (renderable.meshPart.size > 0) {
            renderable.environment = context.environment;
            context.modelBatch.render(renderable);
        }
    }

    @Override
    public void dispose(VGoAssetManager assets) {
        // Release mesh
        if (mesh != null) {
            mesh.dispose();
            mesh = null;
        }

        if (displayData != null) {
            // Nulling after unloading means a second dispose skips this step.
            displayData.unload(assets);
            displayData = null;
        }

        // Free points
        for (int i = 0, n = points.size; i < n; i++) {
            // Points go back to the static pool so any renderer can reuse them.
            POINT_POOL.free(points.get(i));
        }

        points.clear();
    }

    public final void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public final void enableBlending(boolean enable) {
        blendingEnabled = enable;
    }

}
