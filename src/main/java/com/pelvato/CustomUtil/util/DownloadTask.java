package com.pelvato.CustomUtil.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载服务的下载线程：下载安装包到外部存储，在通知中显示进度，完成后打开安装界面
 */
final class DownloadTask implements Runnable {

    final UpdateNotificationService service;

    DownloadTask(UpdateNotificationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        File file = new File(Environment.getExternalStorageDirectory(), service.appName + ".apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(service.downloadUrl).openConnection();
            int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int done = 0;
                int shown = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100L / total) : 0;
                    if (percent != shown) {
                        shown = percent;
                        service.updateProgress(percent, service.appName, "已下载 " + percent + "%");
                    }
                }
            } finally {
                out.close();
                in.close();
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            service.showResult(service.appName, "下载失败");
            service.stopSelf();
            return;
        }
        service.showResult(service.appName, "下载完成");
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(install);
        service.stopSelf();
    }
}
