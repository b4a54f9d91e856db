/*
 * Shows the activities in GetNetResource.HuoDongList as a row of image tiles, with the selected
 * entry's content text, date range and an optional details button. The constructor wires the views
 * and the WebView client, then initItems inflates one tile per entry, or a placeholder tile when
 * the list is empty. Touching a tile moves the highlight, swaps the text and decides whether the
 * button is visible. The button loads the link stored in UniformResourceLocator.huodong_link into
 * the embedded WebView. The static isShowLoading flag links onClick to the client callbacks so the
 * loading label appears only for that load.
 */
package com.zalrifen.firend_circle;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;
import com.zalrifen.universal.res.ResGCMgr;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DateUtil;
import com.zalrifen.universal.utils.GetNetResource;
import com.zalrifen.universal.utils.NetUtil;
import com.zalrifen.universal.utils.UniformResourceLocator;

public class Hall_huodong_Dlg extends DialogUniversalWrapContent implements
		OnClickListener {

	public  static boolean isShowed = false;
	public static boolean isHallShowed = true;
	
	private ImageView huodong_button;
	private ImageView close_Button;
	LinearLayout items ;
	TextView content;
	public	boolean isShowDetailButton = false ;
	

	/**
	 * Static flag read by the WebViewClient: onClick sets it true, onPageStarted shows the loading
	 * label only while it is true, and onPageFinished clears it.
	 */
	public static   boolean isShowLoading;
	TextView webView_loading;

	
	TextView date;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	WebView webView;

	public Hall_huodong_Dlg(ImageLoader imageLoader,
			DisplayImageOptions options) {
		super(SceneMgr.getInstance().getCurScene().getAct(),
				R.layout.hall_huodong_dlg, false);
		this.imageLoader = imageLoader;
		this.options = options;
		// Static, so other code can tell that a dialog of this type has been built; nothing here
		// sets it back to false.
		isShowed = true ;

		close_Button = (ImageView) findViewById(R.id.huodong_close);
		huodong_button = (ImageView) findViewById(R.id.huodong_okbutton);
		content = (TextView)findViewById(R.id.content);
		 content.setMovementMethod(ScrollingMovementMethod.getInstance());
		date = (TextView)findViewById(R.id.date);
		webView_loading = (TextView)findViewById(R.id.webview_loading);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// The page area stays hidden until the details button is pressed.
		webView.setVisibility(View.GONE);
		isShowLoading = false;
		 webView_loading.setVisibility(View.INVISIBLE);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// tel: links are not opened
				 if( url.indexOf("tel:") < 0 ) {
			                view.loadUrl(url);
			        }
				
				// Returning true stops the WebView from handling the link itself; loading non-tel
				// URLs in this same view keeps navigation inside the dialog.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				isShowLoading = false;
				 webView_loading.setVisibility(View.INVISIBLE);
				 Log.e("Hall_huodong_Dlg", "onPageFinished");
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// After the first page finishes the flag is false, so links followed inside the
				// page do not show the label again.
				if( isShowLoading ) {
					 webView_loading.setVisibility(View.VISIBLE);
				}
				 Log.e("Hall_huodong_Dlg", "onPageStarted");
			}

		});
		

		close_Button.setOnClickListener(this);
		huodong_button.setOnClickListener(this);
		
		// Hidden by default; initItems shows it only when the first entry is still running and
		// asks for details.
		huodong_button.setVisibility(View.INVISIBLE);
		

		items = (LinearLayout) findViewById(R.id.ll_main);
		initItems();
		// Opening the dialog clears the hall's marker for new activities.
		HallScene.hall_huodong_new.setVisibility(View.INVISIBLE);
		
		// The same root view is passed to ResGCMgr.ReleaseOprea in dismiss.
		ResViewMgr.viewScaleOprea(findViewById(R.id.huodong_dlg), true);
		

	}

	@SuppressLint("ClickableViewAccessibility")
	void initItems() {
		int size = GetNetResource.HuoDongList.size();
		Log.e("Hall_huodong_Dlg", "size="+size);
		if (size > 0)
		{	
			// The first entry is preselected, matching the tile that starts highlighted below.
			content.setText(GetNetResource.HuoDongList.get(0).ActivityContent);
			date.setText(DateUtil.getDateByTimestamp(GetNetResource.HuoDongList.get(0).StartDate)+ 
					"---" + DateUtil.getDateByTimestamp(GetNetResource.HuoDongList.get(0).EndDate) );
			
			// EndDate is in seconds; multiplying by the long literal promotes to long before
			// comparing with milliseconds, e.g. 1700000000 becomes 1700000000000 with no int
			// overflow.
			if (GetNetResource.HuoDongList.get(0).EndDate * 1000l  > System.currentTimeMillis()) {
				isShowDetailButton = true;
			} else {
				isShowDetailButton = false;
			}
			
			if (isShowDetailButton) {
				if (true == "true".equalsIgnoreCase(GetNetResource.HuoDongList
					.get(0).IsShowDetail)) {
				NetUtil.md5(MainActivity.pwd);
				UniformResourceLocator.huodong_link = GetNetResource.HuoDongList.get(0).LinkUrl;
				Log.e("Hall_huodong_Dlg", "huodong_url="
						+ UniformResourceLocator.huodong_link);
				huodong_button.setVisibility(View.VISIBLE);
				}	else {
					huodong_button.setVisibility(View.INVISIBLE);
				}
			}

			// Holds each tile's highlight view so a touch can hide them all and then show the
			// tapped one.
			final View highlights[] = new View[size];

			for (int i = 0; i < size; i++) {
				System.out.println(System.currentTimeMillis() + " System.currentTimeMillis()");
				System.out.println(GetNetResource.HuoDongList.get(i).EndDate * 1000l + "GetNetResource.HuoDongList.get(i).EndDate * 1000l");
				// This overwrites the field on every pass, so after the loop it reflects only the
				// last entry's EndDate; each touch handler sets it again for the tapped entry.
				if( GetNetResource.HuoDongList.get(i).EndDate * 1000l > System.currentTimeMillis() ) {
					isShowDetailButton = true;
				} else {
					isShowDetailButton = false;
				}
	
		
				LayoutInflater mLi = LayoutInflater.from(getContext());
				final View imaViewBG ;
				View view = mLi.inflate(R.layout.hall_huodong_viewpage_item, null);
				imaViewBG = view.findViewById(R.id.huodong_bg);
				final ImageView imaView ;
				// Only tile 0 starts highlighted.
				if( i != 0 )
					imaViewBG.setVisibility(View.INVISIBLE);
				imaView = (ImageView) view.findViewById(R.id.huodong);
				highlights[i] = imaViewBG;
				imageLoader.displayImage(
						GetNetResource.HuoDongList.get(i).imageID, imaView,
						options);

				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				// The tag carries the entry index, which the touch handler reads back through
				// v.getTag() to look up its entry.
				imaView.setTag(Integer.valueOf(i));

				imaView.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// All the work happens on ACTION_DOWN; the other cases only log.
						switch (event.getAction()) {

						case MotionEvent.ACTION_DOWN:
							for (int j = 0; j < highlights.length; j++) {
								highlights[j].setVisibility(View.INVISIBLE);
							}
							imaViewBG.setVisibility(View.VISIBLE);
							content.setText(GetNetResource.HuoDongList.get((Integer) v.getTag()).ActivityContent);
							date.setText(DateUtil.getDateByTimestamp(GetNetResource.HuoDongList.get((Integer) v.getTag()).StartDate)+ 
									"---" + DateUtil.getDateByTimestamp(GetNetResource.HuoDongList.get((Integer) v.getTag()).EndDate) );
							// When IsShowDetail is neither "true" nor "false", the button keeps
							// whatever visibility the previous selection left; an expired entry hides it.
							isShowDetailButton = GetNetResource.HuoDongList.get((Integer) v.getTag()).EndDate * 1000l > System.currentTimeMillis();
							if( isShowDetailButton ) {
								if (true == "true".equalsIgnoreCase(GetNetResource.HuoDongList
										.get((Integer) v.getTag()).IsShowDetail)) {
									NetUtil.md5(MainActivity.pwd);
									UniformResourceLocator.huodong_link = GetNetResource.HuoDongList
											.get((Integer) v.getTag()).LinkUrl;
									
									huodong_button.setVisibility(View.VISIBLE);
									Log.e("Hall_huodong_Dlg", "isShowDetailButton="
											+ isShowDetailButton);
								} else if( true == "false".equalsIgnoreCase(GetNetResource.HuoDongList
										.get((Integer) v.getTag()).IsShowDetail) ){
									huodong_button.setVisibility(View.INVISIBLE);
									Log.e("Hall_huodong_Dlg", "isShowDetailButton="
											+ isShowDetailButton);
								}
							} else {
								huodong_button.setVisibility(View.INVISIBLE);
							}
							System.out.println("MotionEvent.ACTION_DOWN");
							break;
						case MotionEvent.ACTION_MOVE:

							break;
						case MotionEvent.ACTION_UP:

							System.out.println("MotionEvent.ACTION_UP");
							break;
						case MotionEvent.ACTION_CANCEL:

							System.out.println("MotionEvent.ACTION_CANCEL");
							break;
						default:
							break;
						}
						// Returning true consumes the event, so the view keeps receiving the rest
						// of the gesture.
						return true;
					}
				});

				// Tiles are appended in list order, so tile i always shows entry i.
				items.addView(view, layoutParams);
			}
		} else {
			//  当为空时候
			View highlights[] = new View[1];
			
			LayoutInflater mLi = LayoutInflater.from(getContext());
			final View imaViewBG ;
			View view = mLi.inflate(R.layout.hall_huodong_viewpage_item, null);
			imaViewBG = view.findViewById(R.id.huodong_bg);
			imaViewBG.setVisibility(View.VISIBLE);
			final View imaView ;
			imaView = view.findViewById(R.id.huodong);
			highlights[0] = imaViewBG;
			
			// Sets a background resource instead of loading an image, since there is no entry to
			// take an imageID from.
			imaView.setBackgroundResource(R.drawable.huodong_qidai);

			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			imaView.setTag(Integer.valueOf(0));
			huodong_button.setVisibility(View.INVISIBLE);
			
			items.addView(view, layoutParams);	
		}
				
	}

	@Override
	public void onClick(View v) {
		// One listener serves both buttons, told apart by view id.
		int viewID = v.getId();
		if (viewID == R.id.huodong_close)
			dismiss();
		else if (viewID == R.id.huodong_okbutton) {
			// Loads the link most recently stored by a qualifying entry. The button is only made
			// visible right after such a store.
			webView.loadUrl(UniformResourceLocator.huodong_link);
			// Setting the flag right after loadUrl is still early enough, because onPageStarted
			// runs as a later callback.
			isShowLoading = true;
			webView.setVisibility(View.VISIBLE);

			Log.e("Hall_huodong_Dlg", "huodong_url="
					+ UniformResourceLocator.huodong_link);
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through dismiss so the view release runs on this path too.
		dismiss();
	}

	@Override
	public void dismiss() {
		// Releases the scaled view tree before the dialog closes.
		ResGCMgr.ReleaseOprea(findViewById(R.id.huodong_dlg));
		super.dismiss();
	}
}
