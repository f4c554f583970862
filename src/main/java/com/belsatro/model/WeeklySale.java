/*
 * Immutable pair of a blog URL and an image URL, set once in the constructor and exposed only
 * through toString.
 */
package com.belsatro.model;

public final class WeeklySale {
    private final String blogUrl;
    private final String imgUrl;

    @Override
    public String toString() {
        return "WeeklySaleBlog{" +
                "blogUrl='" + blogUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }

    public WeeklySale(String blogUrl, String imgUrl) {
        this.blogUrl = blogUrl;
        this.imgUrl = imgUrl;
    }
}
