// Stand-in for AT Internet's privacy settings (com.atinternet.tracker.Privacy).
package com.atinternet.tracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the visitor mode (null until set) and, per mode, the parameters its hits keep.
 */
public class Privacy {
    public enum VisitorMode { OptIn, Exempt }

    public static VisitorMode visitorMode;
    public static final Map<VisitorMode, Set<String>> includeBuffers = new HashMap<>();

    public static void setVisitorOptIn() {
        visitorMode = VisitorMode.OptIn;
    }

    public static void setVisitorMode(VisitorMode mode) {
        visitorMode = mode;
    }

    public static void extendIncludeBuffer(VisitorMode mode, String... keys) {
        includeBuffers.computeIfAbsent(mode, m -> new LinkedHashSet<>()).addAll(Arrays.asList(keys));
    }
}
