package com.belsatro.model;

import com.belsatro.update.AppLog;

import java.util.ArrayList;

/**
 * Built from a slug. If no hero matches, heroId stays 0 and name and thumbnailUrl stay null.
 */
public final class Rotation {
    public int heroId;
    public String name, thumbnailUrl;
    /**
     * Construct the hero rotation with the provided hero name
     * @param heroNameTrim Hero name
     */
    public Rotation(String heroNameTrim) {
        //find the hero rotation image url using the provided string as a key
        //get all the heroes and go find a key
        ArrayList heroes = HeroRepository.getInstance().heroes;

        AppLog.checkLoggable("Rotation");

        for(Object aHeroInRepos : heroes) {
            AppLog.checkLoggable("Rotation");
            // The slug match ignores case, and the first match wins. A hero with a null slug
            // throws NullPointerException here.
            if(((Hero) aHeroInRepos).slug.equalsIgnoreCase(heroNameTrim)) {
                AppLog.checkLoggable("Rotation");
                heroId = ((Hero)aHeroInRepos).id;
                this.name = ((Hero)aHeroInRepos).name;
                this.thumbnailUrl = ((Hero)aHeroInRepos).thumbnailUrl;

                break;
            }
        }
    }

    @Override
    public String toString() {
        return "Rotation{" +
                "heroID=" + heroId +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                '}';
    }
}
