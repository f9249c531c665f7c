/*
 * Checks GalleryActivity against three video files in two folders. It tests the album rows and
 * their counts, the grid shown when Camera is picked, the My Creation button's target, and the
 * list adapter's bitmap encoding. PhoneTest's @Before runs first, so each test starts with the
 * provider registered and the static lists empty.
 */
package com.telnefen.videowatermark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnefen.videowatermark.adapter.GallarylistAdapter;
import com.telnefen.videowatermark.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class GalleryActivityTest extends PhoneTest {
    String a, b;
    GalleryActivity activity;
    ListView list;

    @Before
    public void open() throws Exception {
        // The files must exist before the activity starts, because the provider scans storage on
        // each query; each folder name becomes a bucket.
        a = video("Camera", "a.mp4");
        b = video("Camera", "b.mp4");
        video("RemoveLogoPurple", "c-0.mp4");
        activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        list = activity.findViewById(R.id.listViewAlbums);
    }

    /**
     * Builds a fresh row view and joins its title and count, for example "Camera 2".
     */
    private String row(int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.textViewList)).getText() + " "
                + ((TextView) row.findViewById(R.id.textViewTotal)).getText();
    }

    @Test
    public void listsAlbumsWithTheirCounts() {
        assertEquals(2, list.getAdapter().getCount());
        // Compared as sets because files written in the same second tie on date_added, so the
        // order of the two albums is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("Camera 2", "RemoveLogoPurple 1")),
                new HashSet<>(Arrays.asList(row(0), row(1))));
    }

    @Test
    public void pickingAnAlbumShowsExactlyItsVideos() {
        int camera = row(0).startsWith("Camera") ? 0 : 1;
        // Passing the view and position runs the item listener, which calls showAlbum with
        // Camera's bucket.
        list.performItemClick(list.getAdapter().getView(camera, null, list), camera, camera);

        ListAdapter grid = ((GridView) activity.findViewById(R.id.gridViewVideos)).getAdapter();
        assertEquals(2, grid.getCount());
        HashSet<String> shown = new HashSet<>();
        for (int i = 0; i < FileUtils.cursorData.size(); i++)
            shown.add(FileUtils.cursorData.get(i).getvideouri());
        // Each expected uri is the external video uri, a slash, and the file's _id.
        assertEquals(new HashSet<>(Arrays.asList(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + rowId(a),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + rowId(b))), shown);
    }

    @Test
    public void myCreationButtonOpensMyCreation() {
        activity.findViewById(R.id.btnMyCreation).performClick();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bitmapToStringEncodesTheBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // The loader is null because only BitMapToString is used; decoding its Base64 back into a
        // bitmap of width 3 shows it holds a whole image.
        byte[] png = Base64.decode(new GallarylistAdapter(activity, new ArrayList<>(), null)
                .BitMapToString(bitmap), Base64.DEFAULT);
        assertEquals(3, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }
}
