package com.pelvato.CustomUtil.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelvato.CustomUtil.model.UpdateInfo;
import com.pelvato.CustomUtil.views.DialogHelper;

import java.util.Calendar;
import java.util.Date;

/**
 * 升级提示、短信、日期等通用方法
 */
public final class CommonUtils {

    /**
     * 有新版本时提示下载（可选升级）；没有新版本时，notifyLatest为true（用户自己检查）才提示已是最新
     */
    public static void checkUpdate(Activity activity, boolean notifyLatest, UpdateInfo info) {
        if (isNewer(activity, info)) {
            new DialogHelper(activity).showNewMessageDialog("发现新版本", "新版本 " + info.versionName + " 可以下载了",
                    "立即下载", "以后再说", new UpdateDownloadListener(info.downloadUrl, activity));
        } else if (notifyLatest) {
            ToastUtil.show(activity, "已是最新版本");
        }
    }

    /**
     * 必须升级：有新版本时只能下载，关闭提示即退出当前页面
     */
    public static void showUpdateDialog(Activity activity, UpdateInfo info) {
        if (isNewer(activity, info)) {
            new DialogHelper(activity).showReceiveSuccessDialog("发现新版本", "新版本 " + info.versionName + " 需要更新后才能使用",
                    "立即下载", null, new UpdateDownloadListener(info.downloadUrl, activity));
        }
    }

    private static boolean isNewer(Context context, UpdateInfo info) {
        return info.versionCode > new DeviceInfo(context).getVersionCode();
    }

    /** 打开短信编辑界面，内容为text */
    public static void sendSms(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 同一天的指定时刻，毫秒为0 */
    public static Date setTimeOfDay(Date date, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
