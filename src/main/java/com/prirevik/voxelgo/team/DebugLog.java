/*
 * Appends timestamped lines to a log file under the user's home folder, but only while
 * GameConfig.defaultKind equals LevelConstants.MODE_A. The static block names the file from the
 * start time and creates the folder and file. write checks the same condition before touching the
 * file, so it only uses dateFormat and logFile under the condition that set them up. Each call
 * opens the file in append mode and closes it again.
 */
package com.prirevik.voxelgo.team;

import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LevelConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DebugLog
{
    private static boolean enabled = true;
    private static boolean verbose = false;

    private static java.text.SimpleDateFormat dateFormat;
    private static java.io.File logFile;

    /**
     * The file name is the start time as month-day-year, an underscore, then hour-minute-second,
     * plus .log; the same format stamps each line.
     */
    static
    {
        if( GameConfig.defaultKind == LevelConstants.MODE_A )
        {
            Date date = new Date();
            dateFormat = new java.text.SimpleDateFormat("MM-dd-yyyy_HH-mm-ss");
            String date2 = dateFormat.format(date);
    
            try
            {
                String path = System.getProperty("user.home") + File.separator + "VoxelGo" + File.separator + "logs";
                java.io.File dir = new java.io.File(path);
                logFile = new java.io.File(path + File.separator + date2 + ".log");
    
                // mkdirs also makes any missing parent folders, such as the game folder.
                if( !dir.exists() )
                    dir.mkdirs();
    
                if( !logFile.exists() )
                    logFile.createNewFile();
            }
            catch( IOException e )
            {
                // A failure here is only printed; logFile is already assigned, so later writes try
                // the same path and print their own IOException.
                e.printStackTrace();
            }
        }
    }

    /**
     * Prefixes the tag, so log("AI", "idle", 12) writes "AI: idle" with a 12s stamp.
     */
    public static void log( String tag, String msg, long seconds )
    {
        write(tag + ": " + msg, seconds);
    }

    public static void write( String message, long seconds )
    {
        if( GameConfig.defaultKind != LevelConstants.MODE_A || !enabled )
            return;

        //Don't bother accessing the file if this line won't get written

        try
        {
            // Append mode keeps earlier lines, and closing the writer after each line flushes it
            // to disk.
            try( FileWriter fw = new FileWriter(logFile, true);
                BufferedWriter bw = new BufferedWriter(fw); )
            {
                Date date = new Date();
                // For example: the time, then "(12s)", then " :  " with two spaces, then the
                // message and the platform line separator.
                bw.write(dateFormat.format(date) + " (" + seconds + "s)" + " : " + " " + message + System.getProperty("line.separator"));
            }
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
    }
}
