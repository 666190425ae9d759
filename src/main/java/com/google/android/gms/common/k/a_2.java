package com.google.android.gms.common.k;

import android.util.Log;

import com.google.android.gms.common.internal.j;

import java.util.Locale;

public class a_2 {
    private final String b;
    private final String a;
    private final int c;

    /**
     * The fields are crossed with the parameters: b holds the prefix and a holds the tag.
     */
    private a_2(String tag, String prefix) {
        this.b = prefix;
        this.a = tag;
        new j(tag);
        // lowest priority from 2 up to 7 that is loggable for the tag
        int i = 2;
        while (7 >= i && !Log.isLoggable(this.a, i)) {
            i++;
        }
        // c is 8 when no priority from 2 to 7 is loggable, so a(int) is false for every log
        // priority.
        this.c = i;
    }

    public a_2(String tag, String... parts) {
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
    private final String c(String format, Object... args) {
        if (args != null && args.length > 0) {
            format = String.format(Locale.US, format, args);
        }
        return this.b.concat(format);
    }

    /**
     * Debug output is written only when priority 3 passed the loggable check done in the
     * constructor.
     */
    public void a(String format, Object... args) {
        if (a(3)) {
            Log.d(this.a, c(format, args));
        }
    }

    public boolean a(int priority) {
        return this.c <= priority;
    }

    /**
     * Errors are always written, with no loggable check.
     */
    public void b(String format, Object... args) {
        Log.e(this.a, c(format, args));
    }
}
