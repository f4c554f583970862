/*
 * Data holder for one hero video whose strings start empty and whose numbers start at zero, so
 * unset fields read as "" or 0 rather than null.
 */
package com.belsatro.model;

public final class Video {
    /**
     * Transient, so serializers that honour the modifier skip heroId and youtubeId.
     */
    public transient int heroId = 0;
    public transient String youtubeId = "";
    public String thumbnailUrl = "";
    public String title = "";
    public String description = "";
    public int position = 0;
    public String duration = "";

    /**
     * Leaves out description.
     */
    @Override
    public String toString() {
        return "Video{" +
                "heroID=" + heroId +
                ", youtubeID='" + youtubeId + '\'' +
                ", thumbnail_url='" + thumbnailUrl + '\'' +
                ", title='" + title + '\'' +
                ", position=" + position +
                ", duration='" + duration + '\'' +
                '}';
    }
}
