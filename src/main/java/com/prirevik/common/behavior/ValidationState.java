package com.prirevik.common.behavior;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ValidationState {
    boolean failed = false;
    
    /** Set of all names encountered. */
    Set<String> names = new HashSet<String>();
    
    /** Names recorded for each key. */
    Map<String, Set<String>> dependencies = new HashMap<String, Set<String>>();
    
    /**
     * An empty set is created and stored on the first request. Callers can add to the returned set
     * and the additions persist.
     */
    final Set<String> dependenciesOf(String key) {
        Set<String> result = dependencies.get(key);
        if (result == null) {
            result = new HashSet<String>();
            dependencies.put(key, result);
        }
        return result;
    }
    
    /**
     * Records the usage of a name.
     */
    public final void addName(String name) {
        names.add(name);
    }
}
