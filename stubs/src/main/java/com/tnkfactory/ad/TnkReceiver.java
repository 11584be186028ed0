// Stand-in for the Tnk ad SDK's install-referrer receiver (no ad service here).
package com.tnkfactory.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the Tnk ad SDK's install-referrer receiver: there is no ad service to tell. */
public class TnkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
