package com.prirevik.common.behavior;

import com.prirevik.common.util.ValueParser;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Parses table rows into a {@link BehaviorTree}.
 *
 * @param <C> Matches the type of a {@link BehaviorTree}.
 */
public final class BehaviorTableBuilder<C extends BehaviorActor> {
    /**
     * The table that the builder will use for validation.
     */
    BehaviorScope<C> table;

    /**
     * Whether or not errors where found in the table.
     */
    boolean hasErrors;

    /**
     * Whether or not warnings where found in the table.
     */
    boolean hasWarnings;

    /**
     * The row of the table the builder is currently looking at.
     */
    private int currentRow;

    /**
     * The context that errors and warnings are reported under.
     */
    String context;

    /**
     * Where errors and warnings are reported to.
     */
    PrintWriter output = new PrintWriter(System.err, true);

    /**
     * The list of nodes currently loaded into the builder (keyed by name).
     */
    Map<String, DropTableNode> nodes = new HashMap<>();

    /**
     * Other tables whose nodes the current table references.
     */
    Set<BehaviorTree<?>> externalTables = new HashSet<>();

    /**
     * The nodes that are resolved along with {@link #nodes}.
     */
    private List<DropTableNode> nodeList = new ArrayList<>();

    /**
     * The set of row priorities that have been used. The priority should be unique.
     */
    private Set<Integer> rowNumbers = new HashSet<>();

    /**
     * Sets the scope the {@link BehaviorTree} being built is parsed and validated against.
     */
    public final void setTable(BehaviorScope<C> table) {
        // Wraps the given scope together with the global registry; every later lookup in this
        // builder goes through the wrapper, not the argument itself.
        Registry registry = BehaviorRegistry.getInstance();
        this.table = new CompositeLookup<>(table, registry);
    }

    /**
     * Output errors and warnings to the specified {@link PrintWriter}.
     */
    public final void setOutput(PrintWriter output) {
        this.output = output;
    }

    /**
     * Collects every table defined in the scope, each preceded by the tables it includes.
     */
    private List<BehaviorTree<?>> collectTables() {
        List<BehaviorTree<?>> results = new ArrayList<>();
        // Included tables are appended before the table that includes them, and contains() keeps
        // each table once even when several definitions include it.
        for (BehaviorTree<? super C> tree : table.allDefinitions()) {
            for (BehaviorTree<?> contained : tree.includes) {
                if (!results.contains(contained)) results.add(contained);
            }
            if (!results.contains(tree)) results.add(tree);
        }
        return results;
    }

    /**
     * Loads in a {@link RuleSet} into the builder. The {@link RuleSet} can then be built into a {@link BehaviorTree}.
     */
    public final void loadRows(RuleSet table) {
        for (Rule row : table.getRules()) {
            // logError prints currentRow, so it has to be set before any parsing of this row can
            // report.
            this.currentRow = row.getPriority();

            // Insures that no other rows have this priority.
            if (!rowNumbers.add(currentRow)) {
                this.logError("Duplicate rows with the same row number.");
            }

            // A BacktrackException drops the rest of this row. The node may already have been
            // created by then, so a name can exist with no rows.
            try {
                // Get (or create) the drop table node with that name and add a new row to it.
                DropTableNode node = getOrCreateNode(row.getKey());
                DropTableRow newRow = new DropTableRow();
                newRow.order = row.getPriority();
                newRow.quantity = parseQuantity(row.getSummary());

                // Create the resulting rule.
                String category = row.getCategory();
                RuleNode rule;
                if (category.startsWith("?")) {
                    // If this result is a branching path.
                    String[] split = category.split("\\?", -1);
                    if (split.length != 4) {
                        logError("Branching Node '" + category +
                                "' has the wrong number of question marks. It should be in the form of '? Behavior ? True Branch ? False Branch'");
                        rule = RuleNode.NO_OP;
                    } else {
                        Condition condition = parseConditions(split[1]);
                        RuleNode trueRule = parseResultList(split[2]);
                        RuleNode falseRule = parseResultList(split[3]);
                        rule = new Branch(condition, trueRule, falseRule);
                    }
                } else {
                    // A plain result list.
                    rule = parseResultList(category);
                }

                // Save the result.
                newRow.rule = rule;

                // Get the condition that gates this row.
                newRow.condition = parseConditions(row.getSource());

                // The title of the row contains the weighting data.
                String weightText = row.getTitle();
                // "auto" is checked before "dynamic" by containment, so "auto x 3" is AUTO, and a
                // title holding both words is also AUTO.
                newRow.weightType = weightText.contains("auto") ? WeightKind.AUTO
                        : weightText.contains("dynamic") ? WeightKind.MATCH_COUNT : WeightKind.FIXED;
                if (newRow.weightType == WeightKind.FIXED) {
                    // For FIXED weights the whole title has to be a bare integer.
                    newRow.fixedWeight = parseWeight(row.getTitle());
                } else {
                    newRow.multiplier = parseAutoWeight(row.getTitle());
                }

                // Save the new row.
                node.rows.add(newRow);
            } catch (BacktrackException e) {
                this.logError(e.getMessage());
            }

        }
        // Update all of the auto nodes.
        for (Map.Entry<String, DropTableNode> entry : this.nodes.entrySet()) {
            // Runs once after all rows are in, so each node holds its full row list when its auto
            // weights are resolved.
            entry.getValue().resolveAutoWeights(this, this.nodeList, entry.getKey());
        }
    }

