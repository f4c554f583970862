/*
 * Mutable data holder for one hero: text details, cost strings, four integer ratings, base stats
 * with per-level growth, and raw lists of skills, talents, skins and videos. The two skill methods
 * split skills on Skill.category: one returns the basic skill (category 0), the other a new list
 * of the rest.
 */
package com.belsatro.model;

import java.util.ArrayList;
import java.util.Iterator;

public final class Hero {
    public int id;
    public String name, nickname, slug, role, universe, imageUrl, description, videoUrl, heroDetail;
    public String gold, battleCoin;
    public int damage, utility, survivability, complexity;
    public double attackDamage, attackDamagePerLevel, attackSpeed, attackRange, hp, hpPerLevel,
            hpRegen, hpRegenPerLevel, mana, manaPerLevel, manaRegen, manaRegenPerLevel, speed;
    /**
     * Raw list; the skill methods cast each element to Skill, so any other element type throws
     * ClassCastException there.
     */
    public final ArrayList skills = new ArrayList();
    public final ArrayList talents = new ArrayList();
    private final ArrayList videos = new ArrayList();
    public final ArrayList skins = new ArrayList();

    public int universeImageResource, roleImageResource;
    public String thumbnailUrl;

    /**
     * Returns the first skill with category 0, or null when the list is empty or has none; later
     * category-0 skills are ignored.
     */
    public final Skill findBasicSkill() {
        Iterator i = this.skills.iterator();
        Skill skill;
        do {
            if(!i.hasNext()) {
                skill = null;
                break;
            }
            skill = (Skill) i.next();
        } while(skill.category != 0);
        return skill;
    }

    /**
     * Builds a fresh list on each call, keeping order and leaving out every category-0 skill, so
     * changing the result does not change skills.
     */
    public final ArrayList getNonBasicSkills() {
        ArrayList nbs = new ArrayList();
        Iterator i = this.skills.iterator();
        while(true) {
            Skill skill;
            do {
                if(!i.hasNext()) {
                    return nbs;
                }
                skill = (Skill) i.next();
            } while(skill.category == 0);
            nbs.add(skill);
        }
    }

    /**
     * Prints every field except slug, heroDetail and thumbnailUrl; the lists print through their
     * elements' toString.
     */
    @Override
    public String toString() {
        return "Hero{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", role='" + role + '\'' +
                ", universe='" + universe + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", description='" + description + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", damage=" + damage +
                ", utility=" + utility +
                ", survivability=" + survivability +
                ", complexity=" + complexity +
                ", gold='" + gold + '\'' +
                ", battleCoin='" + battleCoin + '\'' +
                ", universeImageResource=" + universeImageResource +
                ", roleImageResource=" + roleImageResource +
                ", skills=" + skills +
                ", talents=" + talents +
                ", videos=" + videos +
                ", skins=" + skins +
                ", attackDamage=" + attackDamage +
                ", attackDamagePerLevel=" + attackDamagePerLevel +
                ", attackSpeed=" + attackSpeed +
                ", attackRange=" + attackRange +
                ", hp=" + hp +
                ", hpPerLevel=" + hpPerLevel +
                ", hpRegen=" + hpRegen +
                ", hpRegenPerLevel=" + hpRegenPerLevel +
                ", mana=" + mana +
                ", manaPerLevel=" + manaPerLevel +
                ", manaRegen=" + manaRegen +
                ", manaRegenPerLevel=" + manaRegenPerLevel +
                ", speed=" + speed +
                '}';
    }
}
