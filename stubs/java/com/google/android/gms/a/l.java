// Stand-in for the analytics SDK's screen view hit builder (com.google.android.gms.a.l).
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class l {
    final Map<String, String> values = new HashMap<>();

    public l() {
        values.put("&t", "screenview");
    }

    public l a(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(values);
    }
}
