/*
 * Mutable holder for one video's path, content URI, name, size text, duration, ID and optional
 * bitmap, exposed as public fields without logic.
 */
package com.telnefen.videowatermark.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class VideoData {
    public  String  videoPath;
    public Uri videouri;
    public  String  thvideoPath;
    public  String  videoName;
    public  String  size;
    public  long  duration = 0;
    public  long  videoId = 0;
    public Bitmap bmp = null;
}
