// Stand-in for the install-attribution SDK (not on Maven Central): no remote configuration.
package com.pelrarel.ma.configuration.model;

/**
 * One value of the attribution SDK's configuration (see TuneSettings), held as text.
 */
public final class TuneConfigValue {
    private String value;

    public String getStringValue() {
        return value;
    }
}
