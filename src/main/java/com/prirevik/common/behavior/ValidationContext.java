package com.prirevik.common.behavior;

import java.util.Set;

/**
 * A {@link ValidationContext} ties the scope used for name resolution to the state being
 * recorded during validation.
 */
public interface ValidationContext {
    /**
     * Returns the default scope in use for this context.
     */
    public BehaviorScope<?> getScope();
    
    /**
     * Validators report problems here, such as a missing check or an unknown predicate name.
     */
    public void reportError(String message);
    
    public void reportErrorIn(String comtext, String message);
    
    public void reportArgsError(String what, String[] parsedInput);
    
    /** Gets the set of dependencies recorded for a namespace. */
    public Set<String> getDependencies(String namespace);
    
    /** Records that a name is used. */
    public void markUsed(String key);
    
    /** Returns the drop node of a given key. */
    public DropTableNode getNode(String key);
    
    /**
     * Returns the action provider of a given key.
     */
    public ActionProvider<?> getActionProvider(String key);

    /**
     * Returns the behavior tree of a given key.
     */
    public BehaviorTree<?> getBehaviorTree(String key);
}
