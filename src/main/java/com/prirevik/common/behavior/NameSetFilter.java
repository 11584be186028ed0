package com.prirevik.common.behavior;

import java.util.Collections;
import java.util.Set;

/**
 * Defines a filter on action names, either through a matcher or through a default set of names.
 *
 * @param <C> the type of actor this predicate evaluates.
 */
public abstract class NameSetFilter<C> {
    /**
     * An optional matcher. If provided, it decides which names match.
     */
    private ParamType matcher;

    /**
     * The set of names used when no matcher is given. Created lazily by
     * {@link #createDefaultNames()} and cached here.
     */
    private Set<String> cache;
    
    /**
     * Creates a filter without a matcher; the names returned by
     * {@link #createDefaultNames()} are used instead.
     */
    public NameSetFilter() {
        // The default names are not built here. createDefaultNames is called on first use, after
        // any subclass has finished constructing.
        this.matcher = null;
        this.cache = null;
    }
    
    /**
     * Creates a filter that uses the given matcher.
     */
    public NameSetFilter(ParamType matcher) {
        // With a matcher, the cache is never filled and createDefaultNames is never called.
        this.matcher = matcher;
    }
    
    /**
     * Returns the key to evaluate for the given subject. 
     */
    public abstract String keyOf(C subject);
    
    /**
     * Returns the default set of action names that can be considered by this filter.
     */
    protected Set<String> createDefaultNames() {
        return Collections.emptySet();
    }
    
    
    /**
     * Returns true if this filter matches the name.
     */
    public boolean matches(String name) {
        if (this.matcher == null) {
            if (cache == null) {
                // The set is built once and reused. Later calls never rebuild it, even if
                // createDefaultNames would now return something else.
                cache = createDefaultNames();
            }
            return cache.contains(name);
        } else {
        	/* a null name never matches */
        	if(name == null)
        		return false;
        	else
        		return this.matcher.matches(name);
        }
    }
    
    /**
     * Returns the set of names this filter matches, or null if a matcher decides instead.
     */
    public Set<String> getCache() {
        // If no matcher is present, then this has to be authoritative.
        if (this.matcher == null) {
            if (this.cache == null) {
                this.cache = createDefaultNames();
            }
            // This returns the cached set itself, and the same instance that matches uses.
            return this.cache;
        } else {
            // If a matcher is present, then this has to defer.
            return null;
        }
    }
}
