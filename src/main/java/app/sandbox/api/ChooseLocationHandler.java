/*
 * Launches the location-picking activity with an optional starting coordinate and turns that
 * activity's result intent into a ChooseLocationResult.
 */
package app.sandbox.api;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.LatLng;
import com.tt.miniapp.map.AppbrandChooseLocationActivity;
import com.tt.miniapp.maplocate.PoiInfo;

import java.io.Serializable;

import app.host.common.location.ChooseLocationResult;

public class ChooseLocationHandler implements ChooseLocationService {
    @Override
    public boolean openChooseLocation(@NonNull Activity activity, @Nullable Double latitude, @Nullable Double longitude, int requestCode) {
        Intent intent = new Intent(activity, AppbrandChooseLocationActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        // The result returns to the caller's activity under requestCode for parseLocationResult;
        // this method returns true once the launch is requested.
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    @Override
    public long getRequestCode() {
        return -1L;
    }

    @Override
    public ChooseLocationResult parseLocationResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not read; only the "poi" extra decides the outcome.
        if (data != null) {
            Serializable serializableExtra = data.getSerializableExtra("poi");
            if (serializableExtra instanceof PoiInfo) {
                PoiInfo poi = (PoiInfo) serializableExtra;
                LatLng location = poi.location;
                return new ChooseLocationResult(false, location.latitude, location.longitude, poi.name, poi.address);
            }
        }

        // Null data or a "poi" extra that is not a PoiInfo gives the flag true with 0.0, 0.0 and a
        // null name and address.
        return new ChooseLocationResult(true, 0.0D, 0.0D, null, null);
    }
}
