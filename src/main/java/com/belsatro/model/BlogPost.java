/*
 * Mutable holder for one blog entry's title, publish date, article URL and thumbnail URL, all
 * strings set by the constructor; toString prints them under the labels Blog, sTitle and
 * sPublishDate.
 */
package com.belsatro.model;

public final class BlogPost {
    public String title;
    public String publishDate;
    public String articleUrl;
    public String thumbnailUrl;

    public BlogPost(String title, String publishDate, String articleUrl, String thumbnailUrl) {
        this.title = title;
        this.publishDate = publishDate;
        this.articleUrl = articleUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public String toString() {
        return "Blog{" +
                "sTitle='" + title + '\'' +
                ", sPublishDate='" + publishDate + '\'' +
                ", articleUrl='" + articleUrl + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                '}';
    }
}
