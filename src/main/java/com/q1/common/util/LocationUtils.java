/*
 * Returns the last known coarse location as a "latitude,longitude" string. It falls back to "0,0"
 * when coarse-location permission is missing, no location is cached, or the lookup throws.
 */
package com.q1.common.util;

import android.Manifest;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import java.text.DecimalFormat;

public class LocationUtils {

    public static String location(Context context){
        // Keeps four decimal places and at least one integer digit. For example, latitude 31.2 and
        // longitude 121.5 give "31.2000,121.5000", and negative values keep their minus sign.
        DecimalFormat df = new DecimalFormat("#####0.0000");
        if(PermissionUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION,context)){
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            try {
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // Passing true limits the choice to enabled providers. Any Exception or Error from
                // this lookup is swallowed, so the method falls through to "0,0".
                String p = lm.getBestProvider(criteria,true);
                Location location = lm.getLastKnownLocation(p);
                if (location!=null){
                    return df.format(location.getLatitude())+","+df.format(location.getLongitude());
                }
            }catch (Exception e){

            }catch (Error e){

            }
        }
        return "0,0";
    }
}
