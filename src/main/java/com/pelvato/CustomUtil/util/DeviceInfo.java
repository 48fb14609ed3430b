/*
 * Reads app and device facts from a Context: the installed package's version code and name, a
 * model and release string, and a device id. The id is the telephony device id when one can be
 * read, otherwise a random UUID made once and kept through PreferenceUtil under the key uuid, so
 * later calls return the same value.
 */
package com.pelvato.CustomUtil.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 封装应用和手机属性信息工具类
 */
public final class DeviceInfo {
    // 属性名称
    private static final String TAG_UUID = "uuid";

    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }
    
    /**
     * 加载或者创建代表该应用唯一性的uuid。
     * 一个应用在卸载前，uuid将不变。
     * @return
     */
    private String loadOrCreateUuid() {
        String uuid;
        PreferenceUtil prefs = PreferenceUtil.getInstance(context);
        uuid = prefs.getString(TAG_UUID, null);
        // A missing or empty stored value triggers creation, so the first call writes the UUID and
        // later calls read it back.
        if (StringUtil.isEmpty(uuid)) {
            UUID uuidObj = UUID.randomUUID();
            uuid = uuidObj.toString();
            prefs.put(TAG_UUID, uuid);
        }
        return uuid;
    }
    /**
     * 获得手机的唯一标识符，获取不到时使用保存的uuid
     * @return
     */
    public final String getDeviceId() {
        String imei = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            imei = tm.getDeviceId();
            if (StringUtil.isEmpty(imei)) {
                imei = loadOrCreateUuid();
            }
        } catch (SecurityException e) {
            imei = loadOrCreateUuid();
        }
        return imei;
    }

    /**
     * 获得应用的版本号
     * @return
     */
    public final int getVersionCode() {
        // Stays 0 when the package lookup fails.
        int code = 0;
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获得应用的版本名称
     * @return
     */
    public final String getVersionName() {
        String name = null;
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 获得手机型号和Android版本号
     * @return
     */
    public final String getDeviceModel() {
        context.getSystemService(Context.TELEPHONY_SERVICE);
        // 型号和 版本
        new Build();
        // Example: model ABC with release 9 gives ABC(9).
        return Build.MODEL + "(" + Build.VERSION.RELEASE + ")";
    }
}
