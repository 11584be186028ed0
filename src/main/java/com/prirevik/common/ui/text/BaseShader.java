package com.prirevik.common.ui.text;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * A shader that draws distance-field text, with an adjustable edge smoothing.
 */
public abstract class BaseShader extends ShaderProgram {
    public BaseShader(FileHandle vertexShader, FileHandle fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /** Sets the smoothing of the glyph edges, 0 (sharp) to 1 (soft). */
    public abstract void setSmoothing(float smoothing);
}
