/*
 * Static network helpers built on ConnectivityManager: a Wi-Fi check, a check for more than one
 * connected network, and applyProxy. applyProxy reuses the Wi-Fi check to decide whether an Apache
 * HttpClient gets a fixed HTTP proxy. It changes the client's own HttpParams, so its effect lasts
 * for later requests on that client until another call changes it.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.HttpParams;

final class NetworkUtil {
    private static final String TAG = NetworkInfo.class.getSimpleName();

    /**
     * Returns true only when an active network exists, is connected and is of Wi-Fi type. No
     * active network, or a mobile one, gives false.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean result = false;
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                result = true;
            } else {
                result = false;
            }
        } else {
            return false;
        }
        return result;
    }

    public static void applyProxy(Context context, HttpClient httpClient) {
        HttpParams params = httpClient.getParams();
        if (isWifiConnected(context)) {
            // WiFi 下不使用代理
            params.removeParameter(ConnRoutePNames.DEFAULT_PROXY);
            return;
        }
        // This point is reached only off Wi-Fi. A proxy already present is kept, so one set by an
        // earlier call stays until the device is on Wi-Fi again.
        Object obj = params.getParameter(ConnRoutePNames.DEFAULT_PROXY);
        // 如果已经设置代理，就不再判断了
        if (obj != null) {
            return;
        }

        String extraInfo = null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if ((netInfo != null)) {
            extraInfo = StringUtil.trim(netInfo.getExtraInfo());
        }

        if (!StringUtil.isBlank(extraInfo)) {
            // Lowercasing lets a reported name such as CMWAP match the list below.
            extraInfo = extraInfo.toLowerCase();
            if ((extraInfo.equals("cmwap")) || (extraInfo.equals("uniwap")) || (extraInfo.equals("3gwap"))) {
                // A blank name, or one not in the three listed, leaves the params without a proxy.
                HttpHost proxy = new HttpHost("10.0.0.172", 80, "http");
                params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            }
        }
    }

    public static boolean hasMultipleConnections(Context appContext) {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Counts every network reported as connected, of any type. Two or more gives true, for
        // example Wi-Fi together with mobile data.
        NetworkInfo[] infos = manager.getAllNetworkInfo();
        int withConnectionCount = 0;
        for (int i = 0; i < infos.length; i++) {
            if (infos[i].isConnected()) {
                withConnectionCount++;
            }
        }
        if (withConnectionCount > 1) {
            return true;
        }
        return false;
    }
}
