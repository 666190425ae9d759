/*
 * Tagged logger that puts bracketed parts before each message and decides once, at construction,
 * which priorities are written. The constructor probes Log.isLoggable to find the lowest enabled
 * priority, and d checks against it. e always writes, and both go through format, which adds the
 * prefix and applies String.format when arguments are given.
 */
package com.google.android.gms.common.logging;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.Locale;

public class Logger {
    private final String prefix;
    private final String tag;
    /**
     * Set once in the constructor, so a change to the tag's log level made later is not seen by
     * this instance.
     */
    private final int minLevel;

    /**
     * The fields come in the other order from the parameters: prefix first, then tag.
     */
    private Logger(String tag, String prefix) {
        this.prefix = prefix;
        this.tag = tag;
        new GmsLogger(tag);
        // lowest priority from 2 up to 7 that is loggable for the tag
        int i = 2;
        // Example: with the tag set to INFO, priorities 2 and 3 fail and 4 passes, so minLevel is
        // 4 and d writes nothing.
        while (7 >= i && !Log.isLoggable(this.tag, i)) {
            i++;
        }
        // minLevel is 8 when no priority from 2 to 7 is loggable, so isLoggable(int) is false for
        // every log priority.
        this.minLevel = i;
    }

    public Logger(String tag, String... parts) {
        this(tag, buildPrefix(parts));
    }

    /**
     * Example: parts "x","y" give "[x,y] " and no parts give "". An empty first part leaves no
     * comma before the second.
     */
    private static String buildPrefix(String... parts) {
        String prefix = "";
        if (parts.length == 0) {
            return prefix;
        }
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (String part : parts) {
            if (sb.length() > 1) {
                sb.append(",");
            }
            sb.append(part);
        }
        sb.append(']');
        sb.append(' ');
        return sb.toString();
    }

    /**
     * String.format runs only when args are present, so a message with no args is logged
     * unformatted, '%' included.
     */
    private final String format(String format, Object... args) {
        if (args != null && args.length > 0) {
            // Locale.US keeps numbers in the same form whatever the device locale is.
            format = String.format(Locale.US, format, args);
        }
        // Example: prefix "[x,y] " and format "n=%d" with 3 give "[x,y] n=3".
        return this.prefix.concat(format);
    }

    /**
     * Debug output is written only when priority 3 passed the loggable check done in the
     * constructor.
     */
    public void d(String format, Object... args) {
        if (isLoggable(3)) {
            Log.d(this.tag, format(format, args));
        }
    }

    public boolean isLoggable(int priority) {
        return this.minLevel <= priority;
    }

    /**
     * Errors are always written, with no loggable check.
     */
    public void e(String format, Object... args) {
        Log.e(this.tag, format(format, args));
    }
}
