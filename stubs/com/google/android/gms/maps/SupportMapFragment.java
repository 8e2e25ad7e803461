// Stand-in for Google Maps' SupportMapFragment (play-services-maps needs Google Play services on a device): a fragment
// with an empty view that hands its stand-in GoogleMap to getMapAsync callbacks on the main looper, made with the
// options given to newInstance (kept in the arguments).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private View mapView;

    public SupportMapFragment() {}

    public static SupportMapFragment newInstance() { return new SupportMapFragment(); }

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment f = new SupportMapFragment();
        Bundle args = new Bundle();
        args.putBundle("MapOptions", options.toBundle());
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapView = new FrameLayout(inflater.getContext());
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
        mapView = null;
    }

    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map == null) {
                Bundle args = getArguments();
                // Called before onCreateView, the map is built on a detached View of size 0, so
                // camera fits use 1080 by 1920; the real fragment waits for its map view.
                View v = mapView != null ? mapView : new View(requireContext());
                Object options = args == null ? null : args.get("MapOptions");
                map = new GoogleMap(v, options instanceof GoogleMapOptions ? (GoogleMapOptions) options
                        : GoogleMapOptions.fromBundle(options instanceof Bundle ? (Bundle) options : null));
            }
            callback.onMapReady(map);
        });
    }
}
