// Stand-in for Google Play services (no Google sign-in service here).
package com.google.android.gms.plus.model.people;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Play services: no Google sign-in service here, so a client never connects. A list of people. */
public class PersonBuffer {
    private final List<Person> people = new ArrayList<>();

    public int getCount() {
        return people.size();
    }

    public Person get(int index) {
        return people.get(index);
    }

    public void close() {
        people.clear();
    }
}
