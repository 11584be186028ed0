package com.prirevik.common.behavior;

/**
 * The kind of value that a variable of a behavior table takes; decides which values match it.
 */
public enum ParamType {
    BOOLEAN {
        @Override
        public boolean matches(String value) {
            return "true".equals(value) || "false".equals(value);
        }
    },
    INTEGER {
        @Override
        public boolean matches(String value) {
            try {
                Integer.parseInt(value);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    };

    public abstract boolean matches(String value);
}
