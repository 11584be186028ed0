package com.prirevik.voxelgo.game.data.quests;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * An implementation of the ParsedRequirement interface that attempts to
 * create a Requirement using various constructors obtained by reflection.
 */
public final class ConstructorResolver implements ParsedRequirement {
    /**
     * Shared empty argument array for no-argument constructors; it is never written to.
     */
    private static final Object[] NO_ARGS = new Object[0];

    private Class<? extends Requirement> type;

    /**
     * Creates a new constructor resolver.
     * @param type The Requirement class to be resolved.
     */
    public ConstructorResolver(Class<? extends Requirement> type) {
        this.type = type;
    }

    /**
     * Finds a constructor for our Requirement class by reflection that can be
     * populated with the provided data, and creates a new instance using that
     * constructor.
     *
     * Each usable constructor is scored by the parameters it takes: individually
     * mapped values score highest, then a List parameter, then QuestData, then
     * the QuestDataReader. The highest-scoring constructor is used.
     *
     * @param data The QuestData, passed to constructors that take it.
     * @param questData The source of named values, passed to constructors that take it.
     * @param argValues The unnamed argument values specified for this Requirement.
     * @return An initialized instance of the Requirement.
     * @throws QuestParseException If no constructor can be found to match the
     *         provided arguments, or if the matching constructor cannot be
     *         entered for any other reason.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Requirement build(QuestData data, QuestDataReader questData, List<Object> argValues) {
        Constructor<?> result = null;
        // Once we've successfully mapped to any particular constructor, later
        // constructors only replace it if they score higher.
        int mapped = 0;
        Object[] resultArgs = null;
        // Try to convert the supplied values into arguments for each possible constructor.
        CONSTRUCTORS:
        for(Constructor<?> c : type.getConstructors()) {
            Class<?>[] params = c.getParameterTypes();
            if (params.length == 0) {
                // A no-argument constructor is only used for an empty argument list
                // when nothing else has been found yet.
                if (result == null && argValues.isEmpty()) {
                    resultArgs = NO_ARGS;
                    result = c;
                    mapped = 1;
                }
                continue;
            }
            Object[] args = null;
            int offset = 0;
            int mapTally = 0;
            // QuestData and QuestDataReader parameters are optional
            boolean hasData = false, hasQuestData = false;
            // QuestData counts only as the first parameter, and QuestDataReader only directly
            // after it or first.
            if (QuestData.class.isAssignableFrom(params[0])) {
                hasData = true;
                // Scores are QuestData 4, QuestDataReader 2, one trailing List 8, exact positional
                // values 16. For example, (QuestData, QuestDataReader, List) scores 14, while
                // (QuestData, int, int) with two values scores 20.
                mapTally += 4;
                offset++;
            }
            if (params.length > offset && QuestDataReader.class.isAssignableFrom(params[offset])) {
                hasQuestData = true;
                mapTally += 2;
                offset++;
            }
            // Parameter lists that continue after optional arguments must either terminate
            // in a List parameter, or correspond exactly to the list of values.
            boolean hasList = false;
            // A List parameter counts only when it is the last remaining parameter; it then
            // receives the whole value list.
            if (params.length == offset + 1 && List.class.isAssignableFrom(params[offset])) {
                mapTally += 8;
                hasList = true;
                offset++;
            } else if (params.length > offset) {
                mapTally += 16;
                int argc = params.length - offset;
                // Positional constructors need exactly one parameter per value.
                if (argc != argValues.size()) {
                    // Doesn't match arg count or List parameter.
                    continue;
                }
                int capture = 0;
                for(Object arg : argValues) {
                    if(arg instanceof NamedValue) {
                        NamedValue namedArg = (NamedValue)arg;
                        // A named value is looked up in questData first, falling back to its
                        // literal. With neither, parsing fails.
                        arg = questData.getValue(namedArg.key);
                        if(arg == null) {
                            if(namedArg.value != null) {
                                arg = namedArg.value;
                            } else {
                                throw new QuestParseException("No value or available for '" + namedArg.key);
                            }
                        }
                    }
                    Class<?> param = params[offset + capture];
                    // Any String is accepted for an enum parameter here. An unknown name fails
                    // only later, in parseEnum.
                    if (Enum.class.isAssignableFrom(param) && arg instanceof String) {
                        capture++; // May need to convert from string to enum value.
                    } else if (param.isAssignableFrom(arg.getClass())) {
                        capture++;
                        // Java reflection does not widen numbers, so accept boxed values
                        // that fit the primitive parameter. A value that doesn't fit
                        // rejects the constructor.
                    } else if (param.isPrimitive()){
                        int before = capture;
                        if (int.class.equals(param)) {
                            if (arg instanceof Integer || arg instanceof Short || arg instanceof Byte) {
                                params[offset + capture] = arg.getClass();
                                capture++;
                            }
                        } else if (long.class.equals(param)) {
                            if (arg instanceof Long || arg instanceof Integer
                                    || arg instanceof Short || arg instanceof Byte) {
                                params[offset + capture] = arg.getClass();
                                capture++;
                            }
                        } else if (boolean.class.equals(param)) {
                            if (arg instanceof Boolean) {
                                params[offset + capture] = arg.getClass();
                                capture++;
                            }
                        } else if (float.class.equals(param)) {
                            if (arg instanceof Float) {
                                params[offset + capture] = arg.getClass();
                                capture++;
                            }
                        } else if (double.class.equals(param)) {
                            if (arg instanceof Double || arg instanceof Float) {
                                params[offset + capture] = arg.getClass();
                                capture++;
                            }
                        } else if (short.class.equals(param)) {
                            if (arg instanceof Short || arg instanceof Byte) {
                                params[offset + capture] = arg.getClass();
                                capture++;
                            }
                        } else if (byte.class.equals(param)) {
                            if (arg instanceof Byte) {
                                params[offset + capture] = arg.getClass();
                                capture++;
                            }
                        }
                        if (capture == before) {
                            continue CONSTRUCTORS;
                        }
                    } else {
                        // Can't coerce
                        continue CONSTRUCTORS;
                    }
                }
            }
            // Keep the constructor with the highest score.
            if (mapTally > mapped) {
                mapped = mapTally;
                result = c;
                args = new Object[params.length];
                // Arguments are laid out in the order checked above: QuestData, then
                // QuestDataReader, then the List or the positional values.
                offset = 0;
                if (hasData) {
                    args[offset++] = data;
                }
                if (hasQuestData) {
                    args[offset++] = questData;
                }
                if (hasList) {
                    args[offset] = argValues;
                } else if (offset + argValues.size() == args.length) {
                    for(Object arg : argValues) {
                        if(arg instanceof NamedValue) {
                            NamedValue namedArg = (NamedValue)arg;
                            // Named values were checked in the first pass, which fails when both
                            // the lookup and the literal are null; this second lookup falls back
                            // without checking.
                            arg = questData.getValue(namedArg.key);
                            if(arg == null) {
                                arg = namedArg.value;
                            }
                        }
                        // Previous test confirmed that we can convert Strings to Enums where applicable.
                        if (Enum.class.isAssignableFrom(params[offset]) && arg instanceof String) {
                            args[offset] = parseEnum(params[offset], (String)arg);
                        } else {
                            args[offset] = arg;
                        }
                        offset++;
                    }
                }
                resultArgs = args;
            }
        }
        if (result == null) {
            StringBuilder sb = new StringBuilder();
            // The message lists the runtime class of each value, not the values themselves.
            sb.append("No usable ").append(type.getName()).append(" constructor found for arguments ");
            boolean first = true;
            for(Object a : argValues) {
                if (first) {
                    first = false;
                } else {
                    sb.append(", ");
                }
                sb.append(a.getClass().getName());
            }
            throw new QuestParseException(sb.toString());
        }
        try {
            // resultArgs is the whole argument array. An exception thrown by the constructor
            // arrives as InvocationTargetException and is wrapped below.
            return (Requirement)result.newInstance(resultArgs);
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
            throw new QuestParseException("Args: " + argValues + "  Extra: " + questData, exception);
        }
    }

    /**
     * Converts the string name to the enum member of the given type.
     *
     * @param enumType The Enum type.
     * @param name The name of the desired member.
     * @return The corresponding Enum member instance.
     * @throws QuestParseException If the type has no member with that name.
     */
    @SuppressWarnings("unchecked")
    private static final Enum<?> parseEnum(Class<?> enumType, String name) {
        try {
            // Enum.valueOf needs the exact, case-sensitive member name.
            return Enum.valueOf((Class<Enum>)enumType.asSubclass(Enum.class), name);
        } catch(IllegalArgumentException exception) {
            throw new QuestParseException(exception);
        }
    }
}
