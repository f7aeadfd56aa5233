/*
 * Getter/setter bean with no logic; any field the source leaves out, including the image list,
 * stays null.
 */
package com.course.app.data;

import java.util.List;

/**
 * Template detail: title, download path (resource) and preview image paths.
 */
public class MbDetailsInfo {

    private String title;
    private String resource;
    /**
     * Each entry is one preview path; the list may be null or empty, and its order is the source's
     * order.
     */
    private List<String> imgs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
