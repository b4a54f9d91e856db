/*
 * Supplies ImageViews for a Gallery, one per drawable resource id in the given list, each sized to
 * a fixed fraction of the screen. A view the Gallery passes back is reused. getItem and getItemId
 * return null and 0 for every position.
 */
package com.zalrifen.universal.obj;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zalrifen.universal.utils.DeviceInfo;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

	Context context;
	ArrayList<Integer> imgIDs;

	float img_width;
	float img_height;

	public ImageAdapter(Context c, ArrayList<Integer> ids) {
		context = c;
		imgIDs = ids;

		// Scales a 356 × 348 box from an 854 × 480 layout to the current screen; for example, a
		// 1708-wide screen gives a width of 712.
		img_width = DeviceInfo.ScreenWidth * 356 / 854;
		img_height = DeviceInfo.ScreenHeight * 348 / 480;
	}

	@Override
	public int getCount() {
		return imgIDs.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is made only when no view is handed back for reuse.
		if (convertView == null) {
			convertView = new ImageView(context);

		}

		int res = Integer.valueOf(imgIDs.get(position));

		convertView.setBackgroundResource(res);

		// The background and size are set on every call, because a reused view may still carry
		// another position's image.
		convertView.setLayoutParams(new Gallery.LayoutParams((int)img_width, (int)img_height));

		return convertView;
	}

}
