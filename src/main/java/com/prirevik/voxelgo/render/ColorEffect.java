package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;

/**
 * The shader of the main stage's batch, with two switches that DesaturableImage sets while the
 * batch is drawing: the mode (normal or grey) and a tint that darkens the colours. The switches
 * are uniforms of the bound shader, so they apply to what the batch flushes next.
 */
public class ColorEffect implements Disposable {
    private static final String VERTEX = "attribute vec4 " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
            + "attribute vec4 " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
            + "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "  v_color = " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
            + "  v_color.a = v_color.a * (255.0/254.0);\n"
            + "  v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
            + "  gl_Position = u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
            + "}\n";
    private static final String FRAGMENT = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "uniform float u_desaturate;\n"
            + "uniform float u_tint;\n"
            + "void main() {\n"
            + "  vec4 c = v_color * texture2D(u_texture, v_texCoords);\n"
            + "  float grey = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "  c.rgb = mix(c.rgb, vec3(grey), u_desaturate);\n"
            + "  c.rgb = c.rgb * (1.0 - 0.5 * u_tint);\n"
            + "  gl_FragColor = c;\n"
            + "}\n";

    private final ShaderProgram shader;
    private ColorMode mode = ColorMode.NORMAL;
    private boolean tinted;

    public ColorEffect() {
        ShaderProgram program = new ShaderProgram(VERTEX, FRAGMENT);
        // A driver that can't build it draws with the default shader, without the effect.
        shader = program.isCompiled() ? program : SpriteBatch.createDefaultShader();
        if (shader != program) {
            program.dispose();
        }
    }

    /** The shader the stage's batch draws with. */
    public ShaderProgram getShader() {
        return shader;
    }

    public void setMode(ColorMode mode) {
        this.mode = mode;
        apply();
    }

    public void setTinted(boolean tinted) {
        this.tinted = tinted;
        apply();
    }

    private void apply() {
        if (!shader.hasUniform("u_desaturate")) {
            return;
        }
        shader.bind();
        shader.setUniformf("u_desaturate", mode == ColorMode.DESATURATED ? 1f : 0f);
        shader.setUniformf("u_tint", tinted ? 1f : 0f);
    }

    @Override
    public void dispose() {
        shader.dispose();
    }
}