    /**
     * Builds the builder into a {@link BehaviorTree}. The builder can be used again.
     */
    public final BehaviorTree<C> build() {
        // collectTables reads the scope as it stands at build time.
        BehaviorTree<C> result = new BehaviorTree<>(this.nodes, this.table, this.externalTables, this.nodeList, collectTables());

        // Tell any tables that use the new table to redo themselves.
        for (BehaviorTree<?> external : this.externalTables)
            external.visited.add(result);

        return result;
    }

    /**
     * Updates a {@link BehaviorTree} with the rows added in by {@link #loadRows(RuleSet)} and rebuilds the tables that depend
     * on it. You should only call this with a {@link BehaviorTree} that was built by the same builder.
     */
    public final void rebuildFrom(BehaviorTree<C> old) {
        // Set any fields that are new.
        old.trees = this.nodes;
        // The tree is removed from the visited sets of its previous dependencies before being
        // added to the current ones, so a dropped reference no longer leads back to it.
        for (BehaviorTree<?> triggered : old.dependencies) {
            triggered.visited.remove(old);
        }
        for (BehaviorTree<?> external : this.externalTables) {
            external.visited.add(old);
        }
        old.dependencies = this.externalTables;
        old.nodes = this.nodeList;
        old.includes = collectTables();

        // Gather up all of the tables that depend on this one; the last entry is the table itself.
        List<BehaviorTree<?>> included = new ArrayList<>();
        // visitTable appends a tree only after the trees reachable through its visited set, so the
        // starting tree always lands last and is removed here.
        visitTable(old, included, new IdentityHashMap<>());
        included.remove(included.size() - 1);

        // Loop through the gathered tables backwards so that the depended tables get applied first.
        for (int i = included.size() - 1; i >= 0; i--) {
            @SuppressWarnings({ "rawtypes", "unchecked" })
            BehaviorTree<C> oldTable = (BehaviorTree) included.get(i);

            // Merge the next table into the current results.
            BehaviorTableBuilder<C> builder = new BehaviorTableBuilder<>();
            builder.mergeFrom(oldTable);
        }
    }

    /**
     * A quick and dirty replace for topological sort. Walk through each {@link BehaviorTree} and adds them into the list. But
     * make sure that depended {@link BehaviorTree} are added first. Prevents infinite loops by checking first.
     */
    private static void visitTable(BehaviorTree<?> scan, List<BehaviorTree<?>> result,
            IdentityHashMap<BehaviorTree<?>, Void> visited) {
        // Trees are compared by identity. A tree is marked before its dependents are walked,
        // so this check also stops cycles between trees.
        if (visited.containsKey(scan)) return;
        visited.put(scan, null);
        for (BehaviorTree<?> dependent : scan.visited) {
            visitTable(dependent, result, visited);
        }
        result.add(scan);
    }

