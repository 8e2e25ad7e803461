// Stand-in for Google Maps' MapStyleOptions (see LatLng for why): holds the style JSON, read from a raw resource by
// loadRawResourceStyle (which throws Resources.NotFoundException for a missing one, as the real one does).
package com.google.android.gms.maps.model;

import android.content.Context;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MapStyleOptions {
    private final String json;

    public MapStyleOptions(String json) { this.json = json; }

    public String getJson() { return json; }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new android.content.res.Resources.NotFoundException("Failed to read resource " + resourceId + ": " + e);
        }
    }
}
