/*
 * Reports the active connection type via ConnectivityManager and sets an HttpClient's default
 * proxy to match: removed on Wi-Fi, otherwise set to a fixed host on port 80 when the access point
 * name is one of three wap names. setHttpProxy relies on isWifi; hasMultipleNetworks counts
 * connected interfaces on its own.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.HttpParams;

/**
 * 访问网络用的工具类
 */
final class NetworkUtils {

    static {
        NetworkInfo.class.getSimpleName();
    }

    
    public static boolean isWifi(Context context) {
        NetworkInfo activeNetInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // No active network, or one not connected, counts as not Wi-Fi.
        if (activeNetInfo == null || !activeNetInfo.isConnected()) {
            return false;
        }
        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    // 非 WiFi 下，wap 接入点需要走运营商代理
    public static void setHttpProxy(Context context, HttpClient client) {
        HttpParams params = client.getParams();
        if (isWifi(context)) {
            // Removed on every Wi-Fi call so a proxy set earlier on a wap access point does not
            // carry over after switching to Wi-Fi.
            params.removeParameter(ConnRoutePNames.DEFAULT_PROXY);
            return;
        }
        // An already configured proxy is left unchanged, so the access point lookup runs only when
        // none is set.
        if (params.getParameter(ConnRoutePNames.DEFAULT_PROXY) == null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netinfo = cm.getActiveNetworkInfo();
            String apnName = netinfo == null ? null : StringUtil.trim(netinfo.getExtraInfo());
            // With no active network or a blank extra info string, no proxy is set.
            if (StringUtil.isBlank(apnName))
                return;
            apnName = apnName.toLowerCase();
            if (apnName.equals("cmwap") || apnName.equals("uniwap") || apnName.equals("3gwap")) {
                params.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("10.0.0.172", 80, "http"));
            }
        }
    }

    public static boolean hasMultipleNetworks(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
        int count = 0;
        for (int i = 0; i < networkInfos.length; i++) {
            if (networkInfos[i].isConnected()) {
                count++;
            }
        }
        // True only when at least two networks report connected at the same time.
        return count > 1 ? true : false;
    }
}
