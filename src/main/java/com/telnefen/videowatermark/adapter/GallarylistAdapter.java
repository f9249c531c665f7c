/*
 * Adapts a list of photo albums into list rows, each showing the album's bucket name, its total
 * count and a thumbnail loaded asynchronously through the supplied ImageLoader. The constructor
 * loads the title typeface from assets and gets the inflater once, and getView reuses both for
 * every row. Row data is always read from the list passed in, by position.
 */
package com.telnefen.videowatermark.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnefen.videowatermark.R;
import com.telnefen.videowatermark.model.GalleryPhotoAlbum;
import com.telnefen.videowatermark.util.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * The list passed in is used directly, so changes made to it by the caller show up after
 * notifyDataSetChanged.
 */
public class GallarylistAdapter extends BaseAdapter {
	ArrayList<GalleryPhotoAlbum> arrayList = null;
	Context context;
	final int THUMBSIZE = 128;

	ImageLoader imageLoader;
	LayoutInflater inflater = null;
	Typeface typefaceTitle;

	public GallarylistAdapter(Context context,
			ArrayList<GalleryPhotoAlbum> arrayList, ImageLoader imgLoader) {
		this.context = context;
		this.arrayList = arrayList;
		this.imageLoader = imgLoader;
		// The font is loaded once here rather than per row, because creating a Typeface from
		// assets means reading the font file.
		typefaceTitle = Typeface.createFromAsset(context.getAssets(),
				FileUtils.appFontTitle);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return arrayList.size();
	}

	/**
	 * Returns the position itself, not the album, so callers that need the album must index their
	 * own list.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the row's child views, filled in freshly on each getView call.
	 */
	public class Holder {
		TextView textViewTitle;
		TextView textViewTotal;
		ImageView imageViewTitle;
		LinearLayout layList2;
	}

	/**
	 * A new row is inflated on every call and convertView is not used, so each visible row gets
	 * its own view tree.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();

		View tmpView = inflater.inflate(R.layout.listitem, null);
		holder.textViewTitle = tmpView
				.findViewById(R.id.textViewList);

		holder.textViewTotal = tmpView
				.findViewById(R.id.textViewTotal);
		holder.imageViewTitle = tmpView
				.findViewById(R.id.imageViewTitle);
		holder.layList2 = tmpView.findViewById(R.id.layList2);
		
		// Both parities set the same divider colour, so every row ends up with that background.
		if (position % 2 == 0)
			holder.layList2.setBackgroundColor(context.getResources()
					.getColor(R.color.divider_color));
		if (position % 2 != 0)
			holder.layList2.setBackgroundColor(context.getResources()
					.getColor(R.color.divider_color));
		holder.textViewTitle.setText(arrayList.get(position).getbucket());
		// Appending an empty string turns the count into text, so setText is never handed an int
		// that it would treat as a resource id.
		holder.textViewTotal.setText(arrayList.get(position).getTotalCount()
				+ "");

		holder.textViewTitle.setTypeface(typefaceTitle);
		holder.textViewTotal.setTypeface(typefaceTitle);
		// While loading, the thumbnail is transparent and the old image is cleared. If the album
		// URI is empty or fails to load, the video placeholder is shown. RGB_565 stores each pixel
		// in two bytes rather than four.
		imageLoader.displayImage(
				arrayList.get(position).getUri(),
				holder.imageViewTitle, new DisplayImageOptions.Builder()
						.showImageOnLoading(
								android.R.color.transparent)
						.resetViewBeforeLoading(true)
						.showImageForEmptyUri(R.drawable.videothumb_images)
						.showImageOnFail(R.drawable.videothumb_images)
						.cacheInMemory(true).cacheOnDisc(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build());
		return tmpView;
	}

	/**
	 * Compresses the bitmap to PNG, where the quality value of 100 has no effect because PNG is
	 * lossless, then returns the bytes as Base64 text.
	 */
	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}
}
