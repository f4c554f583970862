/*
 * Base activity for the app's screens. When AppController.adsEnabled is set, it loads a banner and
 * an interstitial ad, and it pauses, resumes and destroys the banner along with the activity. It
 * reports start and stop to Google Analytics. On creation it fills the shared HeroRepository from
 * four tab-separated raw resources: heroes first, then skills, talents and skins. The last three
 * are attached to heroes by id, so they must run after the heroes. The load runs only while the
 * repository is empty, so the first activity created does it and later ones skip it.
 */
package com.belsatro;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.belsatro.model.Hero;
import com.belsatro.model.HeroRepository;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AdActivityBase extends FragmentActivity {
    /**
     * This is the process-wide default bus, so every subclass that posts to or registers on it
     * shares one bus.
     */
    public final de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();

    /**
     * This is a Java string of backslash and t, which the regex in split reads as a tab. The
     * limit -1 keeps trailing empty fields, so a row that ends in empty columns still loads.
     */
    private final String tabSeparator = "\\t";
    /**
     * Stays null until showBannerAd finds the view, which is why each lifecycle method checks it.
     * BannerAdListener reads this field to reveal the ad once it loads.
     */
    AdView bannerAd = null;
    /**
     * Replaced on each showInterstitialAd call; InterstitialAdListener reads it to show the ad
     * when loading ends.
     */
    InterstitialAd interstitialAd;

    /**
     * loads the banner ad into the layout's ad view
     */
    public final void showBannerAd() {
        // Uses findViewById, so call this after setContentView. A layout without R.id.adView
        // leaves bannerAd null, and nothing loads.
        if (AppController.adsEnabled) {
            bannerAd = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);

            if (bannerAd != null) {
                // The listener makes the view visible only after an ad has arrived.
                bannerAd.setAdListener(new BannerAdListener(this));

                // Create an ad request.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .build();

                // Start loading the ad in the background.
                if (adRequest != null) {
                    // On an emulator this request returns test ads, because of addTestDevice
                    // above.
                    bannerAd.loadAd(adRequest);
                }
            }
        }
    }

    /**
     * Each call builds a new interstitial. There is no separate show step: the listener shows the
     * ad as soon as it loads, so calling this puts a full-screen ad up whenever one arrives.
     */
    public final void showInterstitialAd() {
        if (AppController.adsEnabled) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));
            interstitialAd.setAdListener(new InterstitialAdListener(this));

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .build();

            // Start loading the ad.
            if (adRequest != null) {
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes, so it
        // never runs while the activity is in the background.
        if (bannerAd != null) bannerAd.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) bannerAd.resume();
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down.
        if (bannerAd != null) bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // load static database
        if (HeroRepository.getInstance().heroes.size() == 0) {
            // herodata.tsv
            try (InputStream inputStream = getResources().openRawResource(R.raw.herodata_tsv)) {
                if (inputStream != null) {
                    InputStreamReader inputreader = new InputStreamReader(inputStream, "utf-8");
                    BufferedReader buffreader = new BufferedReader(inputreader);

                    String line;
                    // The first line is skipped as a header. An empty file makes this return null,
                    // and the loop then never runs.
                    buffreader.readLine(); // first one line is header

                    while ((line = buffreader.readLine()) != null) {
                        // Columns are read in a fixed order by the advancing cursor, and a hero
                        // row needs 30 of them. If a row is short or has a blank numeric field,
                        // the exception ends the whole loop and all remaining rows are lost. For
                        // example, a trailing blank line splits to one empty token, and
                        // Integer.parseInt of it throws right here.
                        String[] token = line.split(tabSeparator, -1);
                        Hero hero = new Hero();
                        int cursor = 0;
                        // The id is the key that skill, talent and skin rows use to find this
                        // hero.
                        hero.id = Integer.parseInt(token[cursor++]);

                        hero.name = token[cursor++];
                        hero.nickname = token[cursor++];
                        hero.slug = token[cursor++];

                        // role may be given in English or Korean
                        hero.role = token[cursor++];
                        // This is a substring test on the literal, so both "ASSASSIN" and "암살자"
                        // match the second list. Matching is case-sensitive, and any value found
                        // in no list gets the warrior icon.
                        if ("WARRIOR,전사".contains(hero.role)) {
                            hero.roleImageResource = R.drawable.ic_warrier;
                        } else if ("ASSASSIN,암살자".contains(hero.role)) {
                            hero.roleImageResource = R.drawable.ic_assassin;
                        } else if ("SUPPORT,지원형".contains(hero.role)) {
                            hero.roleImageResource = R.drawable.ic_support;
                        } else if ("SPECIALIST,전문가".contains(hero.role)) {
                            hero.roleImageResource = R.drawable.ic_specialist;
                        } else {
                            hero.roleImageResource = R.drawable.ic_warrier;
                        }

                        // universe may be given in English or Korean
                        hero.universe = token[cursor++];
                        // The same substring test applies here. For example, "starcraft" in lower
                        // case is not in "StarCraft,스타크래프트", so that hero falls through to the
                        // Warcraft icon.
                        if ("Warcraft,워크래프트".contains(hero.universe)) {
                            hero.universeImageResource = R.drawable.ic_warcraft;
                        } else if ("StarCraft,스타크래프트".contains(hero.universe)) {
                            hero.universeImageResource = R.drawable.ic_starcraft;
                        } else if ("Diablo,디아블로".contains(hero.universe)) {
                            hero.universeImageResource = R.drawable.ic_diablo;
                        } else if ("Retro,고전".contains(hero.universe)) {
                            hero.universeImageResource = R.drawable.ic_blizzard;
                        } else {
                            hero.universeImageResource = R.drawable.ic_warcraft;
                        }

                        hero.imageUrl = token[cursor++];
                        hero.description = token[cursor++];
                        hero.videoUrl = token[cursor++];
                        hero.heroDetail = token[cursor++];
                        hero.thumbnailUrl = token[cursor++];
                        // These four ratings must be whole numbers; a value like "2.5" throws and
                        // ends the load.
                        hero.damage = Integer.parseInt(token[cursor++]);
                        hero.utility = Integer.parseInt(token[cursor++]);
                        hero.survivability = Integer.parseInt(token[cursor++]);
                        hero.complexity = Integer.parseInt(token[cursor++]);
                        hero.gold = token[cursor++];
                        hero.battleCoin = token[cursor++];
                        // Double.parseDouble ignores the locale and expects '.' as the decimal
                        // mark.
                        hero.attackDamage = Double.parseDouble(token[cursor++]);
                        hero.attackDamagePerLevel = Double.parseDouble(token[cursor++]);
                        hero.attackSpeed = Double.parseDouble(token[cursor++]);
                        hero.attackRange = Double.parseDouble(token[cursor++]);
                        hero.hp = Double.parseDouble(token[cursor++]);
                        hero.hpPerLevel = Double.parseDouble(token[cursor++]);
                        hero.hpRegen = Double.parseDouble(token[cursor++]);
                        hero.hpRegenPerLevel = Double.parseDouble(token[cursor++]);
                        hero.mana = Double.parseDouble(token[cursor++]);
                        hero.manaPerLevel = Double.parseDouble(token[cursor++]);
                        hero.manaRegen = Double.parseDouble(token[cursor++]);
                        hero.manaRegenPerLevel = Double.parseDouble(token[cursor++]);
                        // Last column, so the cursor is not advanced.
                        hero.speed = Double.parseDouble(token[cursor]);

                        // Heroes are added in file order.
                        HeroRepository.getInstance().heroes.add(hero);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Only the message is wrapped in a new Throwable, so the stack trace Crashlytics
                // records points here and not to the failing row.
                Crashlytics.logException(new Throwable(ex.getMessage()));
            }

            // These three run even if the hero load failed, and in this order. Each one looks
            // heroes up by id, so they depend on the heroes loaded above.
            loadSkillData();
            loadTalentData();
            loadSkinData();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called after super.onStart so Analytics records the activity once it is started.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Each skill row has 11 columns and is added to its hero's skill list. Any exception stops the
     * rest of this file but not the talent or skin loads.
     */
    private void loadSkillData() {
        try (InputStream inputStream = getResources().openRawResource(R.raw.skilldata_tsv)) {
            if (inputStream != null) {
                InputStreamReader inputreader = new InputStreamReader(inputStream, "utf-8");
                BufferedReader buffreader = new BufferedReader(inputreader);

                String line;
                buffreader.readLine(); // first one line is header

                while ((line = buffreader.readLine()) != null) {
                    String[] token = line.split(tabSeparator, -1);
                    com.belsatro.model.Skill skill = new com.belsatro.model.Skill();
                    int cursor = 0;
                    // The hero name is stored but not used for the lookup; only the heroId in the
                    // second column links the skill.
                    skill.heroName = token[cursor++];
                    skill.heroId = Integer.parseInt(token[cursor++]);
                    skill.name = token[cursor++];
                    skill.videoUrl = token[cursor++];
                    skill.category = Integer.parseInt(token[cursor++]);
                    skill.iconUrl = token[cursor++];
                    skill.hotkey = token[cursor++];
                    // Mana and cooldown are kept as text, so non-numeric values load without
                    // error.
                    skill.mana = token[cursor++];
                    skill.type = token[cursor++];
                    skill.cooldown = token[cursor++];
                    skill.description = token[cursor];

                    HeroRepository.getInstance().getHero(skill.heroId).skills.add(skill);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(new Throwable(ex.getMessage()));
        }
    }

    /**
     * Each talent row has 7 columns. The level and index must be integers, or the rest of the file
     * is skipped.
     */
    private void loadTalentData() {
        try (InputStream inputStream = getResources().openRawResource(R.raw.talentdata_tsv)) {
            if (inputStream != null) {
                InputStreamReader inputreader = new InputStreamReader(inputStream, "utf-8");
                BufferedReader buffreader = new BufferedReader(inputreader);

                String line;
                buffreader.readLine(); // first one line is header

                while ((line = buffreader.readLine()) != null) {
                    String[] token = line.split(tabSeparator, -1);
                    com.belsatro.model.Talent talent = new com.belsatro.model.Talent();
                    int cursor = 0;
                    talent.heroName = token[cursor++];
                    talent.heroId = Integer.parseInt(token[cursor++]);
                    talent.heroLevel = Integer.parseInt(token[cursor++]);
                    talent.index = Integer.parseInt(token[cursor++]);
                    talent.name = token[cursor++];
                    talent.iconUrl = token[cursor++];
                    talent.description = token[cursor];

                    HeroRepository.getInstance().getHero(talent.heroId).talents.add(talent);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(new Throwable(ex.getMessage()));
        }
    }

    /**
     * Each skin row has 5 columns, and the cost stays as text.
     */
    private void loadSkinData() {
        try (InputStream inputStream = getResources().openRawResource(R.raw.skindata_tsv)) {
            if (inputStream != null) {
                InputStreamReader inputreader = new InputStreamReader(inputStream, "utf-8");
                BufferedReader buffreader = new BufferedReader(inputreader);

                String line;
                buffreader.readLine(); // first one line is header

                while ((line = buffreader.readLine()) != null) {
                    String[] token = line.split(tabSeparator, -1);
                    com.belsatro.model.Skin skin = new com.belsatro.model.Skin();
                    int cursor = 0;
                    skin.heroName = token[cursor++];
                    skin.heroId = Integer.parseInt(token[cursor++]);
                    skin.name = token[cursor++];
                    skin.cost = token[cursor++];
                    skin.url = token[cursor];

                    HeroRepository.getInstance().getHero(skin.heroId).skins.add(skin);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(new Throwable(ex.getMessage()));
        }
    }
}
