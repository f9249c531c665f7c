/*
 * Groups the device's videos into albums by bucket name and shows the videos of the album that is
 * picked. onCreate reads MediaStore once and folds the rows into one GalleryPhotoAlbum per bucket
 * for the list adapter. A click passes that album's bucket to showAlbum, which queries again and
 * refills the static FileUtils.cursorData list that a new grid adapter reads. Both queries build
 * each video's content uri through videoUri.
 */
package com.telnefen.videowatermark;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.telnefen.videowatermark.adapter.GallarylistAdapter;
import com.telnefen.videowatermark.adapter.GridAdapter;
import com.telnefen.videowatermark.model.GalleryPhotoAlbum;
import com.telnefen.videowatermark.model.MediaObject;
import com.telnefen.videowatermark.util.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The launcher: the phone's video albums in a list; picking one shows its videos in the grid below.
 */
public class GalleryActivity extends Activity {
    /**
     * The click listener indexes this by the clicked position, so it must stay the same list the
     * list adapter was given.
     */
    ArrayList<GalleryPhotoAlbum> albums = new ArrayList<>();
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Set up before the adapters below are handed the shared loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        findViewById(R.id.btnMyCreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GalleryActivity.this, MyCreationActivity.class));
            }
        });
        gridView = findViewById(R.id.gridViewVideos);

        // Rows come newest first, so each album's thumbnail is its newest video.
        Map<String, GalleryPhotoAlbum> buckets = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        while (cursor.moveToNext()) {
            // Column 0 is the _ID, which videoUri reads; column 1 is the bucket name.
            String bucket = cursor.getString(1);
            // Example: Camera rows b.mp4 then a.mp4 (b newer) give one album that takes b's uri
            // and has a count of 2 once both rows are read.
            GalleryPhotoAlbum album = buckets.get(bucket);
            if (album == null) {
                album = new GalleryPhotoAlbum();
                album.setbucket(bucket);
                album.setUri(videoUri(cursor));
                buckets.put(bucket, album);
            }
            album.setTotalCount(album.getTotalCount() + 1);
        }
        cursor.close();
        albums.addAll(buckets.values());

        ListView listView = findViewById(R.id.listViewAlbums);
        listView.setAdapter(new GallarylistAdapter(this, albums, ImageLoader.getInstance()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAlbum(albums.get(position).getbucket());
            }
        });
    }

    void showAlbum(String bucket) {
        // The list is static and shared with the grid, so without clearing it a second pick would
        // append to the first album's videos.
        FileUtils.cursorData.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{bucket},
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        while (cursor.moveToNext()) {
            MediaObject video = new MediaObject();
            video.setvideouri(videoUri(cursor));
            FileUtils.cursorData.add(video);
        }
        cursor.close();
        gridView.setAdapter(new GridAdapter(this, FileUtils.cursorData, ImageLoader.getInstance()));
    }

    /**
     * Appends the id text from FileUtils.getLong to the external video uri, so id 42 gives that
     * uri followed by /42.
     */
    private static String videoUri(Cursor cursor) {
        return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                FileUtils.getLong(cursor)).toString();
    }
}
