// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.helpcenter;

import java.io.Serializable;

/**
 * A help-centre article.
 */
public class Article implements Serializable {
    private Long id;
    private Long sectionId;
    private String title;
    private String body;

    public Long getId() {
        return id;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
