/*
 * Mutable data holder for one hero ability. Hero reads category to tell the basic skill from the
 * others, and mana and cooldown are kept as strings.
 */
package com.belsatro.model;

public final class Skill {
    public String heroName;
    public int heroId;
    public String name, videoUrl;
    public int category; // 0 marks the basic skill
    public String iconUrl, hotkey, mana, type, cooldown, description;

    /**
     * Includes every field.
     */
    @Override
    public String toString() {
        return "Skill{" +
                "heroName='" + heroName + '\'' +
                ", heroID=" + heroId +
                ", name='" + name + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", category=" + category +
                ", iconUrl='" + iconUrl + '\'' +
                ", hotkey='" + hotkey + '\'' +
                ", mana='" + mana + '\'' +
                ", type='" + type + '\'' +
                ", cooldown='" + cooldown + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