    /**
     * Stores the data from an existing {@link BehaviorTree} into this table builder.
     */
    private void mergeFrom(BehaviorTree<C> scan) {
        // Adopts the tree's own scope, so auto-weight resolution below looks names up where the
        // tree was built.
        this.table = scan.scope;

        for (Map.Entry<String, DropTableNode> node : scan.trees.entrySet()) {
            DropTableNode oldNode = node.getValue();
            DropTableNode newNode = getOrCreateNode(node.getKey());

            for (DropTableRow oldRow : oldNode.rows) {
                DropTableRow newRow = new DropTableRow();
                newRow.condition = oldRow.condition;
                newRow.quantity = oldRow.quantity;
                newRow.rule = oldRow.rule;
                newRow.order = oldRow.order;
                newRow.fixedWeight = oldRow.fixedWeight;
                newRow.multiplier = oldRow.multiplier;
                newRow.weightType = oldRow.weightType;
                newNode.rows.add(newRow);
            }
        }
        for (Map.Entry<String, DropTableNode> node : this.nodes.entrySet()) {
            // Auto weights are recomputed from the merged rows before they are written back into
            // the tree.
            node.getValue().resolveAutoWeights(this, this.nodeList, node.getKey());
        }

        scan.trees = this.nodes;
        scan.nodes = this.nodeList;

    }

    /**
     * Check the {@link BehaviorTree} that is being built be the builder for problems.
     */
    public final void validate() {
        // Starts with every node name. getNode and the root names remove entries, so whatever is
        // left was never reached.
        Set<String> hasNoRoot = new HashSet<>();
        hasNoRoot.addAll(nodes.keySet());
        ValidationContext validationContext = new BuilderValidationContext(this, hasNoRoot);

        // First, validate all of the children.
        for (Map.Entry<String, DropTableNode> entry : this.nodes.entrySet()) {
            // This is the prefix BuilderValidationContext puts on each message.
            context = "with node " + entry.getKey();
            entry.getValue().validateNode(validationContext);
        }

        // Then validate all of the roots.
        List<String> roots = this.table.names();
        hasNoRoot.removeAll(roots);
        for (String key : roots) {
            DropTableNode node = this.nodes.get(key);
            if (node == null) {
                // This prints directly rather than through the validation context, so it does not
                // set hasErrors.
                output.println("Missing entries for the root node of name '" + key + "'. The DTCode (" + table + ") is expecting it.");
            } else {
                // A null context makes BuilderValidationContext print nothing while still setting
                // the error and warning flags, so this collection pass reports silently.
                context = null;

                ValidationState state = new ValidationState();
                node.collectRuleInfo(validationContext, state);

                // Validate the generated Behaviors.
                for (String name : state.names) {
                    context = "when validating root '" + key + "' it generates a result of type '" + name + "'";
                    table.validateValue(name, validationContext);
                }

                // Validate the generated parameters.
                for (Map.Entry<String, Set<String>> entry : state.dependencies.entrySet()) {
                    String field = entry.getKey();
                    for (String value : entry.getValue()) {
                        context = "when validating root '" + key + "' it generates a paramter '" + field + "'='" + value + "'";
                        table.validatePair(field, value, validationContext);
                    }
                }
            }
            // Resets the context so the next root does not inherit this root's prefix.
            context = "";
        }

        // Warn about any child nodes that are not being used.
        for (String key : hasNoRoot) {
            // markUsed is the warning path, so an unused node raises hasWarnings, not hasErrors.
            validationContext.markUsed("Unused Node " + key);
        }
    }

    /**
     * Create an error message for the current row. Also marks the result as an error.
     */
    private void logError(String msg) {
        // Uses currentRow, so errors raised outside loadRows carry the last row that was loaded.
        output.println("ERROR with row " + currentRow + " : " + msg);
        hasErrors = true;
    }

