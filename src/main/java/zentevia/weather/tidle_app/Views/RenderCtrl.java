/*
 * Hosts the map, the extremes chart and table, and an ad placeholder from one inflated layout, and
 * keeps a single marker on the chosen location. The map loads asynchronously; once ready it draws
 * the current location and lets a tap pick a new one. A tap also saves the point to preferences
 * and triggers an interstitial setup. showLocation sets the location from outside and refreshes
 * the ad. Both paths share CURRENT_LATLNG and map, and the marker appears only once both are set,
 * whichever comes last.
 */
package zentevia.weather.tidle_app.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import zentevia.weather.tidle_app.Activities.MainActivity;
import zentevia.weather.tidle_app.R;

public class RenderCtrl extends LinearLayout {
    public MapView mapView;

    public ChartComponent chartExtreme;
    public TableComponent tableExtreme;

    GoogleMap map;
    Marker locationMarker;

    FrameLayout nativeAdPlaceholder;

    LatLng CURRENT_LATLNG;

    public RenderCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.ctrl_extreme, this);

        if (!isInEditMode()) {

            chartExtreme = view.findViewById(R.id.chartExtreme);
            tableExtreme = view.findViewById(R.id.tableExtreme);
            nativeAdPlaceholder = view.findViewById(R.id.nativeAdPlaceholder);
            mapView = view.findViewById(R.id.mapView);

            // The MapView needs onCreate before it can load; null means there is no saved state.
            mapView.onCreate(null);

            ScrollView mainScrollView = view.findViewById(R.id.scrollViewMain);
            ImageView transparentImageView = view.findViewById(R.id.transparent_image);
            // The transparent image over the map claims gestures from the outer ScrollView so
            // drags pan the map instead of scrolling the page.
            transparentImageView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Disallow ScrollView to intercept touch events.
                            mainScrollView.requestDisallowInterceptTouchEvent(true);
                            // Disable touch on transparent view
                            return false;

                        // On release the ScrollView may intercept again and the event is consumed.
                        case MotionEvent.ACTION_UP:
                            // Allow ScrollView to intercept touch events.
                            mainScrollView.requestDisallowInterceptTouchEvent(false);
                            return true;

                        case MotionEvent.ACTION_MOVE:
                            // Moves keep blocking the ScrollView and pass on to the map beneath.
                            mainScrollView.requestDisallowInterceptTouchEvent(true);
                            return false;

                        default:
                            return true;
                    }
                }
            });

            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;
                    // Initialization uses the activity held in MainActivity.THIS, so that activity
                    // must exist when the map becomes ready.
                    MapsInitializer.initialize(MainActivity.THIS);
                    // Draws a location set by showLocation before the map finished loading.
                    renderCurrentLocationOnMap();

                    map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            CURRENT_LATLNG = latLng;

                            // The tapped point is stored so getLatLng returns it later.
                            MainActivity.THIS.preferences.setLatLng(CURRENT_LATLNG);
                            renderCurrentLocationOnMap();

                            MainActivity.THIS.setupInterstitial();
                        }
                    });
                }
            });
        }
    }

    public void showLocation(LatLng latLng) {
        CURRENT_LATLNG = latLng;
        MainActivity.THIS.refreshAd(nativeAdPlaceholder);
        renderCurrentLocationOnMap();
    }

    private void renderCurrentLocationOnMap() {
        // Without both a map and a location nothing can be drawn; the later of the two calls draws
        // it.
        if (map == null || CURRENT_LATLNG == null) return;

        // Removing the old marker keeps just one on the map.
        if (locationMarker != null) locationMarker.remove();

        locationMarker = map.addMarker(new MarkerOptions().position(CURRENT_LATLNG));

        // The camera is centred on the location at zoom level 12 and animated there.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(CURRENT_LATLNG).zoom(12).build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }


}
