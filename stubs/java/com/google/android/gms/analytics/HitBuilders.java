// Stand-in for the analytics SDK's hit builders: each builds the map of one hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class HitBuilder {
        final Map<String, String> values = new HashMap<>();

        /**
         * Returns nothing here; the real set returns the builder for chaining.
         */
        public void set(String key, String value) {
            values.put(key, value);
        }

        public Map<String, String> build() {
            return new HashMap<>(values);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder {
        public EventBuilder() {
            set("&t", "event");
        }
    }
}
