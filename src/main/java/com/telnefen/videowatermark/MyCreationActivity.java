/*
 * Lists the media rows whose stored path lies under the output folder, newest first, in a grid
 * backed by the static FileUtils.videoList. callVideo turns the chosen dialog item into one of
 * VideoGridAdapter's static actions and passes it the tapped position and its path.
 */
package com.telnefen.videowatermark;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.telnefen.videowatermark.adapter.VideoGridAdapter;
import com.telnefen.videowatermark.model.VideoData;
import com.telnefen.videowatermark.util.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * The videos saved in the app's output folder RemoveLogoPurple; tapping one offers play, share
 * and delete.
 */
public class MyCreationActivity extends Activity {
    /**
     * Because this is public and static, other classes can reach it; each onCreate replaces it.
     */
    public static VideoGridAdapter videoListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // Cleared because the list is static; without this, a second onCreate would list every
        // video twice.
        FileUtils.videoList.clear();
        String folder = new File(Environment.getExternalStorageDirectory(), "RemoveLogoPurple").getAbsolutePath();
        // In LIKE, '%' also matches '/', so files in subfolders of the output folder are listed
        // too.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE},
                MediaStore.Video.Media.DATA + " LIKE ?", new String[]{folder + "/%"},
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        while (cursor.moveToNext()) {
            VideoData video = new VideoData();
            video.videoPath = cursor.getString(0);
            // thvideoPath takes the video's own path.
            video.thvideoPath = video.videoPath;
            video.videoName = cursor.getString(1);
            // The size is read as text, so a size past int range, such as 3 GiB, keeps all its
            // digits.
            video.size = cursor.getString(2);
            FileUtils.videoList.add(video);
        }
        cursor.close();

        videoListAdapter = new VideoGridAdapter(this, ImageLoader.getInstance());
        ((GridView) findViewById(R.id.gridViewCreation)).setAdapter(videoListAdapter);
    }

    public void callVideo(final int position) {
        final String path = FileUtils.videoList.get(position).videoPath;
        new AlertDialog.Builder(this)
                .setItems(new String[]{"Play", "Share", "Delete"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is Play, 1 is Share, and any other index is Delete.
                        if (which == 0)
                            VideoGridAdapter.editintent(path, position);
                        else if (which == 1)
                            VideoGridAdapter.ShareIntent(path, position);
                        else
                            VideoGridAdapter.DeleteIntent(path, position);
                    }
                }).show();
    }
}
