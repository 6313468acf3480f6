package app.integrity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * The app that hosts the library in tests (robolectric.properties). Its manifest declares the Play
 * services version, as an app's build merges it in from Play services.
 */
public class HostApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Bundle metaData = new Bundle();
        metaData.putInt("com.google.android.gms.version", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData = metaData;
    }
}
