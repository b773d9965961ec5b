/*
 * Lists banner entries, each row showing a picture and its tip text. The constructor starts one
 * pool task per banner that fetches the picture off the main thread and posts the result back
 * through a Handler. There the picture is stored in a map keyed by banner and a redraw is
 * requested. getView shows a loading drawable until that happens.
 */
package com.prisatix.kejimh.xjp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garraren.eneity.ImageInfo;
import com.garraren.http.HttpUrlGetData;
import com.garraren.net.Http;
import com.prisatix.kejimh_may.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广告列表：每条广告显示其图片和 gg_tip；图片在线程池中下载
 */
public class BannerAdapter extends ArrayAdapter<ImageInfo> {
	/**
	 * Only touched on the main thread, in the posted runnables and in getView; lookups depend on
	 * ImageInfo's equals and hashCode.
	 */
	private final HashMap<ImageInfo, Bitmap> pictures = new HashMap<ImageInfo, Bitmap>();
	/**
	 * Bound to the thread that builds the adapter, which must have a Looper; the activities build
	 * it in onCreate.
	 */
	private final Handler handler = new Handler();

	/** The banners are copied, so a later refill of the shared list does not change this one. */
	public BannerAdapter(Context context, List<ImageInfo> banners) {
		super(context, 0, new ArrayList<ImageInfo>(banners));
		for (int i = 0; i < getCount(); i++) {
			final ImageInfo banner = getItem(i);
			Http.execInPool(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap = HttpUrlGetData.connection.getBitmapByUrl(banner.getGg_img());
					handler.post(new Runnable() {
						@Override
						public void run() {
							// A failed download gives null, and the row keeps the loading
							// drawable; nothing retries it.
							if (bitmap != null) {
								pictures.put(banner, bitmap);
								notifyDataSetChanged();
							}
						}
					});
				}
			});
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.banner_item, parent, false);
		}
		ImageInfo banner = getItem(position);
		ImageView bannerImage = (ImageView) view.findViewById(R.id.bannerImage);
		Bitmap picture = pictures.get(banner);
		if (picture != null) {
			bannerImage.setImageBitmap(picture);
		} else {
			bannerImage.setImageResource(R.drawable.banner_loading);
		}
		((TextView) view.findViewById(R.id.bannerTip)).setText(banner.getGg_tip());
		return view;
	}
}