    /**
     * Adds a positional message to the output. Also sets the current result as erroring.
     */
    final void logRowError(int rowPriority, String msg) {
        // -1 means the message has no row position.
        if (rowPriority == -1) {
            output.println("ERROR : " + msg);
        } else {
            output.println("ERROR with row " + rowPriority + " : " + msg);
        }
        hasErrors = true;
    }

    /**
     * Parses the weight tag for an autoItem. Logs and returns 1 as an error if the weight tag is not valid.
     */
    private int parseAutoWeight(String weightText) {
        int multiplier = 1;
        // "auto x 3" splits into "auto " and " 3", giving 3. A bare "auto" or "dynamic" has no 'x'
        // and keeps 1. Pieces after the second 'x' are ignored.
        String[] split = weightText.split("x");
        if (split.length != 1) {
            try {
                multiplier = Integer.parseInt(split[1].trim());
            } catch (NumberFormatException e) {
                this.logError("Confusing weight. auto weights should either be just 'auto' or 'auto x <integer value>'.");
            }
        }
        return multiplier;
    }

    /**
     * Parses a fixed integer weight. Logs and returns 1 as an error if the weight tag is not valid.
     */
    private int parseWeight(String weightText) {
        int result = 1;
        try {
            // No trim here, so " 5" fails and the weight falls back to 1.
            result = Integer.parseInt(weightText);
        } catch (NumberFormatException e) {
            this.logError("Unable to understand weight '" + weightText +
                    "'.  It should be either an a) integer or b) 'auto' or c) 'auto x' followed by an integer or d) 'dynamic x' or e) 'dynamic' followed by an integer.");
        }
        return result;
    }

    /**
     * Parses a list of results, seperated by commas. Returns a containing Rule over all of them or just the one Rule if the list
     * has exactly 1 in it.
     */
    private RuleNode parseResultList(String text) {
        List<RuleNode> rules = new LinkedList<RuleNode>();
        // Empty text still yields one piece, "", which is parsed as a result. A single result is
        // returned unwrapped.
        String[] split = text.split(",");
        for (String scan : split) {
            rules.add(parseResult(scan));
        }
        if (rules.size() == 1) return rules.get(0);
        return new CompositeRule(rules);
    }

    /**
     * Parses a result of the form 'ITEM_NAME { Param1 = ValueA } { Param2 = ValueB }'.
     */
    private RuleNode parseResult(String text) {
        String trimmed = text.trim();
        // Returning the braces as tokens lets the loop see them. For example, "GOLD { Amount = 5
        // }" gives "GOLD ", "{", " Amount = 5 ", "}".
        StringTokenizer st = new StringTokenizer(trimmed, "{}", true);
        GroupedRule parseTo = new GroupedRule();
        boolean inside = false;
        boolean hasBaseText = false;

        while (st.hasMoreTokens()) {
            String scan = st.nextToken();
            if (scan.equals("{")) {
                // The error is logged, but parsing goes on as if the brace had opened a parameter.
                if (!hasBaseText || inside) {
                    this.logError("The result '" + trimmed +
                            "' starts with a '{'. It should be in the form 'ITEM_NAME { Param1 = ValueA } { Param2 = VablueB }'");
                }
                inside = true;
            } else if (scan.equals("}")) {
                if (!hasBaseText || !inside) {
                    this.logError("The result '" + trimmed +
                            "' has a '}' with out starting '{' It should be in the form 'ITEM_NAME { Param1 = ValueA } { Param2 = VablueB }'");
                }
                inside = false;
            } else if (inside) {
                List<RowGroup> groupList = parseTo.groups;
                // "a=b=c" gives three pieces and "a=" gives one, because trailing empties are
                // dropped; both are reported.
                String[] keyVal = scan.split("=");
                RowGroup group;
                if (keyVal.length != 2) {
                    this.logError("Parameter setter '" + scan +
                            "' has the wrong number of equal signs. It should be in the form 'ParamterName = ParamaterValue'");
                    group = RowGroup.EMPTY;
                } else {
                    String key = keyVal[0].trim();
                    RuleNode rule = parseResultText(keyVal[1]);
                    group = new RowGroup(key, rule);
                }
                // A malformed setter still adds RowGroup.EMPTY, so the result is a GroupedRule
                // even then.
                groupList.add(group);
            } else if (hasBaseText) {
                if (!scan.trim().isEmpty()) {
                    this.logError(
                            "The result '" + trimmed + "' has text between the paramter definitions. It should not. It should be in the form 'ITEM_NAME { Param1 = ValueA } { Param2 = VablueB }'");
                }
            } else {
                parseTo.baseRule = parseResultText(scan);
                hasBaseText = true;
            }
        }

        // With no parameter groups the base rule is returned directly. Blank text produces no
        // tokens, so this returns null.
        return parseTo.groups.isEmpty() ? parseTo.baseRule : parseTo;
    }

