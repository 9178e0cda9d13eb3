/*
 * Builds the rows of a news timeline from a mixed list. Each row is a news article, a widget, or
 * any other object. FLNews rows reuse their views through a tagged view holder and switch between
 * a large header layout and a compact thumbnail row. Widgets pick a layout by type: top three,
 * traffic map, source or weather. The traffic view is cached in a static weak reference shared by
 * every adapter instance, and its map is set up asynchronously by geoloc(). Taps on the top-three
 * entries go to showTopArticle(), which marks the article read and opens it in a popup.
 */
package galrolor.francelive.francelive.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.custom.FLActionsView;
import galrolor.francelive.francelive.databinding.AdapterNewsBinding;
import galrolor.francelive.francelive.fragments.FLTimelineFragment;
import galrolor.francelive.francelive.imageloader.ImageLoader;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.models.FLNews.FLNewsType;
import galrolor.francelive.francelive.models.FLTop3;
import galrolor.francelive.francelive.models.FLWeather;
import galrolor.francelive.francelive.models.FLWidget;
import galrolor.francelive.francelive.sqlite.FLArticleDAO;
import galrolor.francelive.francelive.sqlite.FLWeatherDAO;
import galrolor.francelive.francelive.tracker.FLTracking;
import galrolor.francelive.francelive.utils.FLDateUtils;
import galrolor.francelive.francelive.utils.FLUtils;
import galrolor.francelive.francelive.views.FLArticleView;
import galrolor.francelive.francelive.views.FLMapView;

@SuppressWarnings("rawtypes")
public class FLTimelineAdapter extends ArrayAdapter<Object> {

	/**
	 * Host activity; supplies screen metrics, the keyword and podcast actions, popups, the
	 * permission request code and the context for the DAOs.
	 */
	private FLMainActivity activity;
	/**
	 * Same list object handed to the superclass, so the adapter's remove() in the bookmark
	 * callback also changes what getView reads from here.
	 */
	private List<Object> items;
	/**
	 * Hosting fragment. Only when it is an FLTimelineFragment do news rows get the header layout,
	 * do two-column selection highlights apply, and do the map and article popups receive it.
	 */
	private Fragment fragment;
	/**
	 * In two-column mode the actions button is hidden, the header width is fixed at 320dp and the
	 * selected row is highlighted.
	 */
	private boolean twoColumns;
	private ImageLoader imageLoader;
	private LayoutInflater mInflater;
	private DisplayMetrics metrics;
	private boolean isHome;
	private boolean isBookmarkCategory;
	private WeakHashMap<Integer,View> bannerWidgets = new WeakHashMap<Integer, View>();
	private int kMargin = 0;
	/**
	 * Static, so it outlives any single adapter; getView compares its context with the current
	 * activity before reusing it.
	 */
	private static WeakReference<View> mapView;

	public FLTimelineAdapter(FLMainActivity context, int resource, List<Object> objects, Fragment fragment, boolean twoColumns, boolean isHome, boolean isBookmarkCategory) {
		super(context, resource, objects);
		this.activity = context;
		this.items = objects;
		this.fragment = fragment;

		mInflater = LayoutInflater.from(context);
		this.twoColumns = twoColumns;
		this.isHome = isHome;
		this.imageLoader = new ImageLoader(context);

		this.isBookmarkCategory = isBookmarkCategory;

		// Eight density-independent pixels converted to pixels for the current screen.
		kMargin = FLUtils.getValueInDP(context, 8);
	}

	/**
	 * Picks a layout from the item's runtime type, binds it and returns it. Only news rows and the
	 * fallback rows are reused from convertView; widget rows are rebuilt or taken from the map
	 * cache on each call.
	 */
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Read again on every call, so size calculations follow the activity's current metrics,
		// for example after a rotation.
		metrics = activity.getMetrics();

