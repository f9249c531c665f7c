/*
 * Shows a VideoView with a MediaController over the path from the launching intent and starts
 * playback at once.
 */
package com.telnefen.videowatermark;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the file named by the extra "videofilename".
 */
public class ViewVideo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videofilename"));
        // start() here only marks playback as wanted; VideoView begins playing once the file is
        // prepared.
        videoView.start();
    }
}