    /**
     * Parses text from inside a row. It consists of multiple strings joined together. <>s are used for variables.
     */
    private RuleNode parseResultText(String text) {
        // Only plain spaces are removed. For example, "< ~Key >" becomes "<~Key>".
        String withoutSpaces = text.replaceAll(" ", "");
        StringTokenizer st = new StringTokenizer(withoutSpaces, "<>", true);
        List<RuleNode> parseTo = new LinkedList<RuleNode>();
        List<RuleNode> inside = new LinkedList<RuleNode>();
        RuleNode base = null;
        boolean in = false;
        while (st.hasMoreTokens()) {
            String scan = st.nextToken();

            if (scan.equals("<")) {
                if (in) {
                    this.logError(
                            "The string '" + withoutSpaces + "' contains two '<' without a closing '>' inbetwen.");
                }
                in = true;
            } else if (scan.equals(">")) {
                if (!in) {
                    this.logError("The string '" + withoutSpaces + "' contains a '>' without an opening '<' before it.");
                }
                in = false;
            } else {
                RuleNode toAdd;
                boolean mainBase;
                if (in) {
                    // Parameter of some form.
                    mainBase = true;
                    // '~' turns a parameter into a non-base piece, placed like plain text.
                    if (scan.startsWith("~")) {
                        mainBase = false;
                        scan = scan.substring(1);
                    }
                    if (scan.startsWith("@")) {
                        String attributeName = scan.substring(1);
                        toAdd = new AttributeNode(parseVariableText(attributeName));
                    } else {
                        // The limit of 2 splits at the first colon only. For example, "T:N:x"
                        // refers to table "T" and node "N:x".
                        String[] entries = scan.split(":", 2);
                        if (entries.length == 1) {
                            toAdd = new KeyedNode(parseVariableText(scan));
                        } else {
                            toAdd = new ExternalNodeRef(parseVariableText(entries[0]), parseVariableText(entries[1]));
                        }
                    }
                } else {
                    toAdd = new OperandRule(parseVariableText(scan));
                    mainBase = false;
                }

                // Pieces before the base go into parseTo and every piece after it goes into
                // inside. For example, "pre<Key>post" gives [pre], Key, [post].
                if (base != null) {
                    inside.add(toAdd);
                } else if (mainBase) {
                    base = toAdd;
                } else {
                    parseTo.add(toAdd);
                }
            }
        }
        // A lone leading piece or a lone base is returned as it is. Empty text becomes a Sequence
        // with empty lists and a null base.
        if (base == null && parseTo.size() == 1) {
            base = parseTo.get(0);
        } else if (base == null || parseTo.size() != 0 || inside.size() != 0) {
            base = new Sequence(parseTo, base, inside);
        }
        return base;
    }

