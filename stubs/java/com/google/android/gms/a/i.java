// Stand-in for the analytics SDK's event hit builder (com.google.android.gms.a.i).
package com.google.android.gms.a;

public class i extends l {
    public i() {
        values.put("&t", "event");
    }
}
