/*
 * Eagerly created singleton that holds the shared, mutable list of heroes.
 */
package com.belsatro.model;

import java.util.ArrayList;

public final class HeroRepository {
    private static HeroRepository INSTANCE = new HeroRepository();
    public final ArrayList heroes = new ArrayList();

    private HeroRepository() {
    }

    public static HeroRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Uses id as a list position and does not compare it with Hero.id; an id out of range throws
     * IndexOutOfBoundsException.
     */
    public final Hero getHero(int id) {
        return (Hero)this.heroes.get(id);
    }
}
