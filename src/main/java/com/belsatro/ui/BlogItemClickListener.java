/*
 * Opens one blog post when its row is clicked. The BlogPost attached to the clicked view supplies
 * the article URL passed to BrowserActivity, and its title names the Dashboard analytics event.
 */
package com.belsatro.ui;

import android.content.Intent;
import android.view.View;

import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.model.BlogPost;

final class BlogItemClickListener implements View.OnClickListener {

    final BlogResponseListener parent;

    BlogItemClickListener(BlogResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        // The tag is set on each row's llBlog layout by BlogResponseListener before this listener
        // is attached.
        BlogPost post = (BlogPost) view.getTag();
        Intent i = new Intent(parent.activity, BrowserActivity.class);
        i.putExtra("com.belsatro.ui.BrowserActivity.URL", post.articleUrl);
        parent.activity.startActivity(i);
        AnalyticsTracker.sendEvent("Dashboard", "Click",
                String.format("News-%s", post.title));
    }

}
