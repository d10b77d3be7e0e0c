/*
 * Base activity for screens that need the device location: subclasses supply the LocationCallback
 * and a presenter, and this class owns the FusedLocationProviderClient made in onCreate and
 * released in onDestroy. Control runs from a permission request (code 34) to
 * onRequestPermissionsResult and then checkLocationSettings. A settings failure may start the
 * system resolution dialog (code 103), and a success goes to a LocationSettingsOrCountryListener.
 * A denial shows a dialog with no way to close it except its buttons. Returning from 103 with
 * RESULT_OK, or from the settings screen (code 104), re-runs the settings check.
 */
package app.location2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.log.Logs;
import analytics.ClevertapEvents;
import app.user.coroutines.DuaAccount;
import com.applovin.exoplayer2.a.LocationSettingsOrCountryListener;
import com.galleren.android.clevertap.ClevertapEventEnum;
import com.galleren.android.clevertap.ClevertapEventPropertyEnum;
import android.content.IntentSender;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;
import com.galleren.android.R;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public abstract class LocationBaseActivity extends AppCompatActivity {

    /**
     * Fine comes first, so grantResults[0] in onRequestPermissionsResult reports the fine-location
     * answer.
     */
    public static final String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Null until onCreate assigns it; onDestroy dereferences it, so onCreate must have run first.
     */
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Static and so shared by every instance: it carries the screen name from
     * requestLocationPermission to the allowed event, and a later request from any instance
     * overwrites it.
     */
    public static String permissionSourceScreen;


    /**
     * onDestroy passes this to removeLocationUpdates, which matches by reference, so it should
     * return the same instance each time.
     */
    public abstract LocationCallback getLocationCallback();

    public abstract LocationUpdateCallback getPresenter();

    @Override
    public void onDestroy() {
        // Stops updates before super.onDestroy so no callback reaches the destroyed activity.
        this.fusedLocationClient.removeLocationUpdates(getLocationCallback());
        super.onDestroy();
    }

    //  Checking if location services and location provider are enabled
    //  if not we prompt user to turn them on

    public final void checkLocationSettings() {
        // A single high-accuracy fix, with no interval between updates and a 20 km minimum
        // distance.
        final LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 0L)
                .setMaxUpdates(1)
                .setMinUpdateDistanceMeters(20000.0F)
                .build();
        Logs.BroadcastLogTree broadcaster = Logs.BroadcastLogTree.getBroadcaster();
        broadcaster.setTag("LocationBaseActivity");
        broadcaster.debug("promptUserToTurnOnLocation: checking if there is a need to prompt user to turn location on");

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        LocationSettingsRequest locationSettingsRequest = builder.build();

        // Play services checks the current device settings against the request; the answer arrives
        // asynchronously on the task.
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(locationSettingsRequest);

        // Hands selector 3, the activity and the same request to the success listener; unlike the
        // failure listener below, it is not scoped to the activity.
        task.addOnSuccessListener(new LocationSettingsOrCountryListener(3, this, locationRequest));
        // Location services that are off can be turned on from the system dialog; its result
        // comes back to onActivityResult as request 103.
        task.addOnFailureListener(this, e -> {
            if (e instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) e).startResolutionForResult(this, 103);
                } catch (IntentSender.SendIntentException sendException) {
                    // A failed launch is only printed; a failure that is not a
                    // ResolvableApiException takes no action at all.
                    sendException.printStackTrace();
                }
            }
        });
    }

    public final boolean hasLocationPermission() {
        // checkSelfPermission yields 0 when granted and -1 when denied.
        int i = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
        int j = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION");
        // Either grant is enough: with only coarse held, i is -1 and j is 0, so the result is
        // true.
        return i == 0 || j == 0;
    }

    public final void requestLocationPermission(String sourceScreen) {
        // Saved before the request so the result handler can attach it to the allowed event.
        permissionSourceScreen = sourceScreen;
        String premiumType = ClevertapEvents.resolvePremiumType(DuaAccount.Companion.getCurrentUser());

        HashMap<String, Object> map = new HashMap<>();
        map.put(ClevertapEventPropertyEnum.PREMIUM_TYPE.getPropertyName(), premiumType);
        map.put(ClevertapEventPropertyEnum.PERMISSION_SOURCE_SCREEN.getPropertyName(), sourceScreen);
        ClevertapEvents.pushEvent(ClevertapEventEnum.PERMISSION_LOCATION_TO_USE_POPUP, map);

        // The popup event is pushed before the system prompt, whatever the user then picks; 34 is
        // the code onRequestPermissionsResult filters on.
        requestPermissions(locationPermissions, 34);
    }

    /**
     * Logs the call, then launches the intent for a result; a null intent returns without
     * launching.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", "com.galleren.android", null));
        // Code 104 routes the return from the settings screen to onActivityResult.
        safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(this, intent, 104);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 re-runs the settings check only on RESULT_OK; 104 re-runs it on any return, as the
        // settings screen sets no result. The property is set only while a location permission is held.
        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                checkLocationSettings();
                if (hasLocationPermission()) {
                    ClevertapEvents.updateLocationServicesProperty(true);
                }
            }
        } else if (requestCode == 104) {
            checkLocationSettings();
            if (hasLocationPermission()) {
                ClevertapEvents.updateLocationServicesProperty(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logs.BroadcastLogTree broadcaster = Logs.BroadcastLogTree.getBroadcaster();
        broadcaster.setTag("LocationBaseActivity");
        broadcaster.warn("onRequestPermissionResult");
        // an interrupted request delivers empty results and counts as cancelled
        if (requestCode == 34 && grantResults.length > 0) {
            // A grant of either fine or coarse location takes the granted branch.
            if (grantResults[0] == 0 || hasLocationPermission()) { // means it is granted
                // The settings check runs on every grant; the property update and the allowed
                // event follow only once hasLocationPermission confirms it.
                checkLocationSettings();
                if (hasLocationPermission()) {
                    ClevertapEvents.updateLocationServicesProperty(true);

                    String premiumType = ClevertapEvents.resolvePremiumType(DuaAccount.Companion.getCurrentUser());

                    HashMap<String, Object> map = new HashMap<>();
                    map.put(ClevertapEventPropertyEnum.PREMIUM_TYPE.getPropertyName(), premiumType);
                    // Holds the value from the latest requestLocationPermission, or null if none
                    // has run in this process.
                    map.put(ClevertapEventPropertyEnum.PERMISSION_SOURCE_SCREEN.getPropertyName(), permissionSourceScreen);
                    ClevertapEvents.pushEvent(ClevertapEventEnum.PERMISSION_LOCATION_TO_USE_ALLOWED, map);
                }
            } else {
                // Reached when grantResults[0] is non-zero and neither permission is held.
                final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getString(com.galleren.android.R.string.startup_alert_location_disabled));
                dialog.setMessage(getString(com.galleren.android.R.string.startup_alert_location_disabled_please_enable));
                // Back press and outside touches cannot close it, so only a button does.
                dialog.setCancelable(false);
                dialog.setPositiveButton(getString(com.galleren.android.R.string.open_settings), new DialogClickDispatcher(this, 0));
                // Selector 0 cancels the dialog.
                dialog.setNegativeButton(getString(R.string.cancel), new FragmentDialogClickListener(0));
                final AlertDialog alertDialog = dialog.create();
                // The show listener gets selector 0, the activity and the dialog, and runs once
                // the dialog appears.
                alertDialog.setOnShowListener(new AlertDialogShowListener(0, this, alertDialog));
                alertDialog.show();
            }
        }
    }

}
