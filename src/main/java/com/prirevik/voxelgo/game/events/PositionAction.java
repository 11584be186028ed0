/*
 * A NullKeyEvent holding two integer coordinates that setPosition writes together; reset sets both
 * back to zero.
 */
package com.prirevik.voxelgo.game.events;

public class PositionAction extends NullKeyEvent {
    private int x;
    private int y;
    
    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
    
    public final int getX() {
        return this.x;
    }
    
    public final int getY() {
        return this.y;
    }
    
    @Override
    public void reset() {
        this.x = 0;
        this.y = 0;
    }
}