    /**
     * Processes a string that is being tokenized on $s. Text outside of a pair of $s is literal text. Text between a pair of
     * $s is a variable key.
     */
    private KeyExpression parseVariableText(String text) {
        // The -1 limit keeps empty pieces, so literal and variable pieces alternate. For example,
        // "x$Lvl$y" gives "x", "Lvl", "y". An even piece count means an odd number of '$'.
        String[] split = text.split("\\$", -1);
        if (split.length % 2 == 0) {
            this.logError("The string '" + text +
                    "' contains an odd number of '$'. Each variable reference should be surounded by 2 '$'.");
        }
        // A leading '$' leaves an empty first piece, which is skipped without flipping this flag.
        boolean nextIsVariable = text.startsWith("$");

        List<KeyExpression> rules = new LinkedList<KeyExpression>();
        for (String scan : split) {
            if (scan.length() == 0) {
                continue;
            }
            if (nextIsVariable) {
                rules.add(new FieldKey(scan));
            } else {
                rules.add(new LiteralOperand(scan));
            }
            nextIsVariable = !nextIsVariable;
        }

        // Empty text gives no pieces and becomes a KeyConcat over an empty list.
        if (rules.size() == 1) {
            return rules.get(0);
        }
        return new KeyConcat(rules);
    }

    /**
     * Build a condition from clauses joined with '&'. Each clause is 'no prefix' or 'Try' or 'Try(TryCount)', followed by
     * either a variable, a behavior, or a behavior with a variable as the paramter.
     */
    private Condition parseConditions(String text) {
        List<Condition> allOfs = new LinkedList<>();
        // Blank clauses such as in "A & & B" are skipped. Text with no clauses always passes.
        String[] split = text.split("&");

        for (String conditionText : split) {
            conditionText = conditionText.trim();
            // Skip blank clauses.
            if (conditionText.isEmpty()) {
                continue;
            }
            Condition condition = parseCondition(conditionText);
            allOfs.add(condition);
        }

        if (allOfs.size() == 0) {
            return Condition.ALWAYS_PASS;
        } else if (allOfs.size() == 1) {
            return allOfs.get(0);
        }
        return new AllOf(allOfs);
    }

    private Condition parseCondition(String conditionText) {
        // Look for the start of the 'Try' construction. Should be either 'Try ' or Try(###).
        int tryCount = 0;
        String behaviorName = conditionText.trim();
        // Any name starting with "Try" is read as a Try clause. For example, "TryFoo" becomes
        // "Foo" with a count of 100.
        if (behaviorName.startsWith("Try")) {
            int index = 3; // After the Try part.
            while (index < behaviorName.length() && behaviorName.charAt(index) == ' ') {
                // Step past any and all spaces.
                index++;
            }

            if (index >= behaviorName.length()) {
                this.logError("Invalid Try clause: " + behaviorName);
                return Condition.ALWAYS_PASS;
            }

            if (behaviorName.charAt(index) == '(') {
                // Parse the number from inside the parenthesis.
                int start = index + 1;
                while (index < behaviorName.length() && behaviorName.charAt(index) != ')') {
                    index++;
                }

                if (index >= behaviorName.length()) {
                    this.logError("Invalid Try clause: " + behaviorName);
                    return Condition.ALWAYS_PASS;
                }

                // -2 is the parse-failure default, so an explicit "Try(-2)" is reported as
                // unparsable too.
                int tryCountTemp = ValueParser.parseIntOrDefault(behaviorName.substring(start, index), -2);
                if (tryCountTemp == -2) {
                    this.logError("Invalid Try clause (couldn't parse retry count): " + behaviorName);
                    return Condition.ALWAYS_PASS;
                } else if (tryCountTemp <= 0) {
                    String message = "Unnecessary Try clause: " + behaviorName;
                    output.println("WARNING with row " + currentRow + " : " + message);
                    hasWarnings = true;
                } else {
                    tryCount = tryCountTemp;
                }
                // Steps past ')' so the remaining name starts after it.
                index++;
            } else {
                // With no paramter the retry count is 100
                tryCount = 100;
            }

            // At this point, index should either point to the end of the string OR to the first non-blank character AFTER the
            // Try(###).
            behaviorName = behaviorName.substring(index).trim();
        }

        // '!' is read after the Try prefix. For example, "Try(3) !X" negates X, which carries a
        // count of 3.
        if (behaviorName.startsWith("!")) {
            return new NotCondition(createBehaviorOrVariable(behaviorName.substring(1), tryCount));
        } else {
            return createBehaviorOrVariable(behaviorName, tryCount);
        }
    }

