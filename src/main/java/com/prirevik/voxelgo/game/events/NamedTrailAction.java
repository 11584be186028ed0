/*
 * A TrailAction that also keeps a trail name as a plain string; reset clears TrailAction's fields
 * first, then the name.
 */
package com.prirevik.voxelgo.game.events;

public class NamedTrailAction extends TrailAction {
    private String trailName;
    
    @Override
    public void reset() {
        super.reset();
        this.trailName = null;
    }
    
    public final String getTrailName() {
        return this.trailName;
    }
    
    public final void setTrailName(String trailName) {
        this.trailName = trailName;
    }
}
