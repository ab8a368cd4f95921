/*
 * Appends a timestamped text report of a Throwable to a crash file under the app's private files
 * directory. prepareCrashFile creates the crashLog directory and the file when absent, and
 * saveCrash writes the entry.
 */
package com.obrinor.justgo.lib.crash;

import android.content.Context;
import android.os.Build;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashLogger {

    /**
     * The name has no time part, so every crash on a device is appended to one file.
     */
    public static final String crashFileName = Build.SERIAL + "_crashAt_";

    public static final String CRASH_DIR_NAME = "crashLog";

    private static File prepareCrashFile(File dir) {
        File crashFile = null;
        try {
            File crashDir = new File(dir, CRASH_DIR_NAME);

            if (!crashDir.exists()) {
                crashDir.mkdirs();
            }
            crashFile = new File(crashDir, crashFileName);
            if (!crashFile.exists()) {
                crashFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Returning from finally hands back the File object even after createNewFile threw.
            return crashFile;
        }
    }

    public static void saveCrash(final Context context, final Throwable ex) {


        String lineSeparator = System.getProperty("line.separator");

        File crashFile = prepareCrashFile(context.getFilesDir());

        if (crashFile == null) {
            return;
        }

        PrintWriter pw = null;

        try {
            // Append mode keeps earlier reports; an entry is the timestamp and a dashed rule, the
            // throwable's toString, one tab-prefixed "at:" line per frame, then a blank line. Only
            // the top-level throwable's frames are written, not its cause's.
            pw = new PrintWriter(new BufferedWriter(new FileWriter(crashFile, true)));
            pw.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()))).append("----------------------------------------" + lineSeparator);
            pw.append(ex.toString()).append(lineSeparator);
            for (StackTraceElement stackTraceElement : ex.getStackTrace()) {
                pw.append("\tat:" + stackTraceElement.toString()).append(lineSeparator);
            }

            pw.append(lineSeparator);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (pw != null) {
                // Closing in finally releases the file whatever happened while writing.
                pw.flush();
                pw.close();
            }
        }

    }
}
