package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.BuffUtils;
import com.prirevik.voxelgo.game.buff.ICopyableBuff;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * Adds an additional copy of a buff to the target.
 */
public class CopyBuffEffect implements HitListener {
	private boolean requireRemaining;
	private ICopyableBuff template;
	private boolean reapply = true;

    public CopyBuffEffect(BuffNamed buffTemplate) {
        requireRemaining = false;
        // A template that cannot be copied is rejected here, so apply never sees one.
        if (!(buffTemplate instanceof ICopyableBuff)) {
            throw new IllegalArgumentException("buffTemplate must be an ICopyableBuff");
        }
        this.template = (ICopyableBuff)buffTemplate;
    }
    
	@Override
	public void apply(BaseEntity ref, BaseEntity target, AttackInfo info) {
		// With requireRemaining set, a copy is added only when the hit dealt more than zero
		// damage. Otherwise every hit adds one.
		// Without reapply, a target that already carries the buff gets no new copy.
		if (!reapply && target.hasBuffOfType(template.getClass())) {
			return;
		}
		if (!requireRemaining || (requireRemaining && info.getDamage() > 0.0f)) {
    	    ICopyableBuff buff = BuffUtils.copyBuff(template);
    	    // A null copy adds nothing.
    	    if (buff != null) {
    	    	// ref is recorded as the buff's source.
    	    	target.addBuff(buff, ref);
    	    }
		}
    }

	public final CopyBuffEffect setRequireRemaining(boolean requireRemaining) {
		this.requireRemaining = requireRemaining;
		return this;
	}

	public final CopyBuffEffect setReapply(boolean reapply) {
		this.reapply = reapply;
		return this;
	}
}
