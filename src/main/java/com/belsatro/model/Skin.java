/*
 * Mutable data holder for one hero skin: the owning hero's name and id, plus the skin's name, cost
 * string and URL.
 */
package com.belsatro.model;

public final class Skin {
    public String heroName;
    public int heroId;
    public String name, cost, url;

    @Override
    public String toString() {
        return "Skin{" +
                "heroName='" + heroName + '\'' +
                ", heroID=" + heroId +
                ", name='" + name + '\'' +
                ", cost='" + cost + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
