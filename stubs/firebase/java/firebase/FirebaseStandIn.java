// Stand-in for the device's part of push messaging (Google Play services, which issues the
// device's push token; Robolectric has none). Test code: tests and the start command install it.
package firebase;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.robolectric.Shadows;

/**
 * {@link #install(Context)} starts the default FirebaseApp with local options, its messaging
 * component (listed in the manifest) getting the device's push token from here: a token made on
 * the device, so no request leaves this machine.
 */
public final class FirebaseStandIn {
    private static final String REGISTRAR_KEY = "com.google.firebase.components:" + Registrar.class.getName();

    private FirebaseStandIn() {
    }

    public static synchronized void install(Context context) {
        if (!FirebaseApp.getApps(context).isEmpty()) {
            return;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ServiceInfo discovery = packageManager.getServiceInfo(
                    new ComponentName(context, ComponentDiscoveryService.class), PackageManager.GET_META_DATA);
            if (discovery.metaData == null) {
                discovery.metaData = new Bundle();
            }
            discovery.metaData.putString(REGISTRAR_KEY, "com.google.firebase.components.ComponentRegistrar");
            Shadows.shadowOf(packageManager).addOrUpdateService(discovery);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("the manifest lists no ComponentDiscoveryService", e);
        }
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setApplicationId("1:100000000000:android:0000000000000000")
                .setProjectId("pelveza-local")
                .setApiKey("local")
                .setGcmSenderId("100000000000")
                .build());
    }

    /** Hands the messaging component the device's token provider. */
    public static final class Registrar implements ComponentRegistrar {
        @Override
        public List<Component<?>> getComponents() {
            return Collections.singletonList(
                    Component.builder(FirebaseInstanceIdInternal.class).factory(c -> new DeviceToken()).build());
        }
    }

    /** The device's push token: one per process, made here. */
    static final class DeviceToken implements FirebaseInstanceIdInternal {
        private static final String TOKEN = "device-" + UUID.randomUUID();

        @Override
        public String getId() {
            return TOKEN.substring(0, 22);
        }

        @Override
        public String getToken() {
            return TOKEN;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(TOKEN);
        }

        @Override
        public void deleteToken(String senderId, String scope) {
        }

        @Override
        public void addNewTokenListener(NewTokenListener listener) {
        }
    }
}
