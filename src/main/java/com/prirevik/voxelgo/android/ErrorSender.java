/*
 * ACRA report sender that turns each crash report into an ErrorReportMessage holding the device
 * ID, the Android platform, the send time and every report field keyed by name. The message goes
 * out through the game's network client. When no client is available, the report is kept in an
 * in-memory list, and sendCachedReports() later passes each stored report through send() again.
 * All of its methods are synchronized on the instance, so queueing, flushing and device ID changes
 * never interleave.
 */
package com.prirevik.voxelgo.android;

import android.content.Context;
import com.prirevik.voxelgo.GameHolder;
import android.util.Log;

import com.prirevik.voxelgo.network.messages.ErrorReportMessage;
import com.prirevik.voxelgo.network.messages.Platform;
import com.prirevik.voxelgo.network.NetworkClient;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class ErrorSender implements ReportSender {
    private static final String TAG = "ErrorSender";
    private List<CrashReportData> preNetworkReports = new LinkedList<CrashReportData>();
    /**
     * Reports sent before setDeviceID() is called carry this initial value.
     */
    private String deviceID = "";
    
    @Override
    public synchronized void send(Context context, CrashReportData report) {
        Log.i(TAG, "starting to send crash report");
        NetworkClient network = GameHolder.game.getNetwork();
        if (network != null) {
            ErrorReportMessage errorReport = new ErrorReportMessage();
            errorReport.deviceId = deviceID;
            errorReport.platform = Platform.ANDROID;
            // The time stamped is the time of sending, which for queued reports can be well after
            // the crash.
            errorReport.errorTime.setTime(System.currentTimeMillis());
            
            // Each ACRA field is copied under its enum name, such as STACK_TRACE.
            for (Map.Entry<ReportField, String> kv : report.entrySet()) {
                errorReport.reportData.put(kv.getKey().name(), kv.getValue());
            }
            Log.i(TAG, "sending ErrorReport message");
            network.send(errorReport);
        } else {
            Log.i(TAG, "No NetworkProvider, saving report in preNetworkReports");
            // Queued reports are held only in memory until sendCachedReports() runs.
            preNetworkReports.add(report);
        }
    }
    
    public synchronized void sendCachedReports() {
        // Sends the reports that were saved before a network connection was available
        Log.i(TAG, "Sending cached reports: preNetworkReports size: " + preNetworkReports.size());
        // The list is copied and then cleared, so a send that queues the report again adds to the
        // fresh list and not to the one being iterated.
        List<CrashReportData> cachedReports = new LinkedList<CrashReportData>(preNetworkReports);
        preNetworkReports.clear();
        for (CrashReportData report : cachedReports) {
            try {
                if (false) {
                    throw (ReportSenderException) null;
                }
                // A null context is passed; send() does not use it.
                send(null, report);
            } catch (ReportSenderException e) {
                e.printStackTrace();
                Log.e(TAG, "Failed to send pre-network crash reports", e);
            }
        }
    }
    
    public synchronized void setDeviceID(String id) {
        deviceID = id;
    }
}