		Object item = items.get(position);
		View view = convertView;
		if (item instanceof FLNews) {
			AdapterNewsBinding adapterNewsBinding = null;
			final FLNews news = (FLNews) item;
			final FLNews.FLNewsViewHolder holder;
			// A recycled view is only reused when its tag is a news holder; widget rows carry no
			// such tag, so they get a freshly inflated news layout instead.
			if (convertView == null || !(convertView.getTag() instanceof FLNews.FLNewsViewHolder)) {
				view = mInflater.inflate(R.layout.adapter_news, null);
				adapterNewsBinding = AdapterNewsBinding.bind(view);

				holder = new FLNews.FLNewsViewHolder();
				holder.newsTopView = view.findViewById(R.id.newsTopView);
				holder.newsResizableLayout = view.findViewById(R.id.newsResizableLayout);
				holder.newsKeywordsTextView = view.findViewById(R.id.newsKeywordsTextView);
				holder.newsBackgroundCellView = view.findViewById(R.id.newsBackgroundCellView);
				holder.newsTopVideoLayout = view.findViewById(R.id.newsTopVideoLayout);
				holder.newsTopImageView = view.findViewById(R.id.newsTopImageView);
				holder.newsTopClickableVideoView = view.findViewById(R.id.newsTopClickableVideoView);
				holder.newsVideoImageView = view.findViewById(R.id.newsVideoImageView);
				holder.newsImageContentLayout = view.findViewById(R.id.newsImageContentLayout);
				holder.newsImageView = view.findViewById(R.id.newsImageView);
				holder.newsVideoCellImageView = view.findViewById(R.id.newsVideoCellImageView);
				holder.newsContentLayout = view.findViewById(R.id.newsContentLayout);
				holder.newsEditorImageView = view.findViewById(R.id.newsEditorImageView);
				holder.newsEditorTextView = view.findViewById(R.id.newsEditorTextView);
				holder.newsRightLayout = view.findViewById(R.id.newsRightLayout);
				holder.newsDateTextView = view.findViewById(R.id.newsDateTextView);
				holder.newsTitleTextView = view.findViewById(R.id.newsTitleTextView);
				holder.newsSignetImageView = view.findViewById(R.id.newsSignetImageView);
				view.setTag(holder);
			}
			else {
				holder = (FLNews.FLNewsViewHolder) convertView.getTag();
				adapterNewsBinding = AdapterNewsBinding.bind(convertView);
			}

			holder.newsResizableLayout.setTag(news.getIdNews());
			// A recycled row may still hold the previous article's keyword listener and podcast
			// overlay, so both are cleared before binding; the overlay comes back only for
			// FranceLive items in the header branch.
			holder.newsKeywordsTextView.setOnClickListener(null);
			holder.newsTopClickableVideoView.setVisibility(View.GONE);

			if (news.getKeyword() != null && news.getKeyword().length() > 0) {
				holder.newsKeywordsTextView.setVisibility(View.VISIBLE);
				// The keyword is prefixed with a hash sign, so a keyword "Sport" shows as
				// "#Sport"; a null or empty keyword hides the view.
				holder.newsKeywordsTextView.setText("#" + news.getKeyword());
				holder.newsKeywordsTextView.setOnClickListener(v -> activity.keywordAction(news));
			} else {
				holder.newsKeywordsTextView.setVisibility(View.GONE);
			}
			// An empty logo string shows the bundled editor placeholder; otherwise the logo loads
			// with mid-gray as its placeholder color.
			if (news.getEditor().getLogo().length() > 0) {
				holder.newsEditorImageView.setVisibility(View.VISIBLE);
				imageLoader.displayImage(news.getEditor().getLogo(), holder.newsEditorImageView, R.color.mid_gray);
			} else {
				holder.newsEditorImageView.setImageResource(R.drawable.editor_placeholder);
			}
			if (news.isRead()) {
				holder.newsEditorTextView.setTextColor(activity.getResources().getColor(R.color.white));
				holder.newsTitleTextView.setTextColor(activity.getResources().getColor(R.color.white));
			}
			else {
				holder.newsTitleTextView.setTextColor(activity.getResources().getColor(R.color.white));
				holder.newsEditorTextView.setTextColor(activity.getResources().getColor(R.color.white));
			}
			holder.newsEditorTextView.setText(news.getEditor().getName());
			holder.newsDateTextView.setText(FLDateUtils.getTimeAgoString(activity, news.getDate()));
			// The flag-taking Html.fromHtml overload exists only from API 24; older devices use
			// the single-argument form.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
				holder.newsTitleTextView. setText(Html.fromHtml(news.getTitle(), Html.FROM_HTML_MODE_LEGACY));
			} else {
				holder.newsTitleTextView.setText(Html.fromHtml(news.getTitle()));
			}
			// Defaults for every row: the date is shown and the signet hidden. Only front-page
			// articles in the header branch swap the two.
			holder.newsDateTextView.setVisibility(View.VISIBLE);
			holder.newsSignetImageView.setVisibility(View.GONE);

