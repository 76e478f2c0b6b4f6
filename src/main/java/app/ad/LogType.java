package app.ad;

import android.util.Log;

/** The kinds of log line, each with its Log priority and whether it reaches the console. */
public enum LogType {
    DEBUG(Log.DEBUG, true),
    ERROR(Log.ERROR, true),
    /**
     * Same priority as ERROR. All three kinds reach the console.
     */
    INTERNAL_ERROR(Log.ERROR, true);

    public final int level;
    public final boolean logToConsole;

    LogType(int level, boolean logToConsole) {
        this.level = level;
        this.logToConsole = logToConsole;
    }
}
