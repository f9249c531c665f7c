/*
 * Checks MyCreationActivity. Only the RemoveLogoPurple file is listed, and a file over 2 GiB still
 * gets a row view. Play starts ViewVideo, Share sends a share chooser, and Delete removes the
 * video only after confirming.
 */
package com.telnefen.videowatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.telnefen.videowatermark.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.RandomAccessFile;

public class MyCreationActivityTest extends PhoneTest {
    String saved;
    MyCreationActivity activity;
    GridView grid;

    @Before
    public void open() throws Exception {
        // The Camera file is there to be left out by the folder filter.
        saved = video("RemoveLogoPurple", "c-0.mp4");
        video("Camera", "a.mp4");
        activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridViewCreation);
    }

    /** Taps the saved video and picks one of the actions offered; returns the dialog shown last. */
    private AlertDialog tapAndPick(int action) {
        // Clicking the row view opens the action dialog, and clickOnItem picks by index: 0 Play, 1
        // Share, 2 Delete.
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
        // Runs the work posted to the main thread, so any started activity or follow-up dialog
        // exists before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void showsOnlyTheSavedVideos() {
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("c-0.mp4", ((TextView) grid.getAdapter().getView(0, null, grid)
                .findViewById(R.id.tvVideoTitle)).getText().toString());
    }

    @Test
    public void showsAVideoOverTwoGigabytes() throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(video("RemoveLogoPurple", "long.mp4"), "rw")) {
            // 3L << 30 is 3,221,225,472 bytes, above Integer.MAX_VALUE (2,147,483,647), and the
            // provider stores this length as _size.
            file.setLength(3L << 30);
        }
        // A new activity whose onCreate clears the static list, so the count is 2, not 1 plus 2.
        grid = Robolectric.buildActivity(MyCreationActivity.class).setup().get()
                .findViewById(R.id.gridViewCreation);
        assertEquals(2, grid.getAdapter().getCount());
        for (int i = 0; i < 2; i++)
            grid.getAdapter().getView(i, null, grid);
    }

    @Test
    public void playOpensViewVideoOnThatFile() {
        tapAndPick(0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewVideo.class.getName(), play.getComponent().getClassName());
        // Starts ViewVideo with the sent intent to check that the path reaches its VideoView.
        ViewVideo viewer = Robolectric.buildActivity(ViewVideo.class, play).setup().get();
        assertEquals(saved, shadowOf((VideoView) viewer.findViewById(R.id.videoView)).getVideoPath());
    }

    @Test
    public void shareSendsTheFileAsVideo() {
        tapAndPick(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        // The stream is a file uri of the path, not a MediaStore content uri.
        assertEquals(Uri.fromFile(new File(saved)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesFileRowAndEntryOnlyWhenConfirmed() {
        long row = rowId(saved);
        // Negative first: the file, the media row and the grid entry must all survive before the
        // positive button removes them.
        tapAndPick(2).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(saved).exists());
        assertEquals(row, rowId(saved));
        assertEquals(1, grid.getAdapter().getCount());

        tapAndPick(2).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(saved).exists());
        assertEquals(-1, rowId(saved));
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(0, FileUtils.videoList.size());
    }
}
