// Stand-in for Google Maps' CameraUpdate (play-services-maps needs Google Play services on a device, so the maps
// classes the app calls are stood in here): a move of the camera, computed from the current position and the map's
// size in pixels when the stand-in GoogleMap applies it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move { CameraPosition apply(CameraPosition current, int width, int height); }

    final Move move;

    CameraUpdate(Move move) { this.move = move; }
}
