/*
 * Shows the shared static FileUtils.videoList as a grid of square cells, each with a thumbnail
 * loaded by Ion and the video name. Clicking a cell hands its position to the hosting
 * MyCreationActivity. The constructor stores the context in a static field, which the static
 * helpers editintent, ShareIntent and DeleteIntent then use to start activities or show a dialog,
 * so an adapter must be constructed before any of them is called. DeleteIntent removes the file,
 * its MediaStore row and its list entry, then refreshes the activity's static adapter.
 */
package com.telnefen.videowatermark.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnefen.videowatermark.MyCreationActivity;
import com.telnefen.videowatermark.R;
import com.telnefen.videowatermark.ViewVideo;
import com.telnefen.videowatermark.util.FileUtils;
import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class VideoGridAdapter extends BaseAdapter {
    ImageLoader imageLoader;

    /**
     * Static so that the static helpers can reach it. Each new adapter overwrites it, so the
     * helpers act on the most recently constructed context.
     */
    private static Context mContext;
    private LayoutInflater inflater;

    public VideoGridAdapter(Context c, ImageLoader imgLoader) {
        mContext = c;
        imageLoader = imgLoader;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The count and items come from the static FileUtils.videoList rather than from a list owned
     * by this adapter.
     */
    public int getCount() {
        return FileUtils.videoList.size();
    }

    public Object getItem(int position) {
        return FileUtils.videoList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes the entry from the shared list, which shifts later positions down by one. Callers
     * must refresh the adapter afterwards, as DeleteIntent does.
     */
    public static void remove(int pos) {
        FileUtils.videoList.remove(pos);
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder as a tag, so the lookups and sizing are
        // only done on first inflation.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.row_video_convert, null);
            holder = new ViewHolder();
            holder.ivVideoThumb = convertView
                    .findViewById(R.id.ivVideoThumb);
            holder.tvVideoName = convertView
                    .findViewById(R.id.tvVideoTitle);
            holder.linear = convertView.
                    findViewById(R.id.linear);
            // Each cell is a square a third of the screen width across, for example 360 by 360
            // pixels on a 1080-pixel screen.
            holder.linear.setLayoutParams(new RelativeLayout.LayoutParams(
                    FileUtils.getScreenWidth() / 3, FileUtils.getScreenWidth() / 3));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(0)
                .showImageOnFail(0)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer()).build();

        // The thumbnail is loaded by Ion from the entry's thvideoPath.
        Ion.with(holder.ivVideoThumb)
                .load(FileUtils.videoList.get(position).thvideoPath);

        holder.tvVideoName.setText(FileUtils.videoList.get(position).videoName);

        // The size string is parsed as a byte count and converted to megabytes, for example
        // "5242880" gives 5.0. A size string that is not numeric throws NumberFormatException
        // here.
        float size_b = (Long.parseLong(FileUtils.videoList.get(position).size))/1024f/1024f;
        round(size_b, 2);

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MyCreationActivity) VideoGridAdapter.mContext).callVideo(position);
            }
        });

        return convertView;
    }

    /**
     * Going through Float.toString makes BigDecimal round the printed decimal rather than the
     * binary value. For example, 1.235f becomes "1.235", which HALF_UP turns into 1.24.
     */
    public static float round(float d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    private class ViewHolder {
        ImageView ivVideoThumb;
        public TextView tvVideoName;
        RelativeLayout linear;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no column with
     * that name.
     */
    private String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * Formats a duration as minutes and leftover seconds. For example, 125000 ms gives 2 minutes
     * and 125 - 120 = 5 seconds, so "02:05". Minutes are not wrapped at 60, so an hour-long
     * duration prints as "60:00".
     */
    @SuppressLint("NewApi")
    public static String formatTimeUnit(long millis) throws ParseException {

        return String.format("%02d:%02d",

                TimeUnit.MILLISECONDS.toMinutes(millis),

                TimeUnit.MILLISECONDS.toSeconds(millis)
                        - TimeUnit.MINUTES
                        .toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

    }

    @SuppressWarnings("deprecation")
    public static void editintent(String videoPath, int pos) {
        Intent intent = new Intent(mContext, ViewVideo.class);
        Bundle b = new Bundle();

        b.putString("videofilename", FileUtils.videoList.get(pos).thvideoPath);
        intent.putExtras(b);
        mContext.startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    public static void ShareIntent(String videoPath, int pos) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Video Maker");
        sharingIntent.setType("video/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(FileUtils.videoList.get(pos).thvideoPath)));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "video");
        mContext.startActivity(Intent.createChooser(sharingIntent, "Where to Share?"));
    }

    /**
     * Asks for confirmation before deleting. Nothing happens if the user cancels or if no file
     * exists at videoPath.
     */
    public static void DeleteIntent(final String videoPath, final int pos) {

        new AlertDialog.Builder(mContext)
                .setMessage("Are you sure you want to delete this file ?")
                .setPositiveButton("Delete",

                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                {

                                    File f = new File(videoPath);
                                    if (f.exists()) {
                                        // The return value of delete is not checked, so the
                                        // MediaStore row and list entry are removed even if the
                                        // file could not be deleted.
                                        f.delete();
                                        {
                                            try {
                                                // Removes the MediaStore row whose DATA column
                                                // equals the path, so the gallery no longer lists
                                                // the video.
                                                mContext.getContentResolver().delete(
                                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                        MediaStore.MediaColumns.DATA + "=?",
                                                        new String[]{videoPath});
                                                // pos must still match videoPath when the button is
                                                // pressed. Any exception from the resolver skips
                                                // this step and is ignored, which leaves the list
                                                // unchanged.
                                                remove(pos);
                                                MyCreationActivity.videoListAdapter.notifyDataSetChanged();
                                            } catch (Exception e) {
                                            }
                                        }
                                    }

                                }
                            }

                        })
                .setNegativeButton("Cancel",

                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).setCancelable(true).show();

    }

}
