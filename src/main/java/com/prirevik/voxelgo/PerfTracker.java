/*
 * Accumulates frame timing for one named screen in public counters and a list of per-frame
 * samples, and turns them into a PerfReport. Nothing here fills the counters or samples; they are
 * public for other code to update. reset clears them for a new window, and createReport only reads
 * them.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.FloatArray;
import com.prirevik.voxelgo.localization.DeviceInfo;
import com.prirevik.voxelgo.network.messages.PerfReport;

import java.util.concurrent.TimeUnit;

public final class PerfTracker {
    /**
     * Read once when the class loads: KLIVE, the configured live environment, is secure, so this
     * is 120; otherwise it would be 30.
     */
    private static final int TARGET_FPS = GameConfig.liveEnvironment.isSecure() ? 120 : 30;
    public static final long WINDOW_MILLIS;
    public int frameCount;
    public float elapsedSeconds;
    public int slowFrameCount;
    public int droppedCount;
    public int hitchCount;
    public int stallCount;
    private int lastFrame;
    /**
     * Sized for 30 seconds at TARGET_FPS, e.g. 120 × 30 = 3600 floats up front.
     */
    public FloatArray samples = new FloatArray(TARGET_FPS * 30);
    public String screenName;

    public PerfTracker(String screenName) {
        this.reset(System.currentTimeMillis(), -1);
        // A null name is reported on standard output and screenName stays null, so reports then
        // carry a null measurementName.
        if (screenName == null) {
            System.out.println("Screen name is null");
        } else {
            this.screenName = screenName;
        }

    }

    public final void reset(long time, int frame) {
        // droppedCount, hitchCount and stallCount are not cleared here.
        this.frameCount = 0;
        this.elapsedSeconds = 0.0F;
        this.slowFrameCount = 0;
        this.lastFrame = 0;
        this.samples.clear();

    }

    public final PerfReport createReport(DeviceInfo device, int reportNumber) {
        int slowFrames = 0;
        PerfReport report = new PerfReport();
        // With no frames or no elapsed time an empty report is returned, which also keeps the
        // divisions below away from zero.
        if (this.frameCount != 0 && this.elapsedSeconds != 0.0F) {
            // Float division, then rounding: 300 frames over 10.0 s gives 30.
            report.avgFPS = Math.round(this.frameCount / this.elapsedSeconds);
            report.reportNumber = reportNumber;
            report.measurementName = this.screenName;
            report.avgISODrawCalls = 0 / this.frameCount;
            report.lowPerfMode = "none";
            // Keeps the last three decimal digits of the version, e.g. 1234567 gives 567.
            report.shortClientVersion = device.getFullVersion() % 1000;
            report.phoneModel = device.getPhoneModel() != null ? device.getPhoneModel() : "none";
            // Integer division: 45 slow frames out of 300 give 0.
            report.avgUIDrawCalls = this.slowFrameCount / this.frameCount;
            // Twice the average frame time in seconds, about 0.0667 at 30 FPS; a sample above it
            // counts as slow. If avgFPS rounds to 0 the threshold is infinite and no sample
            // counts.
            float threshold = 1.0F / report.avgFPS * 2.0F;

            for(int i = 0; i < this.samples.size; ++i) {
                if (this.samples.get(i) > threshold) {
                    ++slowFrames;
                }
            }

            // max(1, …) makes an empty sample list give a ratio of 0 instead of NaN.
            report.slowFrameRatio = (float)slowFrames / Math.max(1, this.samples.size);
            // The int count widens with sign to long and the mask keeps its low 32 bits, so -1
            // reads as 4294967295.
            report.allocatedUnsafeBytes = BufferUtils.getAllocatedBytesUnsafe() & 4294967295L;
            return report;
        } else {
            return report;
        }
    }

    static {
        // TARGET_FPS taken as seconds and turned into milliseconds: 120 gives 120000.
        WINDOW_MILLIS = TimeUnit.SECONDS.toMillis(TARGET_FPS);
    }
}
