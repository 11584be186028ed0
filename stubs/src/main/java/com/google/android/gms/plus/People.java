// Stand-in for Google Play services (no Google sign-in service here).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

/** Stand-in for Google Play services: no Google sign-in service here, so a client never connects. The people API: with no connected client, loads fail and there is no current person. */
public class People {
    public interface LoadPeopleResult extends Result {
        PersonBuffer getPersonBuffer();
    }

    public PendingResult<LoadPeopleResult> loadConnected(GoogleApiClient client) {
        return new PendingResult<LoadPeopleResult>(new LoadPeopleResult() {
            @Override
            public Status getStatus() {
                return new Status(4);
            }

            @Override
            public PersonBuffer getPersonBuffer() {
                return new PersonBuffer();
            }
        });
    }

    public Person getCurrentPerson(GoogleApiClient client) {
        return null;
    }
}
