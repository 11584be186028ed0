/*
 * Rule node that builds compound names from prefix, body and suffix nodes. Each prefix and suffix
 * must yield at least one result, and the name of its first result is concatenated into a prefix
 * name and a suffix name that wrap the name of every body result. If any prefix or suffix yields
 * nothing, the node produces no output. Without a body, a single result named by the prefixes
 * alone is produced. Action collection, stat collection and dependency collection all follow this
 * composition, while resetIndex defers the drop row's weight to the body.
 */
package com.prirevik.common.behavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Sequence extends RuleNode {
    /**
     * Prefixes and suffixes run in list order and are iterated directly, so they must not be null.
     * body may be null.
     */
    private List<RuleNode> prefixes;
    private RuleNode body;
    private List<RuleNode> suffixes;

    Sequence(List<RuleNode> prefixes, RuleNode body, List<RuleNode> suffixes) {
        this.prefixes = prefixes;
        this.body = body;
        this.suffixes = suffixes;
    }

    @Override
    final <C extends BehaviorActor> void collectResults(ExecutionContext<C> context, List<BehaviorAction> result) throws BacktrackSignal {
        // Run all of the pre-fixes
        Map<String, String> attrs1 = new HashMap<String, String>();
        // Suffix attributes later overwrite body attributes, while prefix attributes only fill
        // keys the body lacks.
        Map<String, String> attrs2 = new HashMap<String, String>();
        // Accumulates prefix names in order; for example, prefixes yielding "Heavy" then "Iron"
        // give "HeavyIron".
        String name1 = "";
        for (RuleNode node : prefixes) {
            // A fresh list per prefix means only this prefix's first result is used and any extra
            // results are dropped.
            List<BehaviorAction> inner = new ArrayList<BehaviorAction>(2);
            node.collectResults(context, inner);
            if (inner.isEmpty()) {
                // No result from this part, so no results at all
                return;
            }
            // We take the first action of the result
            BehaviorAction action = inner.get(0);
            // A later prefix overwrites an earlier prefix's attribute with the same key.
            attrs1.putAll(action.getAttributes());
            name1 = name1 + action.getName();
        }
        // Suffixes run before the body, so a suffix that yields nothing returns before the body is
        // ever evaluated.
        String name2 = "";
        // Run all of the post-fixes
        for (RuleNode node : suffixes) {
            List<BehaviorAction> inner = new ArrayList<BehaviorAction>(2);
            node.collectResults(context, inner);
            if (inner.isEmpty()) {
                // No result from this part, so no results at all
                return;
            }
            // We take the first action of the result
            BehaviorAction action = inner.get(0);
            attrs2.putAll(action.getAttributes());
            name2 = name2 + action.getName();
        }
        List<BehaviorAction> middle = null;
        if(body != null){
            // We might only be running pre/suffixes
            middle = new ArrayList<BehaviorAction>(2);
            body.collectResults(context, middle);
        }
        // middle is null only when there is no body. In that case one new action is built from the
        // prefix name and the prefix attributes.
        if(middle == null){
            BehaviorAction action = new BehaviorAction();
            action.setName(name1);
            action.getAttributes().putAll(attrs1);
            result.add(action);
        } else {
            for (BehaviorAction action : middle) {
                // Renames the body's actions in place; for example, "Iron" + "Sword" + "OfFire"
                // gives "IronSwordOfFire".
                action.setName(name1 + action.getName() + name2);
                // Change attributes for new name, putting the known attrs first
                for (Map.Entry<String, String> entry : attrs1.entrySet()) {
                    // The body's own attribute value wins, and a prefix value is copied only when
                    // the key is missing.
                    if(action.getAttribute(entry.getKey()) == null){
                        action.setAttribute(entry.getKey(), entry.getValue());
                    }
                }
                // Suffix attributes overwrite any body or prefix value under the same key.
                action.getAttributes().putAll(attrs2);
            }
            // A body that yields nothing adds nothing, even when every prefix and suffix matched.
            result.addAll(middle);
        }
    }

    @Override
    final <C extends BehaviorActor> void collectAttributes(ExecutionContext<C> context, Map<String, Stat> result) {
        // Run all of the prefixes
        String name1 = "";
        
        // A LinkedHashMap keeps insertion order, so the "first" stat is the first one a node
        // added. The map is reused and cleared for each node.
        Map<String, Stat> stats = new LinkedHashMap<String, Stat>();
        for (RuleNode node : prefixes) {
            stats.clear();
            node.collectAttributes(context, stats);
            if (stats.isEmpty()) {
                // Empty net result
                return;
            }
            // We take the first Stat of the result
            Stat stat = stats.values().iterator().next();
            // Only the names of prefix stats are used; their values are discarded.
            name1 = name1 + stat.getName();
        }
        String name2 = "";
        // Run all of the suffixes
        for (RuleNode node : suffixes) {
            stats.clear();
            node.collectAttributes(context, stats);
            if (stats.isEmpty()) {
                // Empty net result
                return;
            }
            // We take the first Stat of the result
            Stat stat = stats.values().iterator().next();
            name2 = name2 + stat.getName();
        }
        Map<String, Stat> result2 = null;
        if(body != null){
            // We might only be running pre/suffixes
            result2 = new LinkedHashMap<>();
            body.collectAttributes(context, result2);
        }
        // With no body, an empty Stat carrying the prefix name is merged into the result.
        if(result2 == null){
            Stat item = new Stat();
            item.setName(name1);
            Stat.mergeInto(item, result);
        } else {
            for (Stat stat : result2.values()) {
                // Each body stat is renamed in place before Stat.mergeInto combines it with the
                // result.
                stat.setName(name1 + stat.getName() + name2);
                Stat.mergeInto(stat, result);
            }
        }
    }

    @Override
    final void validate(ValidationContext context) {
        // A null body is skipped; prefixes and suffixes are always validated.
        if (body != null) {
            body.validate(context);
        }
        for (RuleNode node : prefixes) {
            node.validate(context);
        }
        for (RuleNode node : suffixes) {
            node.validate(context);
        }
    }
    

    @Override
    final void collectDependencies(ValidationContext context, ValidationState result) {
        // Holds every full name possible so far, seeded with "" so the first part's names pass
        // through unchanged.
        Set<String> forwards = new HashSet<String>();
        forwards.add("");
        for (RuleNode node : prefixes) {
            ValidationState next = new ValidationState();
            // Prefix and suffix states start with failed set, while the body's state copies
            // result.failed.
            next.failed = true;
            node.collectDependencies(context, next);
            // A part that can produce no names means the sequence contributes no names, matching
            // the early return at run time. Dependencies already merged from earlier parts stay in
            // result.
            if (next.names.isEmpty()) {
                return;
            }
            for (Map.Entry<String, Set<String>> entry : next.dependencies.entrySet()) {
                // Child dependencies are merged into result before the name sets are combined.
                result.dependenciesOf(entry.getKey()).addAll(entry.getValue());
            }
            // Concat with the possible output
            Set<String> newForwards = new HashSet<String>();
            for (String fw : forwards) {
                for (String next2 : next.names) {
                    // Cross product of names; for example, {"A", "B"} followed by {"x"} gives
                    // {"Ax", "Bx"}.
                    newForwards.add(fw + next2);
                }
            }
            forwards = newForwards;
        }

        if (body != null) {
            ValidationState next = new ValidationState();
            next.failed = result.failed;
            // With no body this step is skipped and the possible names pass through unchanged.
            body.collectDependencies(context, next);
            if (next.names.isEmpty()) {
                return;
            }
            for (Map.Entry<String, Set<String>> entry : next.dependencies.entrySet()) {
                result.dependenciesOf(entry.getKey()).addAll(entry.getValue());
            }
            // Concat with the possible output
            Set<String> newForwards = new HashSet<String>();
            for (String fw : forwards) {
                for (String next2 : next.names) {
                    newForwards.add(fw + next2);
                }
            }
            forwards = newForwards;
        }
        
        for (RuleNode node : suffixes) {
            ValidationState next = new ValidationState();
            next.failed = true;
            node.collectDependencies(context, next);
            if (next.names.isEmpty()) {
                return;
            }
            // Concat with the possible output
            for (Map.Entry<String, Set<String>> entry : next.dependencies.entrySet()) {
                result.dependenciesOf(entry.getKey()).addAll(entry.getValue());
            }
            Set<String> newForwards = new HashSet<String>();
            for (String fw : forwards) {
                for (String next2 : next.names) {
                    newForwards.add(fw + next2);
                }
            }
            forwards = newForwards;
        }
        // Names reach result only if every part produced at least one.
        result.names.addAll(forwards);
    }
    

    @Override
    final void resetIndex(DropTableRow dropRow, BehaviorTableBuilder<?> ruleXmlBuilder, List<DropTableNode> output) {
        // The drop row's weight follows the body; a sequence with only prefixes and suffixes gets
        // no fixed weight (-1).
        if(this.body != null){
            body.resetIndex(dropRow, ruleXmlBuilder, output);
        } else {
            dropRow.fixedWeight = -1;
        }
    }
}
