/*
 * A NullKeyEvent holding a count and a limit as plain integers; neither setter checks the other
 * value, and reset sets both to zero.
 */
package com.prirevik.voxelgo.game.events;

public class CounterAction extends NullKeyEvent {
    private int count;
    private int limit;
    
    public final int getCount() {
        return this.count;
    }
    
    public final void setCount(int count) {
        this.count = count;
    }
    
    public final void setLimit(int limit) {
        this.limit = limit;
    }
    
    public final int getLimit() {
        return this.limit;
    }
    
    @Override
    public void reset() {
        this.count = 0;
        this.limit = 0;
    }
}
