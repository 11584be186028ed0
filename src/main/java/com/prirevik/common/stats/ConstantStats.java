/*
 * Loads a "constants" object from a table whose row keys are field names and whose VALUE column
 * holds their text values. Parsing runs in a fixed order: onParsed creates a fresh instance of the
 * constants class and maps each eligible field to a parser chosen from its declared type,
 * storeCell then parses and assigns each VALUE cell while removing that field from the pending
 * map, and onParseComplete warns about fields that never got a value before handing the filled
 * object to onStatsLoaded. The pending map exists only between onParsed and onParseComplete, so
 * storeCell must never run outside that window.
 */
package com.prirevik.common.stats;

import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Superclass for loading utility classes with "constants" stored in .tab files.
 */
public class ConstantStats<C> extends GeneralStats {
    public static final Parser<Integer> INTEGER = new IntegerConverter();
    public static final Parser<? extends List> INTEGER_LIST = new IntListConverter();
    public static final Parser<Long> LONG = new LongConverter();
    public static final Parser<? extends List> LONG_LIST = new LongListConverter();
    public static final Parser<Float> FLOAT = new FloatConverter();
    public static final Parser<? extends List> FLOAT_LIST = new FloatListConverter();
    public static final Parser<Double> DOUBLE = new DoubleConverter();
    public static final Parser<? extends List> DOUBLE_LIST = new ObjectListConverter();
    public static final Parser<Long> TIME = new ParsedLongConverter();
    public static final Parser<? extends List> TIME_LIST = new ListConverter();
    public static final Parser<Short> SHORT = new ShortConverter();
    public static final Parser<Byte> BYTE = new ByteConverter();
    public static final Parser<Boolean> BOOLEAN = new BooleanConverter();
    public static final Parser<? extends List> STRING_LIST = new StringListConverter();

    /**
     * The instance that receives the values; it is replaced on every parse by onParsed.
     */
    private C stats;
    private Class<C> clazz;
    private Log log;
    /**
     * Fields still waiting for a value, keyed by field name. A null parser means the field is a
     * String and takes the raw cell text. The map is null outside a parse.
     */
    private Map<String, Parser<?>> uninitializedConstants;

    @Override
    protected final void storeCell(Object oRowKey, Object oColKey, String val) {
        String fieldName = (String) oRowKey;
        StatMarker column = (StatMarker) oColKey;
        // Cells from any other column are ignored, so a row supplies at most its VALUE cell.
        if (column != StatMarker.VALUE) return;

        // containsKey is needed because remove alone returns null both for absent names and for
        // String fields. Because remove takes the entry out, a second row for the same field lands
        // in the else branch and is only warned about, so the first value wins.
        if (uninitializedConstants.containsKey(fieldName)) {
            Parser<?> parser = uninitializedConstants.remove(fieldName);
            if(parser == null)
                assignField(fieldName, val);
            else
                assignField(fieldName, parser.parse(val));
        } else {
            log.warn("No constant " + clazz.getName() + "." + fieldName + " exists!");
        }
    }
    protected ConstantStats(Class<C> clazz) {
        super(Parser.STRING, new ClassRef<StatMarker>(StatMarker.class));
        this.clazz = clazz;
        this.log = LogFactory.getLog(this.clazz);
    }

