package com.prirevik.common.behavior;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of rules.
 */
public final class RuleSet {
    private List<Rule> rules = new ArrayList<Rule>();
    
    /**
     * Adds a rule to this set
     */
    public final boolean addRule(Rule rule) {
        // Rules keep insertion order, and duplicates are allowed.
        return rules.add(rule);
    }
    
    /**
     * Returns the list of rules in this set
     */
    public final List<Rule> getRules() {
        // This is the live list; changes to it change this set.
        return rules;
    }
}
