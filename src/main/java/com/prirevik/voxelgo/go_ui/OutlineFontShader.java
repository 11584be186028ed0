/*
 * Font shader that turns one smoothing value into three threshold uniforms.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.prirevik.common.ui.text.BaseShader;

public final class OutlineFontShader extends BaseShader {


    public OutlineFontShader(FileHandle vertexShader, FileHandle fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public final void setSmoothing(float newSmoothValue) {

        // The value is clamped to 0..1 and widens the band around 0.5. For example, 0.2 gives
        // lower 0.4, upper 0.6 and an outline-shadow lower of max(0, 0.4 - 0.9*0.3) = 0.13; 1
        // gives 0, 1 and 0.
        float clampedSmoothValue = MathUtils.clamp(newSmoothValue, 0.0F, 1.0F);

        float lower = 0.5F - clampedSmoothValue * 0.5F;
        setUniformf("u_lower", lower);
        setUniformf("u_upper", 0.5F + clampedSmoothValue * 0.5F);
        setUniformf("u_outlineShadowLower", Math.max(0.0F, lower - ((1.0F - clampedSmoothValue * 0.5F) * 0.3F)));
    }
}
