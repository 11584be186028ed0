/*
 * Shows facial expressions on a unit model by pointing its face material at one cell of a face
 * texture atlas. The constructor scales the Diffuse texture of each material whose id contains
 * "face" or "Face" so that one atlas cell fills it, then shows the default face. setFace picks a
 * region for a FaceType and moves the texture offset to that region's u and v. The string overload
 * and the animation listener both map event names onto FaceType, and getAnimListener hands the
 * listener out so animation playback can drive the face.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.animation.NoOpAnimationListener;

public class UnitFaceController {

    private ModelInstance instance;
    private float uScale, vScale;
    private CharacterType unitType;

    /**
     * Atlas regions in atlas order; the index into it is the FaceType ordinal or the unit's mapped
     * ordinal.
     */
    private Array<AtlasRegion> regions  = new Array<>();

    public enum FaceType {
        DEFAULT,
        ATTACK,
        HURT,
        CHEER
    }
    private FaceType type;

    /**
     * Shared by every face material: the constructor keeps the last one found, and setFace writes
     * offsets into it and sets it on each face material.
     */
    private TextureAttribute textureAttribute;

    private AnimationEventListener animListener = new NoOpAnimationListener() {
        @Override
        public void onEvent(String name, String action) {
            // Only face_animation keyframes carry a face state (see KeyframeUtil).
            if (!"face_animation".equals(name)) {
                return;
            }
            // Lower-casing makes the action case-insensitive here, unlike setFace(String); unknown
            // actions fall back to DEFAULT.
            String actionLower = action.toLowerCase();
            switch (actionLower) {
                case "attack":
                    setFace(FaceType.ATTACK);
                    break;
                case "hurt":
                    setFace(FaceType.HURT);
                    break;
                case "cheer":
                    setFace(FaceType.CHEER);
                    break;
                case "default":
                    setFace(FaceType.DEFAULT);
                    break;
                default:
                    setFace(FaceType.DEFAULT);
                    break;
            }
        }
    };
    private TextureAtlas atlas;

    public UnitFaceController(CharacterType unitType, ModelInstance instance, TextureAtlas atlas) {
        this.atlas = atlas;
        this.instance = instance;
        this.unitType = unitType;

        this.type = FaceType.DEFAULT;
        regions = atlas.getRegions();

        // Treats the regions as a square grid: with 4 regions each scale is 1/2, so one cell spans
        // the face, and 9 regions give 1/3.
        uScale = 1.0f / (float) Math.sqrt(regions.size);
        vScale = 1.0f / (float) Math.sqrt(regions.size);

        // We're going to modify the texture if we're looking at a face
        for (int i = 0; i < instance.materials.size; i++) {
            if (instance.materials.get(i).id.contains("face")
                    || instance.materials.get(i).id.contains("Face")) {
                textureAttribute = (TextureAttribute) instance.materials.get(i).get(TextureAttribute.Diffuse);
                textureAttribute.scaleU = uScale;
                textureAttribute.scaleV = vScale;
                instance.materials.get(i).set(textureAttribute);
            }
        }

        // Must come after the loop, because setFace writes into the textureAttribute found there.
        setFace(FaceType.DEFAULT);
    }

    /**
     * Matches only lower-case names; anything else, including "Attack", shows the DEFAULT face.
     */
    public void setFace(String event) {
        switch (event) {
            case "attack":
                setFace(FaceType.ATTACK);
                break;
            case "hurt":
                setFace(FaceType.HURT);
                break;
            case "cheer":
                setFace(FaceType.CHEER);
                break;
            case "default":
                setFace(FaceType.DEFAULT);
                break;
            default:
                setFace(FaceType.DEFAULT);
                break;
        }
    }

    public void setFace(FaceType type) {
        // With a single region there is nothing to switch, so the texture offset is left
        // unchanged.
        if (regions.size > 1) {
            int index = type.ordinal(); // By default, assume the order in the atlas is the same as the order in the enums
            // A per-unit mapping, when present, replaces the ordinal for atlases whose cell order
            // differs from FaceType.
            FaceAnimationHelper.FaceMapping mapping = FaceAnimationHelper.getMapping(unitType);

            if (mapping != null) {
                index = mapping.getOrdinal(type);
            }

            AtlasRegion face = regions.get(index);
            float u = face.getU();
            float v = face.getV();

            for (int i = 0; i < instance.materials.size; i++) {
                if (instance.materials.get(i).id.contains("face")
                        || instance.materials.get(i).id.contains("Face")) {
                    // The offset is the region's starting u and v; with scale 1/2, a region at u
                    // 0.5, v 0 shows the cell that begins halfway across the atlas.
                    textureAttribute.offsetU = u;
                    textureAttribute.offsetV = v;
                    instance.materials.get(i).set(textureAttribute);
                }
            }
        }
    }

    public AnimationEventListener getAnimListener() { return animListener; }

    public TextureAtlas getAtlas() { return atlas; }
}
