/*
 * Calls ItemCountBehavior.validate with a ValidationContext proxy that records the name of each
 * invoked method starting with report and answers null to every call; each test then counts the
 * recorded reports.
 */
package com.prirevik.common.behavior;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Behavior parameters are checked through the holder's helpers: the bounds must be whole numbers
 * and the optional truncate flag true or false.
 */
public class ItemCountValidationTest {

    /**
     * Starts empty in each test, because JUnit builds a new test instance per test method.
     */
    private final List<String> errors = new ArrayList<>();

    private ValidationContext recorder() {
        return (ValidationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ValidationContext.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("report")) {
                        errors.add(method.getName());
                    }
                    return null;
                });
    }

    @Test
    public void wellFormedParametersPass() {
        new ItemCountBehavior().validate(new String[]{"1", "5", "false"}, recorder());
        assertEquals(0, errors.size());
    }

    @Test
    public void eachMalformedParameterIsReported() {
        new ItemCountBehavior().validate(new String[]{"1", "2.5", "maybe"}, recorder());
        // 2.5 is not a whole number and maybe is neither true nor false, giving two reports.
        assertEquals(2, errors.size());
    }
}
