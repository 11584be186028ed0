/*
 * A NullKeyEvent holding a RankingType mode and a boolean flag, which setModeAndFlag writes
 * together. The constructor starts with RankingType.DEFAULT and false, and reset sets the mode
 * back to DEFAULT.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.network.messages.RankingType;

public class ModeAction extends NullKeyEvent {
    private RankingType mode;
    private boolean flag;
    
    public ModeAction() {
        this.mode = RankingType.DEFAULT;
        this.flag = false;
    }
    
    @Override
    public void reset() {
        this.mode = RankingType.DEFAULT;
    }
    
    public final void setModeAndFlag(RankingType mode, boolean flag) {
        this.mode = mode;
        this.flag = flag;
    }
    
    public final RankingType getMode() {
        return this.mode;
    }
    
    public final boolean isFlag() {
        return this.flag;
    }
}
