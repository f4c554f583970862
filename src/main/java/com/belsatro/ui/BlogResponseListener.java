/*
 * Turns the fetched blog index HTML into dashboard rows. Jsoup selects each news list item, and
 * its title, date, article link and thumbnail address become a BlogPost appended to the activity's
 * blogPosts list. Up to four posts from the start of that list are then inflated into
 * list_item_blog rows. Each row is tagged with its post for BlogItemClickListener, and Picasso
 * loads its thumbnail with BlogImageCallback reporting failures. Any exception is logged and
 * reported, and the remaining steps, including making the layout visible, are skipped.
 */
package com.belsatro.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.R;
import com.belsatro.model.BlogPost;
import com.belsatro.update.AppLog;
import com.crashlytics.android.Crashlytics;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class BlogResponseListener implements com.android.volley.Response.Listener<String> {

    final DashboardActivity activity;

    BlogResponseListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            Document doc = Jsoup.parse(response);
            Elements blogRows = doc.select("div.container.news-index-section li.news-list__item");
            for (Element blogItem : blogRows) {
                final String title = blogItem.select("h2.news-list__item__title a[href]").text();
                final String date = blogItem.select("span.publish-date").text();
                String url = blogItem.select("a.news-list__item__thumbnail").attr("href");
                // Site-relative hrefs are made absolute by prefixing the fixed host; an href
                // already starting with "http" (including "https") is kept as is.
                if (!url.startsWith("http")) {
                    url = "http://us.battle.net" + url;
                }
                AppLog.checkLoggable("DashboardActivity");
                // The src is prefixed with "http:", so it is expected to be protocol-relative,
                // such as "//host/img.jpg"; a missing img yields just "http:".
                String thumbnailUrl = "http:" + blogItem.select("a.news-list__item__thumbnail img").attr("src");

                BlogPost blogPost = new BlogPost(title, date, url, thumbnailUrl);
                // Posts are appended, so a second response adds to whatever blogPosts already holds.
                activity.blogPosts.add(blogPost);
            }

            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Shows at most four posts, always the first four in the list; e.g. ten parsed posts
            // give four rows, two give two.
            int loop = (activity.blogPosts.size() >= 4) ? 4 : activity.blogPosts.size();
            for (int i = 0; i < loop; i++) {
                final LinearLayout v = (LinearLayout) inflater.inflate(R.layout.list_item_blog, null);
                LinearLayout llBlog = (LinearLayout) v.findViewById(R.id.llBlog);
                final ImageView thumbnail = (ImageView) v.findViewById(R.id.ivThumbnail);
                final TextView title = (TextView) v.findViewById(R.id.tvBlogTitle);
                final TextView publishDate = (TextView) v.findViewById(R.id.tvPublishDate);
                final BlogPost post = (BlogPost) activity.blogPosts.get(i);
                llBlog.setTag(post);
                llBlog.setOnClickListener(new BlogItemClickListener(this));
                Crashlytics.log("image load url:" + post.thumbnailUrl);
                com.squareup.picasso.Picasso.with(activity).load(post.thumbnailUrl).into(thumbnail, new BlogImageCallback(this));
                title.setText(post.title);
                publishDate.setText(post.publishDate);
                activity.blogNewsLayout.addView(v);
            }
            activity.blogNewsLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLog.logError("DashboardActivity", "retrieveBlog exception:" + e.getMessage());
            Crashlytics.logException(new Throwable("retrieveBlog exception:" + e.getMessage()));
        }
    }

}
