package com.pelvato.CustomUtil.util;

import android.os.Message;
import android.util.Xml;

import com.pelvato.CustomUtil.model.UpdateInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 在后台读取升级文件，结果通过Message返回：arg1为0时obj是ArrayList&lt;UpdateInfo&gt;，失败时arg1为-1
 * <p>
 * 文件格式：根元素下每个元素是一个应用，其子元素的名字是UpdateInfo的字段名，例如
 * &lt;apps&gt;&lt;app&gt;&lt;name&gt;..&lt;/name&gt;&lt;versionCode&gt;2&lt;/versionCode&gt;..&lt;/app&gt;&lt;/apps&gt;
 */
public final class AppUpdateChecker {

    public void checkUpdateAsync(final String url, final Message reply) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    reply.obj = fetch(url);
                    reply.arg1 = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    reply.arg1 = -1;
                }
                reply.sendToTarget();
            }
        }).start();
    }

    static ArrayList<UpdateInfo> fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        InputStream in = connection.getInputStream();
        try {
            return parse(in);
        } finally {
            in.close();
            connection.disconnect();
        }
    }

    static ArrayList<UpdateInfo> parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        ArrayList<UpdateInfo> list = new ArrayList<UpdateInfo>();
        UpdateInfo info = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getDepth() == 2) {
                info = new UpdateInfo();
                list.add(info);
            } else if (parser.getDepth() == 3 && info != null) {
                set(info, parser.getName(), parser.nextText().trim());
            }
        }
        return list;
    }

    private static void set(UpdateInfo info, String name, String value) throws IllegalAccessException {
        Field field;
        try {
            field = UpdateInfo.class.getField(name);
        } catch (NoSuchFieldException e) {
            return;
        }
        if (field.getType() == int.class) {
            field.setInt(info, Integer.parseInt(value));
        } else {
            field.set(info, value);
        }
    }
}
