/*
 * Fills the dashboard's hero rotation strip from fetched HTML. Each div.heros_box yields the id of
 * its linked image, which becomes a Rotation appended to the activity's rotations list. Eight
 * image buttons are then looked up. Up to seven of them are tagged with the first rotations and
 * get a RotationHeroClickListener and a Picasso thumbnail load. The eighth opens the full list.
 * Any exception is logged and reported, and the strip is then not made visible.
 */
package com.belsatro.ui;

import android.view.View;
import android.widget.ImageButton;

import com.belsatro.R;
import com.belsatro.model.Rotation;
import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class RotationResponseListener implements com.android.volley.Response.Listener<String> {

    final DashboardActivity activity;

    RotationResponseListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            Document doc = Jsoup.parse(response);
            Elements rotationHeroesRows = doc.select("div.heros_box");
            AppLog.checkLoggable("DashboardActivity");
            for (Element rotationItem : rotationHeroesRows) {
                // Jsoup's attr returns an empty string when nothing matches, so a box without an
                // image still yields a Rotation, built from that empty id.
                String id = rotationItem.select("a img").attr("id");
                AppLog.checkLoggable("DashboardActivity");
                Rotation rotationData = new Rotation(id);
                // Entries are appended to rotations, so repeated responses pile up there.
                activity.rotations.add(rotationData);
            }

            int[] imageButtonIds = { R.id.ibRotation1, R.id.ibRotation2,
                    R.id.ibRotation3, R.id.ibRotation4, R.id.ibRotation5,
                    R.id.ibRotation6, R.id.ibRotation7, R.id.ibAll };
            // Index i here matches index i of imageButtonIds, so slot 7 is always the "all"
            // button.
            ImageButton[] rotation = new ImageButton[8];
            for (int i = 0; i < 8; i++) {
                rotation[i] = (ImageButton) activity.findViewById(imageButtonIds[i]);
            }

            // The first seven buttons show rotation heroes, the last one opens the full list
            int loop = (activity.rotations.size() < 7) ? activity.rotations.size() : 7;
            for (int i = 0; i < loop; i++) {
                Rotation rotationData = (Rotation) activity.rotations.get(i);
                rotation[i].setTag(rotationData);
                rotation[i].setOnClickListener(new RotationHeroClickListener(this));

                Crashlytics.log("image load url:" + rotationData.thumbnailUrl);
                com.squareup.picasso.RequestCreator imgReq = com.squareup.picasso.Picasso.with(activity).load(rotationData.thumbnailUrl);
                // noFade skips Picasso's fade-in animation when the image is set.
                imgReq.noFade();
                imgReq.into(rotation[i], new RotationImageCallback(this));
            }

            rotation[7].setOnClickListener(new RotationAllClickListener(this));
            activity.rotationLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLog.logError("DashboardActivity", "retrieveRotation exception:" + e.getMessage());
            Crashlytics.logException(new Throwable("retrieveRotation exception:" + e.getMessage()));
        }
    }

}
