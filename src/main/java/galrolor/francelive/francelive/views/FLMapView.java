/*
 * Shows a map panel under a navigation bar whose only visible controls are a close button and a
 * title text. Every constructor inflates the layout and sets up the bar. Only the constructor that
 * also takes a timeline fragment configures the map: it finds a SupportMapFragment in the
 * activity's fragment manager and, once the map is ready, centres it from numeric string
 * resources. That lookup is the only place currentMapFragment is set, and onDetachedFromWindow
 * uses it to remove the fragment again. The context passed in must be an FLMainActivity, since
 * every constructor casts it.
 */
package galrolor.francelive.francelive.views;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.fragments.FLTimelineFragment;
import galrolor.francelive.francelive.tracker.FLTracking;

public class FLMapView extends RelativeLayout {

    private FLTimelineFragment fragment;
    private FLMainActivity activity;

    /**
     * Set by reloadDatas when the lookup finds a fragment; it stays null otherwise, and then the
     * detach cleanup does nothing.
     */
    private SupportMapFragment currentMapFragment;

    /**
     * Built from XML, this sets up the bar but never configures the map, so currentMapFragment
     * remains null.
     */
    public FLMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (FLMainActivity) context;
        construct();
        initNavbar();
    }

    //=== CONSTRUCTORS ===
    public FLMapView(final Context context, final FLTimelineFragment fragment) {
        super(context);
        this.activity = (FLMainActivity) context;
        this.fragment = fragment;
        construct();
        initNavbar();
        // Runs last, after construct has inflated the layout, so the map fragment is looked up
        // only once the view's content exists.
        reloadDatas();
    }
    public FLMapView(final Context context) {
        super(context);
        this.activity = (FLMainActivity) context;
        construct();
        initNavbar();
    }

    //=== LIFE ===
    private void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_map, this, true);

        // Records a view event with the tracker under a fixed label each time one of these views
        // is built.
        FLTracking.trackView(activity, "news_details_carte");
    }
    private void reloadDatas() {

        // Searches the activity's own fragment manager by id, not a child manager of this view; a
        // null result skips all map setup.
        currentMapFragment = ((SupportMapFragment) activity
                .getSupportFragmentManager().findFragmentById(R.id.viewMapFragment));

        if (currentMapFragment != null) {
            // getMapAsync hands the map over later through this callback, so the settings below
            // apply only once the map is ready, not when reloadDatas returns.
            currentMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    // The Maps API requires the fine-location permission for the my-location
                    // layer, so the layer is turned on only if that permission is already granted;
                    // no request is made here.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        googleMap.setMyLocationEnabled(true);
                    }
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    googleMap.getUiSettings().setCompassEnabled(true);
                    googleMap.getUiSettings().setZoomControlsEnabled(false);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    googleMap.setTrafficEnabled(true);

                    String zoomString = getResources().getString(R.string.map_location_zoom);
                    String latString = getResources().getString(R.string.map_location_lat);
                    String longString = getResources().getString(R.string.map_location_lon);

                    // The start camera comes from string resources parsed as floats and widened to
                    // double for LatLng; text that is not a number makes parseFloat throw
                    // NumberFormatException inside the callback.
                    float zoom = Float.parseFloat(zoomString);
                    float lat = Float.parseFloat(latString);
                    float lon = Float.parseFloat(longString);

                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom));
                }
            });
        }
    }
    private void initNavbar() {

        // These lookups search this view's inflated layout, so initNavbar has to run after
        // construct or they return null.
        RelativeLayout navBackButton = findViewById(R.id.navBackButton);
        RelativeLayout navCloseButton = findViewById(R.id.navCloseButton);
        ImageView logo = findViewById(R.id.navBarLogo);
        ImageView reporter = findViewById(R.id.navBarReporter);
        LinearLayout layoutButtons = findViewById(R.id.navRightButtonsLayout);
        TextView titleText = findViewById(R.id.navRightTitleTextView);
        TextView nameText = findViewById(R.id.navRightNameTextView);

        nameText.setVisibility(VISIBLE);
        nameText.setText(getResources().getString(R.string.traffic_temps_reel));

        navBackButton.setVisibility(GONE);
        logo.setVisibility(GONE);
        reporter.setVisibility(GONE);
        layoutButtons.setVisibility(GONE);
        titleText.setVisibility(GONE);
        navBackButton.setVisibility(GONE);
        navBackButton.setVisibility(GONE);

        navCloseButton.setVisibility(VISIBLE);
        // Closing is handed to the activity, passing false and this view itself.
        navCloseButton.setOnClickListener(v -> activity.showPopupVertically(false, this));
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removes the map fragment from the activity's manager, where reloadDatas found it, so it is
        // not left behind after the view goes away; the view may detach after the state is saved.
        if (currentMapFragment != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(currentMapFragment).commitAllowingStateLoss();
        }
    }
}
