/*
 * Ties a model effect group to one placed dungeon entity and gives that entity an animation player
 * built from the first model added. Once the entity's model is loaded, spawnDungeonEffect picks a
 * particle effect by entity type. The two portal kinds and the shrine attach theirs to a named
 * node of the entity's model instance, and the well places its effect in the world at the entity
 * with no offset.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.data.display.KeyframeUtil;
import com.prirevik.voxelgo.game.dungeon.PlacedEntity;
import com.prirevik.voxelgo.localization.GdxPools;

/**
 * Attaches an effect group to a placed entity
 */
public class DungeonEffectAttachment extends ModelEffectGroup {

    private PlacedEntity entity;
    private ModelInstance modelInstance;
    private AnimationPlayer animationHolder;
    
    public DungeonEffectAttachment( BattleRenderer renderer, PlacedEntity entity ) {
        super( renderer, entity );
        
        this.entity = entity;
    }
    
    @Override
    public void addModel( ModelInstance modelInstance ) {
        super.addModel( modelInstance );
        if ( this.modelInstance == null && modelInstance != null ) {
            this.modelInstance = modelInstance;
            BoundingBox boundingBox = GdxPools.obtainBoundingBox();
            
            AnimationController controller = new AnimationController( modelInstance );
            
            animationHolder = new AnimationPlayer( controller, boundingBox, KeyframeUtil.getKeyframeEvents( null ) );
            entity.setController( animationHolder );
            GdxPools.freeBoundingBox( boundingBox );
        }
    }
    
    public final PlacedEntity getEntity() {
        return this.entity;
    }
    
    
    /**
     * Any entity type not listed spawns nothing. The portal and shrine cases need the entity's
     * model instance to be present and to contain the named node that is passed on.
     */
    public final void spawnDungeonEffect() {
        Node emptyNode;
        switch ( entity.entityType ) {
            case DUNGEON_PORTAL_ENTRANCE: 
                emptyNode = entity.getModel().getModelInstance().getNode( "portal" );
                addNodeEffect( ParticleEffect2.DungeonCrawl_Portals_swirl_orange, emptyNode, -1f, true, true, 1f, 1f );
                break;
                
            case DUNGEON_PORTAL_EXIT:
                emptyNode = entity.getModel().getModelInstance().getNode("portal");
                addNodeEffect( ParticleEffect2.DungeonCrawl_Portals_swirl, emptyNode, -1f, true, true, 1f, 1f );
                break;
                
            case DUNGEON_WELL:
                addWorldEffect( ParticleEffect2.DungeonCrawl_Well_smoke, entity, Vector3.Zero, true, true, 1f, 1f, -1f, false );
                break;
                
            // The shrine looks up a node named "Empty" and passes 0.07 where the other cases pass
            // 1.
            case DUNGEON_SHRINE:
                emptyNode = entity.getModel().getModelInstance().getNode("Empty");
                addNodeEffect(ParticleEffect2.Dungeon_Shrine_godray, emptyNode, -1f, true, true, 0.07f, 1f);
                break;
                
            default:
                break;
        }
    }
    
}
