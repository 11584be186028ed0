/*
 * Shadow renderable that follows its entity on each tick and, during a fade, writes the shadow
 * colour's alpha into the material's blending opacity.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.display.ShadowData;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public final class ShadowSprite extends ShadowRenderable {

    public ShadowSprite( BattleRenderer battleRenderer, BaseEntity entity, Array<Node> nodes, ShadowData shadowData,
            Texture shadowTexture, String texturePath ) {
        super( battleRenderer, entity, shadowData, shadowTexture, texturePath );
        // Ticking once here places the shadow at the entity before the first frame.
        tick( 0f, 0f );
    }

    @Override
    public void tick( float delta, float elapsedRatio ) {
        updateTransform( unit.getPosition(), unit.getScale() );

        // Assumes the material holds a BlendingAttribute once fading has started.
        if ( fadeStarted ) {
            ( (BlendingAttribute)renderable.material.get( BlendingAttribute.Type ) ).opacity = shadowColor.a;
        }
    }

}
