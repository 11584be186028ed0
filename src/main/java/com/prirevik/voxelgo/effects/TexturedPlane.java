/*
 * Builds one textured ground quad as a static four-vertex mesh and draws it through the context's
 * model batch on each render. The quad lies just below y = 0, spans x from -500 to 500 and z from
 * -500 to 700, and has upward normals. dispose releases the mesh and unloads the texture path from
 * the asset manager, after which render draws nothing.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.prirevik.voxelgo.asset.VGoAssetManager;

public final class TexturedPlane implements SceneEntity {
    /**
     * Eight floats per vertex: position, texture coordinates, then normal. The vertex order suits
     * a triangle strip, so four vertices give the quad's two triangles.
     */
    private static float[] quadVertices = new float[] {
            // positions of corners of a quad
            // xyz uv normal
            -500, -0.01f, -500,
            -5.0f / 7,-5.0f / 7,
            0,	1,	0,
            -500, -0.01f, 700,
            1,	-5.0f / 7,
            0,	1,	0,
            500, -0.01f, -500,
            -5.0f / 7,	5.0f / 7,
            0,	1,	0,

            500, -0.01f, 700,
            1,	5.0f / 7,
            0,	1,	0,
    };

    private Mesh mesh;
    public boolean visible = true;
    public TextureAttribute textureAttribute;
	private Renderable renderable = new Renderable();

    private String texturePath;

    public TexturedPlane(Texture texture, String texturePath) {
        if (mesh != null) dispose(com.prirevik.voxelgo.GameHolder.game.getAssetManager());

        this.texturePath = texturePath;

        mesh = new Mesh(true, 4, 0,
                VertexAttribute.Position(),
                VertexAttribute.TexCoords(0),
                VertexAttribute.Normal());
        mesh.setVertices(quadVertices);

        // Setup the renderable
        renderable.material = new Material();
        textureAttribute = TextureAttribute.createDiffuse(texture);
        renderable.material.set(textureAttribute);
        renderable.meshPart.mesh = mesh;
        renderable.meshPart.primitiveType = GL20.GL_TRIANGLE_STRIP;
        renderable.meshPart.offset = 0;
        final int icount = mesh.getNumIndices();
        // The mesh has no indices, so the draw count falls back to its four vertices.
        renderable.meshPart.size = icount == 0 ? mesh.getNumVertices() : icount;
        // Recomputes the part's bounds from the mesh data.
        renderable.meshPart.update();
    }

    @Override
    public void tick(float delta, float time) {

    }

    @Override
    public void render(GameRenderContext context) {
        if (renderable != null) {
            renderable.environment = context.environment;
            context.modelBatch.render(renderable);
        }
    }

    @Override
    public void dispose(VGoAssetManager assets) {
        if (mesh != null) {
            mesh.dispose();
            mesh = null;
            // Clearing the renderable is what makes render skip drawing after disposal.
            renderable = null;
        }
        if (texturePath != null) {
            assets.unload(texturePath);
            // Nulling the path keeps a second dispose call from unloading the texture again.
            texturePath = null;
        }
    }

    @Override
    public boolean isAnimated() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }
}
