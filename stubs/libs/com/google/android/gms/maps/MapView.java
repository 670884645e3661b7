// Stand-in for Google Maps' MapView, whose renderer needs Google Play services on a device: a plain
// view that draws a sea-blue background and the map's markers, hands its GoogleMap to getMapAsync
// on the main thread, and turns a tap into the map's onMapClick with the LatLng under the finger.
// The lifecycle calls do nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends View {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /**
     * A plain projection around the camera target: 256 dp span 360 degrees at zoom 0, each zoom
     * level halves that.
     */
    private double degreesPerPixel() {
        return 360 / (256 * getResources().getDisplayMetrics().density * Math.pow(2, map.camera.zoom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFAAD3DF);
        paint.setColor(0xFFD32F2F);
        for (Marker marker : map.markers) {
            canvas.drawCircle(
                    (float) (getWidth() / 2f + (marker.getPosition().longitude - map.camera.target.longitude) / degreesPerPixel()),
                    (float) (getHeight() / 2f - (marker.getPosition().latitude - map.camera.target.latitude) / degreesPerPixel()),
                    8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.clickListener != null) {
            // Latitude is linear in y here, unlike the Mercator projection of Google Maps, so taps
            // away from the centre give other latitudes than on a device.
            map.clickListener.onMapClick(new LatLng(
                    map.camera.target.latitude - (event.getY() - getHeight() / 2f) * degreesPerPixel(),
                    map.camera.target.longitude + (event.getX() - getWidth() / 2f) * degreesPerPixel()));
        }
        return true;
    }
}
