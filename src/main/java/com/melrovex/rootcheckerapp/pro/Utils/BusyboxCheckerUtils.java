/*
 * Walks the PATH directories in their listed order and stops at the first one holding an
 * executable file named busybox.
 */
package com.melrovex.rootcheckerapp.pro.Utils;

import android.content.Context;

import java.io.File;

public class BusyboxCheckerUtils {

    /**
     * True when an executable file named busybox stands in one of the directories of the PATH
     * (/system/bin and /system/xbin on Android). Without a PATH it gives false.
     */
    public static boolean isBusybox(Context context) {
        String path = System.getenv("PATH");
        if (path == null)
            return false;
        for (String directory : path.split(File.pathSeparator)) {
            File busybox = new File(directory, "busybox");
            // A directory named busybox, or a file this process may not execute, is passed over
            // and the search goes on.
            if (busybox.isFile() && busybox.canExecute())
                return true;
        }
        return false;
    }
}
