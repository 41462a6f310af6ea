package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (a device service that can't be had here). start() reports,
 * on the main thread, the place that the settings give: system properties solremex.province,
 * solremex.city, solremex.district and solremex.street (by default 陕西省 西安市 雁塔区 科技路).
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        final BDLocation location = option.needAddress
                ? new BDLocation(System.getProperty("solremex.province", "陕西省"),
                System.getProperty("solremex.city", "西安市"),
                System.getProperty("solremex.district", "雁塔区"),
                System.getProperty("solremex.street", "科技路"))
                : new BDLocation(null, null, null, null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
