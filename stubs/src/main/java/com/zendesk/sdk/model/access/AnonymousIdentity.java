// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.model.access;

/**
 * An end user known by an optional name and email only.
 */
public class AnonymousIdentity implements Identity {
    private String name;
    private String email;
    private String sdkGuid;

    public AnonymousIdentity(String name, String email, String sdkGuid) {
        this.name = name;
        this.email = email;
        this.sdkGuid = sdkGuid;
    }

    public String getSdkGuid() {
        return sdkGuid;
    }
}
