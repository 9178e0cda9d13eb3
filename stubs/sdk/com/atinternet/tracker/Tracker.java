// Stand-in for the AT Internet analytics tracker (com.atinternet.tracker.Tracker); it sends nothing.
package com.atinternet.tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps its configuration and records in hits each screen view and event it would send, with the
 * visitor mode that Privacy holds at that time. Props set without persistence go into the next hit
 * only.
 */
public class Tracker {
    public final Map<String, Object> config = new HashMap<>();
    public final List<Map<String, Object>> hits = new ArrayList<>();

    private final Map<String, String> props = new HashMap<>();
    private boolean propsPersistent;
    private String screen;
    private final List<Map<String, Object>> events = new ArrayList<>();

    public void setConfig(String key, Object value, Runnable callback) {
        config.put(key, value);
        callback.run();
    }

    public void setSiteId(int siteId, Runnable callback) {
        setConfig("site", siteId, callback);
    }

    public void setSessionBackgroundDuration(int seconds, Runnable callback) {
        setConfig("sessionBackgroundDuration", seconds, callback);
    }

    public void setProps(Map<String, String> props, boolean persistent) {
        this.props.putAll(props);
        propsPersistent = persistent;
    }

    public Screens Screens() {
        return new Screens();
    }

    public Events Events() {
        return new Events();
    }

    public Offline Offline() {
        return new Offline();
    }

    /**
     * Records the events added since the last dispatch, with the last screen added as context.
     */
    public void dispatch() {
        for (Map<String, Object> event : events) {
            record("event", event);
        }
        events.clear();
    }

    private void record(String type, Map<String, Object> values) {
        Map<String, Object> hit = new HashMap<>(props);
        hit.putAll(values);
        hit.put("type", type);
        hit.put("screen", screen);
        hit.put("visitorMode", Privacy.visitorMode);
        hits.add(hit);
        if (!propsPersistent) {
            props.clear();
        }
    }

    public class Screens {
        public Screen add(String name) {
            screen = name;
            return new Screen();
        }
    }

    public class Screen {
        public void sendView() {
            record("screen", new HashMap<>());
        }
    }

    public class Events {
        public void add(String name, Map<String, Object> data) {
            Map<String, Object> event = new HashMap<>(data);
            event.put("name", name);
            events.add(event);
        }
    }

    /**
     * No hit is ever stored offline here, so there is nothing to dispatch.
     */
    public class Offline {
        public void dispatch() {
        }
    }
}