    @Override
    protected final void onParsed(int rowCount, int colCount) {
        this.stats = instantiateStats();

        // Static fields and fields marked with StatValueField get no entry, so table rows naming
        // them only produce the "No constant" warning.
        Map<String, Parser<?>> fieldToParser = new HashMap<String, Parser<?>>();
        for (Field f : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.getAnnotation(StatValueField.class) != null) continue;
            String fieldName = f.getName();
            // An unsupported field type throws AssertionError here, so a single bad field stops
            // the whole load before any cell is stored.
            fieldToParser.put(fieldName, getParserForType(fieldName, f.getGenericType(), f.getDeclaredAnnotations()));
        }
        uninitializedConstants = fieldToParser;
    }

    @Override
    protected final void onParseComplete() {
        // Whatever is left in the map had no row in the table; those fields keep the values the
        // no-argument constructor gave them.
        if (!uninitializedConstants.isEmpty()) {
            for (String notSet : uninitializedConstants.keySet()) {
                try {
                    // No warnings if this field is deprecated
                    if(clazz.getDeclaredField(notSet).getAnnotation(Deprecated.class) != null)
                        continue;
                    log.warn("No .tab value found for constant " + clazz.getName() + "." + notSet + "!");
                } catch(NoSuchFieldException | SecurityException nsfse) {
                    // The keys came from getDeclaredFields, so this path is not expected;
                    // assert(false) only stops execution when assertions are enabled.
                    CallerLogFactory.getLog().warn(nsfse);
                    assert(false);
                }
            }
        }
        uninitializedConstants = null;
        onStatsLoaded(stats);
    }

    /** Callback for when stats have been loaded. By default, does nothing. */
    protected void onStatsLoaded(C stats) { }

    /**
     * Requires an accessible no-argument constructor on the constants class; failure is wrapped in
     * a RuntimeException carrying the class name.
     */
    private C instantiateStats() {
        C result = null;
        try {
            result = clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Could not initialize constants class: " + clazz.getName(), e);
        }
        return result;
    }

    /**
     * A long or Long field gets TIME instead of LONG when it carries a StatField annotation. An
     * enum field gets a ClassRef for its own enum class as its parser. String returns null, which
     * storeCell treats as "assign the raw text".
     */
    private Parser<?> getParserForType(String currentField, Type type, Annotation[] annotations) {
        if (type instanceof Class) {
            Class<?> c = (Class<?>) type;
            if (int.class.equals(c) || Integer.class.equals(c)) {
                return INTEGER;
            } else if (float.class.equals(c) || Float.class.equals(c)) {
                return FLOAT;
            } else if (double.class.equals(c) || Double.class.equals(c)) {
                return DOUBLE;
            } else if (long.class.equals(c) || Long.class.equals(c)) {
                if(annotations != null)
                    for(Annotation a : annotations)
                        if(StatField.class.equals(a.annotationType()))
                            return TIME;
                return LONG;
            } else if (Enum.class.isAssignableFrom(c)) {
                Class<? extends Enum<?>>  clazz = (Class<? extends Enum<?>>) c;
                return new ClassRef(clazz);
            } else if (String.class.equals(c)) {
                return null;
            } else if (boolean.class.equals(c) || Boolean.class.equals(c)) {
                return BOOLEAN;
            } else if (short.class.equals(c) || Short.class.equals(c)) {
                return SHORT;
            } else if (byte.class.equals(c) || Byte.class.equals(c)) {
                return BYTE;
            }
            throw new AssertionError("Could not find a parser for constant " + clazz.getName() + "." + currentField + " (" + c.getName() + ")!");
        } else if (type instanceof ParameterizedType) {
            return getParserForParameterizedType(currentField, (ParameterizedType) type, annotations);
        }
        throw new AssertionError("Could not find a parser for constant " + clazz.getName() + "." + currentField + " (" + type + ")!");

    }

    /**
     * Only a List with a single type argument of Integer, Long, Float, Double or String gets a
     * list parser. Anything else falls back to the raw type, so for example List<Boolean> resolves
     * to the raw List class, matches no case and throws AssertionError.
     */
    private Parser<?> getParserForParameterizedType(String currentField, ParameterizedType type, Annotation[] annotations) {
        Class<?> c = (Class<?>) type.getRawType();
        Type[] typeArgs = type.getActualTypeArguments();
        if (List.class.isAssignableFrom(c) && typeArgs.length == 1) {
            if (Integer.class.equals(typeArgs[0])) {
                return INTEGER_LIST;
            } else if (Long.class.equals(typeArgs[0])) {
                // As with single longs, a StatField annotation switches a List<Long> field to
                // TIME_LIST.
                if(annotations != null)
                    for(Annotation a : annotations)
                        if(StatField.class.equals(a.annotationType()))
                            return TIME_LIST;
                return LONG_LIST;
            } else if (Float.class.equals(typeArgs[0])) {
                return FLOAT_LIST;
            } else if (Double.class.equals(typeArgs[0])) {
                return DOUBLE_LIST;
            } else if (String.class.equals(typeArgs[0])) {
                return STRING_LIST;
            }
        }
        return getParserForType(currentField, type.getRawType(), annotations);

    }

    private void assignField(String fieldName, Object value) {
        try {
            Field f = clazz.getDeclaredField(fieldName);
            // setAccessible allows private fields of the constants class to be set. A parsed value
            // whose type does not fit the field makes set throw IllegalArgumentException, which is
            // rethrown as AssertionError.
            f.setAccessible(true);
            f.set(stats, value);
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
            throw new AssertionError("Could not assign value " + value + " to constant " + clazz.getName() + "." + fieldName + "!", e);
        }

    }
}
