// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.helpcenter;

import java.util.List;

/**
 * The answer to a section list.
 */
public class SectionsResponse {
    private List<Section> sections;

    public List<Section> getSections() {
        return sections;
    }
}
