// Stand-in for Google Play services' MapView: the real one is drawn by Play services on a
// device, which these machines lack. This one is a plain FrameLayout that hands its single
// stand-in GoogleMap to getMapAsync callbacks and draws that map's state plainly: a background
// per map type, the polylines, and a dot per marker, placed with Web-Mercator around the camera.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        // The real map is handed over later on the main thread, never inside this call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE ? 0xFF3E5B3A : 0xFFDDEEDD);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * density);
        for (Polyline polyline : map.getPolylines()) {
            Path path = new Path();
            for (LatLng point : polyline.getPoints()) {
                PointF p = toScreen(point, density);
                if (path.isEmpty()) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(polyline.getColor());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFD32F2F);
        for (Marker marker : map.getMarkers()) {
            PointF p = toScreen(marker.getPosition(), density);
            canvas.drawCircle(p.x, p.y, 8 * density, paint);
        }
        super.dispatchDraw(canvas);
    }

    // Web-Mercator: the world is 256 dp wide at zoom 0 and doubles with each zoom level.
    private PointF toScreen(LatLng point, float density) {
        CameraPosition camera = map.getCameraPosition();
        double scale = 256 * density * Math.pow(2, camera.zoom);
        double x = (point.longitude - camera.target.longitude) / 360 * scale;
        double y = (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * scale;
        return new PointF((float) (getWidth() / 2.0 + x), (float) (getHeight() / 2.0 + y));
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return -Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
