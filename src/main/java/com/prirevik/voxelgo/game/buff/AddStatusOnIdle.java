/*
 * Status that holds another named buff and the entity given to it through ISourceAwareBuff. It
 * only stores these two values; setStatus returns the instance so calls can be chained.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class AddStatusOnIdle extends BaseStatus implements ISourceAwareBuff, BuffNamed {

    private BuffNamed status;
    private BaseEntity source;

    public final AddStatusOnIdle setStatus(BuffNamed status) {
        this.status = status;
        return this;
    }

    public final BuffNamed getStatus() {
        return status;
    }

    public final BaseEntity getSource() {
        return source;
    }

    @Override
    public final void setSource(BaseEntity source) {
        this.source = source;
    }
}
