/*
 * NATIVE graphics mode makes views render real pixels, so the screenshot shows the actual layout.
 * Once stream rows, news rows, the sale image and the last rotation image are present, the test
 * reads rotation names from the seven buttons' Rotation tags and the texts of each row.
 */
package com.belsatro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.model.Rotation;
import com.belsatro.ui.DashboardActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app against the web stand-in's sample pages, waits for the dashboard to
 * fill, prints what it shows and saves a screenshot to target/dashboard.png.
 * Run it with: mvn -B test -Dtest=DashboardExample
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardExample extends AppTestBase {

    @Test
    public void showDashboard() throws Exception {
        DashboardActivity dashboard = launch();
        LinearLayout streams = (LinearLayout) dashboard.findViewById(R.id.llStreams);
        LinearLayout blog = (LinearLayout) dashboard.findViewById(R.id.llBlogNews);
        ImageView sale = (ImageView) dashboard.findViewById(R.id.ivWeeklySale);
        ImageView rotation = (ImageView) dashboard.findViewById(R.id.ibRotation7);
        // More than one child is needed because child 0 of llStreams is skipped below.
        idleUntil(() -> streams.getChildCount() > 1 && blog.getChildCount() > 0
                && sale.getDrawable() != null && rotation.getDrawable() != null);

        StringBuilder out = new StringBuilder("Rotation:");
        for (int id : new int[] {R.id.ibRotation1, R.id.ibRotation2, R.id.ibRotation3, R.id.ibRotation4,
                R.id.ibRotation5, R.id.ibRotation6, R.id.ibRotation7}) {
            // Casting every tag assumes all seven buttons are tagged once the seventh has an
            // image.
            out.append(' ').append(((Rotation) dashboard.findViewById(id).getTag()).name);
        }
        // Printed without a check, because the wait already required the sale image's drawable.
        out.append("\nWeekly sale banner: shown");
        // Index 0 is left out, so stream rows start at child 1.
        for (int i = 1; i < streams.getChildCount(); i++) {
            View row = streams.getChildAt(i);
            out.append("\nStream: ").append(text(row, R.id.tvStreamTitle)).append(" | ")
                    .append(text(row, R.id.tvStreamViewer)).append(" | ").append(text(row, R.id.tvStreamer));
        }
        for (int i = 0; i < blog.getChildCount(); i++) {
            out.append("\nNews: ").append(text(blog.getChildAt(i), R.id.tvBlogTitle))
                    .append(" (").append(text(blog.getChildAt(i), R.id.tvPublishDate)).append(')');
        }
        System.out.println(out);

        // let the images finish fading in before the screenshot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = dashboard.getWindow().getDecorView();
        // Sized to the decor view's laid-out size; ARGB_8888 keeps full colour with alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create target/, so that directory must exist, as it does under
        // Maven.
        try (FileOutputStream png = new FileOutputStream("target/dashboard.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/dashboard.png");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
