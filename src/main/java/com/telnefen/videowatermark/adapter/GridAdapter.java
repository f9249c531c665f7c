/*
 * Adapts a list of media objects into square grid cells, each one a third of the screen width,
 * with the image loaded from the object's video URI through the supplied ImageLoader. getCount and
 * getView both index the list passed to the constructor, so any later change to that list only
 * shows after notifyDataSetChanged.
 */
package com.telnefen.videowatermark.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnefen.videowatermark.R;
import com.telnefen.videowatermark.model.MediaObject;
import com.telnefen.videowatermark.util.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
	ArrayList<MediaObject> arrayList = null;
	Context context;
	final int THUMBSIZE = 128;

	ImageLoader imageLoader;
	LayoutInflater inflater = null;

	/**
	 * The context is used only to get the inflater, and the list and loader are kept by reference.
	 */
	public GridAdapter(Context context, ArrayList<MediaObject> arrayList,
			ImageLoader imgLoader) {
		this.context = context;
		this.arrayList = arrayList;
		this.imageLoader = imgLoader;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return arrayList.size();
	}

	/**
	 * Returns the position rather than the media object.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public class Holder {
		LinearLayout linearlayout;
		ImageView imageViewCategory;
	}

	/**
	 * Inflates a fresh cell on each call without using convertView.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View tmpView = inflater.inflate(R.layout.gridtem, null);
		holder.imageViewCategory = tmpView
				.findViewById(R.id.imageViewCategory);
		holder.linearlayout = tmpView
				.findViewById(R.id.linearlayout);
		// The width and height are both a third of the screen width, so three square cells fill
		// one row. For example, a 1080-pixel screen gives 360 by 360 cells.
		holder.linearlayout.setLayoutParams(new RelativeLayout.LayoutParams(FileUtils.getScreenWidth()/3,FileUtils.getScreenWidth()/3));
		// An empty URI shows the transparent drawable. IN_SAMPLE_POWER_OF_2 decodes at a
		// power-of-two reduction, and the 100 ms delay postpones each load before it starts.
		imageLoader.displayImage(arrayList.get(position).getvideouri(),
				holder.imageViewCategory, new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.trans)
						.cacheInMemory(true).cacheOnDisk(true)
						.resetViewBeforeLoading(true)
						.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
						.bitmapConfig(Bitmap.Config.ARGB_8888)
						.delayBeforeLoading(100)
						.displayer(new SimpleBitmapDisplayer()).build());
		return tmpView;
	}
}