			if (adapterNewsBinding != null) {
				// FLActionsView.onClick takes a callback that returns a value, hence the null
				// return. In the bookmark category, a finished action removes the article and lets
				// the fragment show its empty state once nothing is left.
				if (twoColumns) {
					adapterNewsBinding.newsScrollViewActionsButton.setVisibility(View.GONE);
				}
				else {
					adapterNewsBinding.newsScrollViewActionsButton.setVisibility(View.VISIBLE);
					adapterNewsBinding.newsScrollViewActionsButton.setArticle(news);
					adapterNewsBinding.newsScrollViewActionsButton.setOnClickListener(v -> {
						FLActionsView actionsView = (FLActionsView) v;
						actionsView.setArticle(news);
						actionsView.onClick(() -> {
							if (isBookmarkCategory) {
								// The article bound to the row is removed, wherever it is in the
								// list when the action completes.
								remove(news);
								notifyDataSetChanged();

								if (fragment instanceof FLTimelineFragment) {
									((FLTimelineFragment)fragment).handleEmptyBookmark();
								}
							}
							return null;
						});
					});
				}
			}

			// The large header layout is for FranceLive items, front-page items, and premium items
			// that have an image. A premium item whose image string is empty falls through to the
			// compact row.
			if (news.getType() == FLNewsType.FLNewsTypeFranceLive
					||
					news.isaLaUne()
					||
					(news.isPremium() && news.getImage().length()>0)) {
				// Outside a timeline fragment, even header-worthy news uses the compact 13sp row,
				// with the video badge shown for any non-text type.
				if (!(this.fragment instanceof FLTimelineFragment)) {
					holder.newsTopImageView.setVisibility(View.GONE);
					holder.newsTopVideoLayout.setVisibility(View.GONE);
					holder.newsTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
					if (news.getImage().length() > 0) {
						holder.newsImageContentLayout.setVisibility(View.VISIBLE);
						imageLoader.displayImage(news.getImage(), holder.newsImageView, R.drawable.placeholder);
						holder.newsVideoCellImageView.setVisibility(news.getType() == FLNewsType.FLNewsTypeText ? View.GONE: View.VISIBLE);
					} else {
						holder.newsImageContentLayout.setVisibility(View.GONE);
					}
				} else {
					holder.newsTopImageView.setVisibility(View.VISIBLE);
					holder.newsImageContentLayout.setVisibility(View.GONE);
					holder.newsTopVideoLayout.setVisibility(View.VISIBLE);

					imageLoader.displayImage(news.getImage(), holder.newsTopImageView, R.drawable.placeholder);
					int textViewHeight = 155;

					// Worked example on a density-3 screen in two columns: width = 320dp = 960px,
					// height = min(960, screen height) = 960, allHeight = 960 * 155 / 960 = 155.
					// On a single-column 1080px-wide phone: height = 1080 and allHeight = 1080 *
					// 155 / 960 = 174 after integer division.
					int width = twoColumns ? FLUtils.getValueInDP(activity, 320) : metrics.widthPixels;
					int height = Math.min(width, metrics.heightPixels);
					int allHeight = height * textViewHeight / FLUtils.getValueInDP(activity, 320);

					holder.newsTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					holder.newsTopVideoLayout.requestLayout();
					holder.newsTopImageView.requestLayout();
					// The play badge marks every type except plain text.
					holder.newsVideoImageView.setVisibility(news.getType() == FLNewsType.FLNewsTypeText ? View.GONE : View.VISIBLE);

					// Podcast categorie
					if (news.getType() == FLNewsType.FLNewsTypeFranceLive) {
						holder.newsTopClickableVideoView.setVisibility(View.VISIBLE);
						holder.newsTopClickableVideoView.setOnClickListener(v -> activity.podcastAction(news));
					}

					// Abonnez-vous
					if (news.isPremium() && !news.isRead()) {
						holder.newsTitleTextView.setTextColor(activity.getResources().getColor(R.color.white));
					}

					// A la une
					if (news.isaLaUne()) {
						holder.newsSignetImageView.setVisibility(View.VISIBLE);
						holder.newsDateTextView.setVisibility(View.GONE);
					}

				}
			} else {
				holder.newsTopImageView.setVisibility(View.GONE);
				holder.newsTopVideoLayout.setVisibility(View.GONE);
				holder.newsTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

				if (news.getImage().length() > 0) {
					holder.newsImageContentLayout.setVisibility(View.VISIBLE);
					imageLoader.displayImage(news.getImage(), holder.newsImageView, R.drawable.placeholder);

					holder.newsVideoCellImageView.setVisibility(news.getType() == FLNewsType.FLNewsTypeText ? View.GONE: View.VISIBLE);
				} else {
					holder.newsImageContentLayout.setVisibility(View.GONE);
				}
			}

