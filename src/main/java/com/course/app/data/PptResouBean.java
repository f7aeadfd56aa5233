/*
 * Two-level data holder: a titled group owning a list of video entries, each carrying its own
 * title and poster string. Fields are filled only through the setters or a JSON reader.
 */
package com.course.app.data;

import java.util.List;

/**
 * One page of material videos, read from an asset JSON array.
 */
public class PptResouBean {

    private String title;
    /**
     * Stays null until setVideos runs, so check it before iterating.
     */
    private List<VideosBean> videos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    public static class VideosBean {

        private String title;
        private String poster;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }
    }
}
