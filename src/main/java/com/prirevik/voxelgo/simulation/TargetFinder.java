package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.simulation.targeting.Filters;

/**
 * Configures target selection: the filters a candidate must pass and
 * the selector that picks a target from the remaining candidates.
 */
public final class TargetFinder {
	private Array<TargetPredicate> filters;
	private TargetSelector selector;
	private boolean enabled;
	private boolean filtered;
	private boolean done;
	private boolean marked;
	/**
	 * Options that the skills set on their targeting; they are kept with the finder.
	 */
	private boolean allowMultiple;
	private boolean allowSelf;
	private boolean canBeInterrupted;
	private boolean continuous;
	private boolean fixedTarget;
	private boolean inRangeOnly;
	private boolean includeAllies;
	private boolean includeSelf;
	private boolean multiTarget;
	private boolean preferCurrentTarget;
	private boolean primaryOnly;
	private boolean rangeLimited;
	private boolean requireTarget;
	private boolean restricted;
	private boolean retarget;
	
	/**
	 * A new finder is enabled, counts as filtered, is not done, is unmarked and has no selector.
	 */
	public TargetFinder() {
		this.filters = new Array<TargetPredicate>();
		this.selector = null;
		this.filtered = true;
		this.enabled = true;
		this.done = false;
		this.marked = false;
	}
	
	/**
	 * Whether or not the target finder is used.
	 */
	public final boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Whether or not to use the target finder.
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * All of the filters used to determine whether a particular CombatUnit in the arena
	 * is a valid target for this selection.
	 */
	public final Array<TargetPredicate> getFilters() {
		// This is the live list, not a copy, so changes made by callers affect later selections.
		return filters;
	}
	
	/**
	 * Add a filter to the set of all filters used. Adding the hostile filter
	 * also unmarks the finder.
	 */
	public final TargetFinder addFilter(TargetPredicate filter) {
		filters.add(filter);
		// This compares identity, so only the shared hostile filter instance unmarks the finder;
		// an equal but separate instance does not.
		if (filter == Targeting.hostileFilter) {
			setMarked(false);
		}
		return this;
	}
	
	/**
	 * The strategy used to select a target from the set of all potential targets
	 * after the filters have been applied.
	 */
	public final TargetSelector getSelector() {
		return selector;
	}
	
	/**
	 * Set the strategy used to select a target.
	 */
	public final TargetFinder setSelector(TargetSelector selector) {
		this.selector = selector;
		return this;
	}
	
	/**
	 * Mark (or unmark) the finder, adding or removing the
	 * {@link Filters#FRONT_OR_OTHER} filter accordingly.
	 */
	public final void setMarked(boolean marked) {
		// Nothing happens unless the state changes, so marking twice adds FRONT_OR_OTHER once and
		// unmarking removes it once.
		if (marked != this.marked) {
			if (marked) {
				filters.add(Filters.FRONT_OR_OTHER);
			} else {
				filters.removeValue(Filters.FRONT_OR_OTHER, true);
			}
			this.marked = marked;
		}
	}
	
	/**
	 * Whether or not the given target selection has been filtered.
	 */
	public final boolean isFiltered() {
		return filtered;
	}
	
	/**
	 * Set whether the target selection has been filtered.
	 */
	public final void setFiltered(boolean filtered) {
		this.filtered = filtered;
	}
	
	/**
	 * Whether or not the given target selection is done.
	 */
	public final boolean isDone() {
		return done;
	}
	
	/**
	 * Marks the target selection as filtered and done; the argument is ignored.
	 */
	public final TargetFinder finish(boolean flag) {
		// Once done is set, nothing in this class clears it again.
		filtered = true;
		done = true;
		return this;
	}

	public final TargetFinder setAllowMultiple(boolean value) {
		this.allowMultiple = value;
		return this;
	}

	public final TargetFinder setAllowSelf(boolean value) {
		this.allowSelf = value;
		return this;
	}

	public final TargetFinder setCanBeInterrupted(boolean value) {
		this.canBeInterrupted = value;
		return this;
	}

	public final TargetFinder setContinuous(boolean value) {
		this.continuous = value;
		return this;
	}

	public final TargetFinder setFixedTarget(boolean value) {
		this.fixedTarget = value;
		return this;
	}

	public final TargetFinder setInRangeOnly(boolean value) {
		this.inRangeOnly = value;
		return this;
	}

	public final TargetFinder setIncludeAllies(boolean value) {
		this.includeAllies = value;
		return this;
	}

	public final TargetFinder setIncludeSelf(boolean value) {
		this.includeSelf = value;
		return this;
	}

	public final TargetFinder setMultiTarget(boolean value) {
		this.multiTarget = value;
		return this;
	}

	public final TargetFinder setPreferCurrentTarget(boolean value) {
		this.preferCurrentTarget = value;
		return this;
	}

	public final TargetFinder setPrimaryOnly(boolean value) {
		this.primaryOnly = value;
		return this;
	}

	public final TargetFinder setRangeLimited(boolean value) {
		this.rangeLimited = value;
		return this;
	}

	public final TargetFinder setRequireTarget(boolean value) {
		this.requireTarget = value;
		return this;
	}

	public final TargetFinder setRestricted(boolean value) {
		this.restricted = value;
		return this;
	}

	public final TargetFinder setRetarget(boolean value) {
		this.retarget = value;
		return this;
	}
}