			holder.newsResizableLayout.requestLayout();

			// These colors are set after both layout branches, so they override every text color
			// chosen earlier in this method.
			holder.newsEditorTextView.setTextColor(activity.getResources().getColor(R.color.legend));
			holder.newsDateTextView.setTextColor(activity.getResources().getColor(R.color.legend));
			holder.newsTitleTextView.setTextColor(activity.getResources().getColor(R.color.white));

			// In two-column mode the row whose id equals the fragment's current selection gets the
			// selection colors.
			if (twoColumns && this.fragment instanceof FLTimelineFragment) {
				FLTimelineFragment timeLineFragment = (FLTimelineFragment)this.fragment;
				if (timeLineFragment != null && news.getIdNews() == timeLineFragment.getCurrentSelected()) {
					holder.newsEditorTextView.setTextColor(getContext().getResources().getColor(R.color.legend));
					holder.newsDateTextView.setTextColor(getContext().getResources().getColor(R.color.legend));
					holder.newsTitleTextView.setTextColor(Color.WHITE);
				}
			}
		}
		else if (item instanceof FLWidget) {
			FLWidget widget = (FLWidget) item;
			if (widget.getType() == FLWidget.FLWidgetType.FLWidgetTypeTop3) {
				// Inflated anew on every call and never tagged, so it is never reused from
				// convertView.
				view = mInflater.inflate(R.layout.widget_top3, null);

				ArrayList list = FLArticleDAO.top3(this.activity);
				// The three entries are bound only when the DAO returns exactly three, with ranks
				// 1 to 3 and showTopArticle as the tap handler. Otherwise the layout is returned
				// unbound.
				if (list != null && list.size() == 3) {
					FLTop3.FLTop3ViewHolder holder = new FLTop3.FLTop3ViewHolder();
					holder.widgetTopTop3View = view.findViewById(R.id.widgetTopTop3View);
					holder.widgetTop3Layout = view.findViewById(R.id.widgetTop3Layout);
					holder.widgetTop3ParentLayout = view.findViewById(R.id.widgetTop3ParentLayout);
					holder.widgetTop3ContentLayout = view.findViewById(R.id.widgetTop3ContentLayout);
					holder.newsTop1View = view.findViewById(R.id.newsTop1View);
					holder.newsTop2View = view.findViewById(R.id.newsTop2View);
					holder.newsTop3View = view.findViewById(R.id.newsTop3View);

					holder.newsTop1View.bind(1, (FLTop3) list.get(0), this::showTopArticle);
					holder.newsTop2View.bind(2, (FLTop3) list.get(1), this::showTopArticle);
					holder.newsTop3View.bind(3, (FLTop3) list.get(2), this::showTopArticle);
				}
			}
			else if (widget.getType() == FLWidget.FLWidgetType.FLWidgetTypeTrafic) { // TRAFIC
				// Fallback returned if inflation or setup throws; it has no child views, so the
				// holder block below finds nothing and wires nothing.
				View finalView = new View(this.activity);
				// The traffic map view is inflated once per activity and shared; it is held weakly
				// so that a destroyed activity is not kept alive through it.
				view = mapView != null ? mapView.get() : null;
				// Rebuilt when no view is cached, the cache was collected, or the cached view
				// belongs to another activity.
				if (view == null || view.getContext() != this.activity) {
					try {
						finalView = mInflater.inflate(R.layout.widget_traffic, null);
						FLTracking.trackView(this.activity, "trafic");

						// From Android M, location needs a runtime permission. Without it, the
						// permission is requested; the map is set up either way, and geoloc()
						// shows the user's location only with the permission.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
							if (ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
									&&
									ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
								// Only fine location is requested, and only when neither fine nor
								// coarse is granted; the answer arrives through the activity under
								// its own request code.
								this.activity.requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, activity.requestCodePermissionLocation);
							}
							geoloc();
						} else {
							geoloc();
						}
						// Cached only after setup succeeds, so a thrown exception leaves the
						// previous reference in place.
						mapView = new WeakReference<>(finalView);
					} catch (Exception e) {
						Log.e("FLTimelineAdapter", "Traffic widget : " + e.getMessage());
					}
					view = finalView;
				}

				// Built on each call and never stored as a tag; it only serves to find and wire
				// the views.
				FLWidget.FLTrafficViewHolder holder = new FLWidget.FLTrafficViewHolder();

				holder.widgetTrafficTopView = view.findViewById(R.id.widgetTrafficTopView);
				// Null when the view is the empty fallback, in which case no click handler is
				// attached.
				if (holder.widgetTrafficTopView != null) {
					holder.widgetTrafficContentLayout = view.findViewById(R.id.widgetTrafficContentLayout);
					holder.widgetTrafficMapParent = view.findViewById(R.id.widgetTrafficMapParent);
					holder.widgetTrafficClickableView = view.findViewById(R.id.widgetTrafficClickableView);
					// A tap opens a full-size FLMapView popup, but only when the host is a
					// timeline fragment.
					holder.widgetTrafficClickableView.setOnClickListener(v -> {

						ViewGroup.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

						if (this.fragment instanceof FLTimelineFragment) {
							FLMapView mapView = new FLMapView(this.activity, (FLTimelineFragment)this.fragment);
							mapView.setLayoutParams(params1);
							this.activity.showPopupVertically(true, mapView);
						}
					});
				}
			}
			else if (widget.getType() == FLWidget.FLWidgetType.FLWidgetTypeSource) { // SOURCE
				view = mInflater.inflate(R.layout.widget_source, null);

				FLNews.FLSourceViewHolder holder = new FLNews.FLSourceViewHolder();
				holder.sourceTopView = view.findViewById(R.id.sourceTopView);
				// Each source view is resized by FLUtils.scaleView according to its parent layout
				// type and the column mode.
				FLUtils.scaleView(activity, holder.sourceTopView, FLUtils.LayoutType.LinearLayout, twoColumns);

				holder.widgetSourceParentLayout = view.findViewById(R.id.widgetSourceParentLayout);
				FLUtils.scaleView(activity, holder.widgetSourceParentLayout, FLUtils.LayoutType.LinearLayout, twoColumns);

				holder.widgetSourceShadow = view.findViewById(R.id.widgetSourceShadow);

				holder.widgetSourceContentLayout = view.findViewById(R.id.widgetSourceContentLayout);

				holder.widgetSourceTextView = view.findViewById(R.id.widgetSourceTextView);
				FLUtils.scaleView(activity, holder.widgetSourceTextView, FLUtils.LayoutType.RelativeLayout, twoColumns);
			}
			else if (widget.getType() == FLWidget.FLWidgetType.FLWidgetTypeWeather) { // METEO
				view = mInflater.inflate(R.layout.widget_meteo, null);

				FLWeather weather = FLWeatherDAO.weather(this.activity);

				FLWidget.FLWeatherViewHolder holder = new FLWidget.FLWeatherViewHolder();
				holder.widgetMeteoTopView = view.findViewById(R.id.widgetMeteoTopView);
				FLUtils.scaleView(activity, holder.widgetMeteoTopView, FLUtils.LayoutType.LinearLayout, twoColumns);

				holder.widgetMeteoContentLayout = view.findViewById(R.id.widgetMeteoContentLayout);
				// The card background takes the red, green and blue components stored with the
				// cached weather record.
				holder.widgetMeteoContentLayout.setBackgroundColor(Color.rgb(weather.getRed(), weather.getGreen(), weather.getBlue()));

				holder.widgetMeteoView = view.findViewById(R.id.widgetMeteoView);
				holder.widgetMeteoView.loadWeather(weather, twoColumns);
			}
		}
		else {
			// Any other item type gets the traffic-row layout. The empty ViewHolder tag lets such
			// views be recognised and reused.
			if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
				view = mInflater.inflate(R.layout.adapter_trafic, null);
				ViewHolder holder = new ViewHolder();
				view.setTag(holder);
			}
		}

		// The view can still be null here when a widget of a type matched by no branch arrives
		// with no convertView.
		if (view != null) {
			return view;
		}
		Log.e(null, "Convert view is null !!");
		return null;
	}

	/**
	 * Looks up the map fragment by id in the activity's fragment manager and does nothing if it
	 * isn't there. Setup runs in the getMapAsync callback once the map is ready.
	 */
	private void geoloc() {

		SupportMapFragment fragment = (SupportMapFragment)activity.getSupportFragmentManager().findFragmentById(R.id.widgetTrafficMap);
		if (fragment != null) {
			fragment.getMapAsync(googleMap -> {
				// The my-location layer needs fine location; coarse permission alone leaves it
				// off.
				if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					googleMap.setMyLocationEnabled(true);
				}
				googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				googleMap.getUiSettings().setCompassEnabled(true);
				googleMap.getUiSettings().setZoomControlsEnabled(false);
				googleMap.getUiSettings().setMyLocationButtonEnabled(false);
				googleMap.setTrafficEnabled(true);

				String defaultZoom = activity.getResources().getString(R.string.map_location_zoom);
				String defaultLat = activity.getResources().getString(R.string.map_location_lat);
				String defaultLon = activity.getResources().getString(R.string.map_location_lon);
				// Float.parseFloat throws a NumberFormatException if any of these string resources
				// is not a number.
				float zoom = Float.parseFloat(defaultZoom);
				float lat = Float.parseFloat(defaultLat);
				float lon = Float.parseFloat(defaultLon);

				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom));
			});
		}
	}

	/**
	 * A first tap sets the read flag, saves it by news id and refreshes the fragment's adapter;
	 * later taps skip the write. Every tap then opens the article full-size in a vertical popup,
	 * tagged as coming from the top three.
	 */
	public void showTopArticle(FLTop3 top3) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		if (!top3.isRead()) {
			top3.setRead(true);

			FLArticleDAO.readNewsWithId(this.activity, top3.getIdNews());
			if (this.fragment instanceof FLTimelineFragment) {
				((FLTimelineFragment)this.fragment).getAdapter().notifyDataSetChanged();
			}
		}

		FLArticleView articleView = null;
		if (this.fragment instanceof FLTimelineFragment) {
			articleView = new FLArticleView(this.activity, top3.getIdNews(), (FLTimelineFragment) this.fragment, FLUtils.FLArticleViewSource.FLArticleViewSourceTop3);
		} else {
			// Outside a timeline fragment the popup opens without one, as a push's popup can.
			articleView = new FLArticleView(this.activity, top3.getIdNews(), null, FLUtils.FLArticleViewSource.FLArticleViewSourceTop3);
		}
		articleView.setLayoutParams(params);
		this.activity.showPopupVertically(true, articleView);
	}

	/**
	 * Marker tag for the fallback rows; it carries no views and only lets getView recognise them
	 * for reuse.
	 */
	static class ViewHolder {

	}
}
