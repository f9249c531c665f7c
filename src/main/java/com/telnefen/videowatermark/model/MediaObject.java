package com.telnefen.videowatermark.model;

/**
 * One video of an album, shown in the grid by its content uri.
 */
public class MediaObject {
    private String videouri;

    public String getvideouri() {
        return videouri;
    }

    public void setvideouri(String videouri) {
        this.videouri = videouri;
    }
}
