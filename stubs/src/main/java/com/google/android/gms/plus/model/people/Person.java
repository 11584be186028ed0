// Stand-in for Google Play services (no Google sign-in service here).
package com.google.android.gms.plus.model.people;

import java.util.List;

/** Stand-in for Google Play services: no Google sign-in service here, so a client never connects. A Google+ profile. */
public interface Person {
    interface AgeRange {
        boolean hasMin();

        int getMin();

        boolean hasMax();

        int getMax();
    }

    interface Image {
        boolean hasUrl();

        String getUrl();
    }

    interface Name {
        boolean hasGivenName();

        String getGivenName();

        boolean hasFamilyName();

        String getFamilyName();
    }

    interface PlacesLived {
        boolean hasValue();

        String getValue();
    }

    boolean hasId();

    String getId();

    boolean hasDisplayName();

    String getDisplayName();

    boolean hasImage();

    Image getImage();

    boolean hasAgeRange();

    AgeRange getAgeRange();

    boolean hasBirthday();

    String getBirthday();

    boolean hasCurrentLocation();

    String getCurrentLocation();

    boolean hasGender();

    int getGender();

    boolean hasLanguage();

    String getLanguage();

    boolean hasName();

    Name getName();

    boolean hasNickname();

    String getNickname();

    boolean hasPlacesLived();

    List<PlacesLived> getPlacesLived();

    Person freeze();
}
