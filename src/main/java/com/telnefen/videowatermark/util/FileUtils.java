/*
 * Static helpers and shared static state for screen size, MediaStore video IDs, output file naming
 * and duration formatting. The public static lists and audio fields are process-wide mutable state
 * any caller can read or change. getTargetFileName scans the RemoveLogoPurple folder on external
 * storage to pick an unused numbered name, and convertDuration turns milliseconds into a
 * clock-style string.
 */
package com.telnefen.videowatermark.util;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.telnefen.videowatermark.model.MediaObject;
import com.telnefen.videowatermark.model.VideoData;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
	public static Boolean appflg = false;
    public static String appFontTitle = "AVENIRLTSTD-MEDIUM.OTF";

	public static ArrayList<VideoData> videoList = new ArrayList<>();
    public static ArrayList<MediaObject> cursorData = new ArrayList<>();

    public static int audioSelected = -1;
    public static int audioDuration = 0;
    public static String audioName = "";

	/**
	 * System resources give the whole display's metrics, not those of a particular window.
	 */
	public static int getScreenWidth(){
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(){
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

    public static String getLong(Cursor external) {
        // Reads the row's MediaStore _ID column as a decimal string; getColumnIndexOrThrow throws
        // if the cursor lacks that column.
        return "" + external.getLong(external.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
    }

    // Returns a path in the output folder named "<base>-<n>.<ext>" with the first n not already taken
    public static String getTargetFileName(final String fromvideopath) {
        final String videoFileName = new File(fromvideopath).getAbsoluteFile().getName();
        File extstore = Environment.getExternalStorageDirectory();
        List<String> filelist;
        FilenameFilter ft = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // The source name must contain a dot, since lastIndexOf returns -1 otherwise and
                // substring throws.
                return filename != null && filename.startsWith(videoFileName.substring(0, videoFileName.lastIndexOf("."))) && filename.endsWith(videoFileName.substring(videoFileName.lastIndexOf(".")));
            }
        };
        // Only names sharing the source's base prefix and extension are listed, so the contains
        // check compares against likely candidates.
        filelist = Arrays.asList(new File(extstore + "/RemoveLogoPurple").getAbsoluteFile().list(ft));
        int i = 0;
        while (true) {
            // For clip.mp4 the candidates are clip-0.mp4, clip-1.mp4 and so on; if the first two
            // exist, clip-2.mp4 is returned.
            String finalVal = videoFileName.substring(0, videoFileName.lastIndexOf(".")) + "-" + String.format("%d", i) + videoFileName.substring(videoFileName.lastIndexOf("."));
            if (!filelist.contains(finalVal)) {
                return new File(extstore + "/RemoveLogoPurple",finalVal).getAbsolutePath();
            } else {
                i++;
            }

        }
    }

    public static String convertDuration(long videoDurationInMillis) {
        String sDuration = null;
        try {
            long minutes;
            // Example: 3,725,000 ms gives hours 1, minutes 2 and seconds 5, returning "1:2:05".
            long hours = (videoDurationInMillis / (1000 * 60 * 60));
            minutes = (videoDurationInMillis - (hours * 1000 * 60 * 60)) / (1000 * 60);
            String durationMinutes = String.valueOf(minutes);

            // Only zero minutes are padded, so 65,000 ms gives "1:05".
            if (durationMinutes.equals("0"))
                durationMinutes = "00";

            // The remainder is 0 to 59, so the two-character cut leaves a two-digit value
            // unchanged.
            String durationSeconds = String.valueOf((videoDurationInMillis - (hours * 1000 * 60 * 60) - (minutes * 1000 * 60)) / 1000);
            if (durationSeconds.length() < 2)
                durationSeconds = "0" + durationSeconds;
            else
                durationSeconds = durationSeconds.substring(0, 2);

            // Below one hour the hours part is dropped; 45,000 ms gives "00:45".
            if (hours > 0)
                sDuration = hours + ":" + durationMinutes + ":" + durationSeconds;
            else
                sDuration = durationMinutes + ":" + durationSeconds;

        } catch (Exception e) {
            // On any exception the method returns null.
            e.printStackTrace();
        }

        return sDuration;
    }
}
