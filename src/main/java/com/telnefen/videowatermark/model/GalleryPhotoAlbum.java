package com.telnefen.videowatermark.model;

/**
 * One album of the phone's videos: the bucket name, how many videos it holds and the uri of its
 * first video, which the list shows as the album's thumbnail.
 */
public class GalleryPhotoAlbum {
    private String bucket;
    private int totalCount = 0;
    private String uri;

    public String getbucket() {
        return bucket;
    }

    public void setbucket(String bucket) {
        this.bucket = bucket;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
