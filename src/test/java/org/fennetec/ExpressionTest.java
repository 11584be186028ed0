/*
 * Tests Expression: parsing, variables, functions, constants, formatting, a seeded random source
 * and rejection of malformed input.
 */
package org.fennetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import org.junit.Test;

public class ExpressionTest {

    @Test
    public void evaluatesVariablesAndFunctions() {
        // "2LVL" is implicit multiplication, and ^ groups from the right: 2^3^2 is 2^9 = 512, as
        // the formatted string shows.
        Expression e = new Expression("2LVL + sqrt(ATK) * 3 - 2^3^2 / 4 + abs(-HP) % 5");
        assertEquals(new HashSet<String>(Arrays.asList("LVL", "ATK", "HP")), e.getVariableNames());
        e.setVariable("LVL", 4);
        e.setVariable("ATK", 16);
        e.setVariable("HP", 12);
        // 8 + 4*3 - 512/4 + 12%5
        assertEquals(8 + 12 - 128 + 2, e.evaluate(), 1e-9);
        // The formatted form puts parentheses around every operation, writes numbers as doubles
        // and writes unary minus as -(HP).
        assertEquals("((((2.0*LVL)+(sqrt(ATK)*3.0))-((2.0^(3.0^2.0))/4.0))+(abs(-(HP))%5.0))", e.formatExpression());
    }

    @Test
    public void comparisonsConstantsAndRandomUseTheExpressionState() {
        // A true comparison evaluates to 1.0.
        assertEquals(1.0, new Expression("PI > 3").evaluate(), 0.0);
        Expression e = new Expression("floor(rand(10))");
        e.setRandom(new Random(3));
        // With the same seed, rand(10) must equal the first nextDouble() scaled by 10.
        assertEquals(Math.floor(new Random(3).nextDouble() * 10), e.evaluate(), 0.0);
    }

    @Test
    public void refusesMalformedExpressions() {
        // Each input must throw ParseException, either from the constructor or from evaluate. fail
        // is reached only if neither throws.
        for (String bad : new String[]{"(1)(2)", "2*(3", "sqrt*4", "1.2.3", "2^-1"}) {
            try {
                new Expression(bad).evaluate();
                fail(bad);
            } catch (ParseException expected) {
            }
        }
    }
}
