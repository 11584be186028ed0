/*
 * Base for scene components tied to one BaseEntity: it subscribes listeners to event bus events
 * owned by that entity and remembers them so dispose can unsubscribe each. It also exposes the
 * enabled flag as visibility and reports animation state from the entity's CastingFreeze buff.
 * Every instance starts enabled and listens for ToggleEvent through OwnerEventListener.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.ToggleEvent;

public abstract class AbstractRenderComponent implements SceneEntity
{
    private Array<Listener<?>> listeners = new Array();
    protected boolean enabled;
    protected BaseEntity state;
    protected BattleRenderer context;
    private GameMain session;
    protected VGoAssetManager renderer;

    public AbstractRenderComponent(BattleRenderer battleRenderer, BaseEntity entity)
    {
        this.enabled = true;
        this.state = entity;
        this.context = battleRenderer;
        // GameHolder.game must be set before any component is built, because the asset manager is
        // read from it here.
        this.session = GameHolder.game;
        this.renderer = this.session.getAssetManager();
        registerListener(ToggleEvent.class, new OwnerEventListener(this));
    }

    @Override
    public final boolean isVisible()
    {
        return this.enabled;
    }

    /**
     * Use this rather than EventBus directly, so that the listener is also removed in dispose.
     */
    protected final <E extends PooledEvent> void registerListener(Class<E> event, Listener<E> listener)
    {
        EventBus.subscribeOwned(event, this.state, listener);
        this.listeners.add(listener);
    }

    @Override
    public void dispose(VGoAssetManager assetManager)
    {
        int size = this.listeners.size;
        for (int index = 0; index < size; index++)
        {
            EventBus.unsubscribeOwner(this.state, this.listeners.get(index));
        }
        // Clearing after unsubscribing makes a second dispose call do nothing.
        this.listeners.clear();
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = false;
    }

    public final BaseEntity getWorld()
    {
        return this.state;
    }

    @Override
    public final boolean isAnimated()
    {
        // With no CastingFreeze buff the result is false; otherwise the buff's isCastable decides.
        CastingFreeze castingFreeze = this.state.getFirstBuffOfType(CastingFreeze.class);
        if (castingFreeze == null)
        {
            return false;
        }
        return castingFreeze.isCastable();
    }
}