    /**
     * Parses a string like 'behaviorName(behaviorParameter)' that will serve as the condition for a row.
     */
    private Condition createBehaviorOrVariable(String behaviorName, int tryCount) {
        // The limit of 2 keeps any later '(' inside the parameter text.
        String[] split = behaviorName.split("\\(", 2);
        String name = split[0].trim();
        Condition condition;
        // A behavior wins over a variable with the same name.
        if (table.findBehavior(name) != null) {
            BehaviorCall call = new BehaviorCall();
            condition = call;
            call.retryCount = tryCount;
            call.behaviorName = name;
            if (split.length > 1) {
                String parameters = split[1];
                // Drops the first ')' and everything after it. For example, "Has(a, b)" gives
                // ["a", "b"], while "Has()" gives [""].
                parameters = parameters.replaceAll("\\).*\\z", "");
                parameters = parameters.replaceAll(" ", "");
                // Parameters are just managed as a string[].
                call.params = parameters.split(",");
            }
        } else if (table.findParam(name) != null) {
            FieldEquals equals = new FieldEquals();
            // For variables the Try count is kept as the limit.
            equals.limit = tryCount;

            String expectedValue;
            if (split.length <= 1) {
                // A bare variable name is tested against "true".
                expectedValue = "true";
            } else {
                // Spaces are kept here, unlike behavior parameters. For example, "Flag( on )"
                // expects " on ".
                expectedValue = split[1].replaceAll("\\).*\\z", "");
                if (expectedValue.contains(",")) {
                    this.logError("Variable behaviors can't have more than 1 parameter. This one '" + behaviorName +
                            "' did. It should look like 'varaibleName(testValue)'");
                }
            }

            equals.fieldName = name;
            equals.expectedValue = expectedValue;
            condition = equals;
        } else {
            this.logError("Can't find the behavior or variable of name '" + name + "'");
            condition = Condition.ALWAYS_PASS;
        }
        return condition;
    }

    /**
     * Parses a row's quantity field into a {@link QuantityFactor}. Can be a single number or a range written as two numbers
     * joined by 'to'.
     */
    private QuantityFactor parseQuantity(String text) {
        // Splits at the first "to" anywhere in the text. For example, "2 to 5" becomes an integer
        // range, "1.5 to 3" a float range, and "4" a float constant.
        String[] split = text.split("to", 2);
        if (split.length == 1) {
            try {
                return new FloatConstant(Float.parseFloat(split[0].trim()));
            } catch (NumberFormatException e) {
                logError("Problem understanding the quantity. " + e.getMessage());
            }
        } else {
            if (text.contains(".")) {
                try {
                    // A reversed range throws BacktrackException from the constructor. That is not
                    // caught here, so loadRows logs it and drops the row.
                    return new RangeQuantity(Float.parseFloat(split[0].trim()), Float.parseFloat(split[1].trim()));
                } catch (NumberFormatException e) {
                    logError("Problem understanding the quantity. " + e.getMessage());
                }
            } else {
                try {
                    return new IntRangeQuantity(Integer.parseInt(split[0].trim()), Integer.parseInt(split[1].trim()));
                } catch (NumberFormatException e) {
                    logError("Problem understanding the quantity. " + e.getMessage());
                }
            }
        }
        // Reached only after a logged parse error.
        return QuantityFactor.IDENTITY;
    }

    /**
     * Either returns a {@link DropTableNode} with the given node name or creates a new one and adds it to {@link #nodes}.
     */
    private DropTableNode getOrCreateNode(String name) {
        DropTableNode result = this.nodes.get(name);
        if (result == null) {
            result = new DropTableNode();
            this.nodes.put(name, result);
        }
        return result;
    }

    /**
     * @return If the builder has found an error in the table.
     */
    public final boolean hasErrors() {
        return this.hasErrors;
    }

    /**
     * @return If the builder has found an warning in the table.
     */
    public final boolean hasWarnings() {
        return this.hasWarnings;
    }
}
