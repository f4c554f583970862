/*
 * Mutable data holder for one live stream's viewer count and text details; toString prints the
 * camelCase fields under underscore labels such as created_at.
 */
package com.belsatro.model;

public final class TwitchStream {
    public int viewers;
    public String createdAt, previewLarge, displayName, url, status;

    @Override
    public String toString() {
        return "TwitchTv{" +
                "viewers=" + viewers +
                ", created_at='" + createdAt + '\'' +
                ", preview_large='" + previewLarge + '\'' +
                ", display_name='" + displayName + '\'' +
                ", url='" + url + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
