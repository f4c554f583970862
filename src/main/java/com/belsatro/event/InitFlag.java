/*
 * Bus event signalling that stream parsing finished; the flag starts true.
 */
package com.belsatro.event;

public final class InitFlag {
    public boolean initialized;

    public InitFlag() {
        initialized = true;
    }
}
