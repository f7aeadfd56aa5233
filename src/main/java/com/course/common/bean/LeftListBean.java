package com.course.common.bean;

/**
 * One entry of a left-hand category list: its title (an asset name), its id and whether it
 * is the selected one.
 */
public class LeftListBean {

    private String title;
    private String id;
    private boolean selected;

    public LeftListBean(String title, String id, boolean selected) {
        this.title = title;
        this.id = id;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
