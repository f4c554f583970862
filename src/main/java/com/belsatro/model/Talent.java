/*
 * Mutable data holder for one hero talent, keyed by hero id, level and index; toString leaves out
 * heroName and index.
 */
package com.belsatro.model;

public final class Talent {
    public int heroId, heroLevel, index;
    public String heroName, name, iconUrl, description;

    @Override
    public String toString() {
        return "Talent{" +
                "heroID=" + heroId +
                ", heroLevel=" + heroLevel +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
