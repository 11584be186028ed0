// Stand-in for the Play Games sign-in helper, shipped names (no Google sign-in service here).
package com.google.a.a.a;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/** Stand-in for the Play Games sign-in helper (GameHelper, under its shipped names): no Google sign-in service here, so sign-in always fails. */
public class a_2 {
    private final GoogleApiClient client;
    private c_2 listener;
    private boolean connectOnStart = true;

    public a_2(Activity activity, int clients) {
        client = new GoogleApiClient.Builder(activity, null, null).addApi(Games.API).build();
    }

    /** setup */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** getApiClient */
    public GoogleApiClient a() {
        return client;
    }

    /** isSignedIn */
    public boolean b() {
        return client.isConnected();
    }

    /** setConnectOnStart */
    public void b(boolean connectOnStart) {
        this.connectOnStart = connectOnStart;
    }

    /** onStart: connects when asked to, which fails here. */
    public void a(Activity activity) {
        if (connectOnStart) {
            e();
        }
    }

    /** onStop */
    public void c() {
        client.disconnect();
    }

    /** signOut */
    public void d() {
        client.disconnect();
    }

    /** beginUserInitiatedSignIn */
    public void e() {
        if (listener != null) {
            listener.onSignInFailed();
        }
    }

    /** disconnect after the user signed out in the achievements screen */
    public void f() {
        client.disconnect();
    }

    /** onActivityResult */
    public void a(int requestCode, int responseCode) {
    }
}
