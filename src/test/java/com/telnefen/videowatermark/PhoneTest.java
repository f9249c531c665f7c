/*
 * Sets up each screen test. It registers PhoneMediaProvider for MediaStore's "media" authority,
 * empties FileUtils' static lists, and destroys an initialized ImageLoader so the next activity
 * can initialize it again. video() writes files for the provider's scan to find, and rowId() reads
 * back a file's media row.
 */
package com.telnefen.videowatermark;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.telnefen.videowatermark.util.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The phone for the screen tests: the media stand-in, fresh statics, and video files to find. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {

    @Before
    public void phone() {
        Robolectric.setupContentProvider(PhoneMediaProvider.class, "media");
        FileUtils.videoList.clear();
        FileUtils.cursorData.clear();
        if (ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().destroy();
    }

    static String video(String folder, String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        // Creates the folder, whose name becomes the album's bucket name.
        file.getParentFile().mkdirs();
        // Four bytes are enough, since the provider tells videos apart by file extension only.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24});
        return file.getAbsolutePath();
    }

    /** The media row's _id of a file, or -1 when it has none. */
    static long rowId(String path) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + " = ?", new String[]{path}, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }
}
