/*
 * Builds a behavior tree from a table whose integer row keys become rule priorities and whose
 * columns fill the fields of each rule. Every constructor parses immediately. The parse callbacks
 * then run in order: onParsed opens a fresh RuleSet, storeCell adds one Rule per row, and
 * onParseComplete feeds the rules to a BehaviorTableBuilder, logs its errors or warnings, and
 * stores or rebuilds the resulting tree.
 */
package com.prirevik.common.stats;

import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.BehaviorScope;
import com.prirevik.common.behavior.BehaviorTableBuilder;
import com.prirevik.common.behavior.BehaviorTree;
import com.prirevik.common.behavior.Rule;
import com.prirevik.common.behavior.RuleSet;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.parse.StatsKeys;
import com.prirevik.common.serial.GameHelper;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Creates a behavior table from data in a file.
 * 
 * @param <C>
 *            The actor type acted on by the behavior tree.
 */
public class DropTableStats <C extends BehaviorActor> extends GeneralStats {
    private static final Log LOG = CallerLogFactory.getLog();
    /**
     * Collects builder diagnostics for the most recent parse; it is kept only when that parse had
     * problems and table checking was on.
     */
    private StringWriter errorWriter;
    private boolean hasErrors;
    private String fileName;
    private BehaviorScope<C> source;
    private RuleSet builder;
    private Rule currentEntry;
    private BehaviorTree<C> result;
    /**
     * Class passed to StatsKeys.prefixFor in getBasePath. The second constructor takes it from the
     * caller, and the other two constructors use the runtime class.
     */
    private Class<?> ownerClass;

    @Override
    protected final void storeCell(Object oRowKey, Object oColKey, String val) {
        Integer row = (Integer) oRowKey;
        StatNodeKind col = (StatNodeKind) oColKey;
        // A new Rule starts whenever the row key differs from the current rule's priority, so all
        // cells of a row must arrive one after another. If a row's cells are interleaved with
        // another row's, a second Rule with the same priority is added.
        if (currentEntry == null || currentEntry.getPriority() != row)  {
            currentEntry = new Rule();
            currentEntry.setPriority(row);
            builder.addRule(currentEntry);
        }
        switch (col) {
        case NODE:
            currentEntry.setKey(val);
            break;
        case WEIGHT:
            currentEntry.setTitle(val);
            break;
        case QUANTITY:
            currentEntry.setSummary(val);
            break;
        case RESULT:
            currentEntry.setCategory(val);
            break;
        case BEHAVIOR:
            currentEntry.setSource(val);
            break;
        default:
            break;
        }
    }

    @SuppressWarnings("unchecked")
    public DropTableStats(String fileName, Reader reader, BehaviorScope<C> source) {
        super(Parser.INTEGER, new ClassRef<StatNodeKind>(StatNodeKind.class));
        // Starts as the shared EMPTY tree so that onParseComplete can tell a first build from a
        // later rebuild.
        result = (BehaviorTree<C>) (BehaviorTree) BehaviorTree.EMPTY;
        errorWriter = null;
        hasErrors = false;
        this.source = source;
        this.fileName = fileName;
        this.ownerClass = this.getClass();
        // Parsing runs inside the constructor, so overrides such as shouldCheckTables are called
        // before any subclass field initializers have run.
        this.parseFile(fileName, reader);
    }

    @SuppressWarnings("unchecked")
    public DropTableStats(String fileName, Reader reader, Class<?> ownerClass, BehaviorScope<C> source) {
        super(Parser.INTEGER, new ClassRef<StatNodeKind>(StatNodeKind.class));
        result = (BehaviorTree<C>) (BehaviorTree) BehaviorTree.EMPTY;
        errorWriter = null;
        hasErrors = false;
        this.source = source;
        this.fileName = fileName;
        this.ownerClass = ownerClass;
        this.parseFile(fileName, reader);
    }
    
    @SuppressWarnings("unchecked")
    public DropTableStats(String fileName, String string, BehaviorScope<C> source) {
        super(Parser.INTEGER, new ClassRef<StatNodeKind>(StatNodeKind.class));
        result = (BehaviorTree<C>) (BehaviorTree) BehaviorTree.EMPTY;
        errorWriter = null;
        hasErrors = false;
        this.source = source;
        this.fileName = fileName;
        this.ownerClass = this.getClass();
        this.parseText(fileName, string);
    }

    @Override
    protected final String getBasePath() {
        return StatsKeys.prefixFor(ownerClass);
    }
    @Override
    public final boolean loadFromMap(Map limits) {
        return super.loadFromMap(limits);
    }
    
    public final BehaviorTree<C> getResult() {
        return result;
    }

    @Override
    protected final void onParsed(int rowCount, int colCount) {
        super.onParsed(rowCount, colCount);
        builder = new RuleSet();
    }

    @Override
    protected void onParseComplete() {
        boolean hasProblems = false;
        BehaviorTableBuilder<C> newBuilder = new BehaviorTableBuilder<>();
        newBuilder.setTable(source);
        errorWriter = new StringWriter();
        newBuilder.setOutput(new PrintWriter(errorWriter));
        newBuilder.loadRows(builder);
        if (shouldCheckTables()) {
            newBuilder.validate();
        }
        hasErrors = newBuilder.hasErrors();
        if (hasErrors) {
            LOG.error("Error creating " + getClass() + " from file '" + fileName + "'. Full Details:\n" + errorWriter.toString());
            hasProblems = true;
        } else if (newBuilder.hasWarnings()) {
            LOG.warn("Warning creating " + getClass() + " from file '" + fileName + "'. Full Details:\n" + errorWriter.toString());
            hasProblems = true;
        }
        // On the first parse the tree is built and stored. After that, the existing tree is passed
        // to rebuildFrom and the field is not reassigned, so references already returned by
        // getResult stay the same object.
        if (result == BehaviorTree.EMPTY) {
            result = newBuilder.build();
        } else {
            newBuilder.rebuildFrom(result);
        }
        // Clearing currentEntry makes the first cell of the next parse start a new Rule instead of
        // extending a stale one.
        builder = null;
        currentEntry = null;
        if (!hasProblems || !shouldCheckTables()) {
            errorWriter = null;
        }
    }

    /**
     * Validation and retention of the error text only happen when GameHelper.isNotLive() returns
     * false.
     */
    protected boolean shouldCheckTables() {
        return !GameHelper.isNotLive();
    }

}
