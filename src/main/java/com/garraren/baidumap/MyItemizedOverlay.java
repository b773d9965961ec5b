/*
 * A map overlay holding a single marker built from a MyGeoPoint, plus a pop-up view showing that
 * point's company name and address. The constructor converts the point's degrees to microdegrees,
 * adds one item and calls populate, after which the base class reads items through size and
 * createItem. setMapView and setmPopView must be called before any tap: tapping the marker uses
 * both to place, show and fill the pop-up, and the map-level onTap hides it.
 */
package com.garraren.baidumap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.prisatix.kejimh_may.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 获得标注标记，显示位置
 * 
 */
public class MyItemizedOverlay extends ItemizedOverlay<OverlayItem> {
	private OverlayItem overlayItem;
	MyGeoPoint myGeoPoint;
	private List<OverlayItem> overlayItems;
	private GeoPoint locationGeoPoint;
	private Drawable marker;
	private Context mContext;
	private View mPopView = null;
	private String companyInfo;
	private MKSearch mkSearch;
	private MapView mapView;

	public void setLocationGeoPoint(GeoPoint locationGeoPoint) {
		this.locationGeoPoint = locationGeoPoint;
	}

	public void setMkSearch(MKSearch mkSearch) {
		this.mkSearch = mkSearch;
	}

	public void setMapView(MapView mapView) {
		this.mapView = mapView;
	}

	public void setmPopView(View mPopView) {
		this.mPopView = mPopView;
	}

	public MyItemizedOverlay(Drawable mark, Context context,
			MyGeoPoint myGeoPoint) {
		// boundCenterBottom sets the drawable's bounds so its bottom centre sits on the geographic
		// point.
		super(boundCenterBottom(mark));
		this.mContext = context;
		this.marker = mark;
		this.myGeoPoint=myGeoPoint;
		// 初始化标记数集
		overlayItems = new ArrayList<OverlayItem>();
		// 初始化第一个定位点

		GeoPoint geoPoint = new GeoPoint(
				(int) (myGeoPoint.getLatitude() * 1E6),
				(int) (myGeoPoint.getLongitude() * 1E6));

		// The title is null and the snippet is the company name.
		overlayItem = new OverlayItem(geoPoint, null, myGeoPoint.getCompanyName());
		
		// 添加定位点
		overlayItems.add(overlayItem);
		
		// populate must run after the list is filled, because the base class then calls size and
		// createItem to learn the items.
		populate();
	}

	/**
	 * Re-runs populate so the base class re-reads size and createItem after the item list changes.
	 */
	public void updateOverlay() {

		populate();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// 绘制内容
		super.draw(canvas, mapView, shadow);
		boundCenterBottom(marker);
		// 地图标注绘制的默认位置为该图片的底侧中间位置，可调整该位置
	}

	@Override
	protected OverlayItem createItem(int index) {
		// 创建一个标记点
		return overlayItems.get(index);
	}

	@Override
	public int size() {
		return overlayItems.size();
	}

	@Override
	protected boolean onTap(final int index) {
		// 点击某个标记时调用，显示弹出框
		GeoPoint poi = overlayItems.get(index).getPoint();
		// The vertical offset is half the marker's intrinsic width, lifting the pop-up: a
		// 40-pixel-wide marker gives -20, while x is shifted by a fixed -3.
		int height = marker.getIntrinsicWidth();
		mapView.updateViewLayout(mPopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
				poi, -3, -height / 2, MapView.LayoutParams.BOTTOM_CENTER));
		mPopView.setVisibility(View.VISIBLE);
		// 移动地图到该点
		mapView.getController().animateTo(poi);

		// The texts always come from the single myGeoPoint, whatever the tapped index.
		TextView tvCompanyName=(TextView)mPopView.findViewById(R.id.companyName);
		TextView tvCompanyAddr=(TextView)mPopView.findViewById(R.id.companyAddr);
		tvCompanyName.setText(myGeoPoint.getCompanyName());
		tvCompanyAddr.setText(myGeoPoint.getCompanyAddr());
		
		mPopView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		return super.onTap(index);
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		// Runs for a tap on the map, hiding the pop-up; mPopView must already be set or this
		// throws.
		mPopView.setVisibility(View.GONE);
		// 点击地图时隐藏mPopView
		return super.onTap(point, mapView);
	}
}
