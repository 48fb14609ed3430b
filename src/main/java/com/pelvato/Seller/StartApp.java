/*
 * Sets up process-wide services once when the application starts: file logging, the crash handler,
 * the map SDK, cookie handling and the image loader. It then writes the server URL, update URL and
 * update name into preferences from manifest meta-data, using built-in defaults where a value is
 * empty. Later screens, such as the about page, read those preferences. getInstance returns the
 * running application only after onCreate has assigned it.
 */
package com.pelvato.Seller;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.webkit.CookieSyncManager;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.andrclient.WebkitCookieManagerProxy;
import com.pelvato.CustomUtil.util.CrashHandler;
import com.pelvato.CustomUtil.util.FileLogger;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.StringUtil;

import java.net.CookieHandler;

public class StartApp extends Application{
	/**
	 * Assigned in onCreate and null before that.
	 */
	private static StartApp instance;

	public static StartApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		ServiceFactory.getInstance().setMainClassLoader(this.getClassLoader());
		super.onCreate();
		StartApp.instance = this;
		//初始化文件日志记录模块
		FileLogger.getInstance(this).reopen();
		//注册全局的异常捕获
		CrashHandler crashHandler = CrashHandler.getInstance(this.getClass());
		crashHandler.init(getApplicationContext());
		//初始化百度地图SDk
		SDKInitializer.initialize(getApplicationContext());
		
		CookieSyncManager.createInstance(getApplicationContext());
		// Installs the proxy as the default CookieHandler for java.net connections; the WebKit
		// cookie sync manager is created just before it.
		CookieHandler.setDefault(new WebkitCookieManagerProxy());
		// 初始化图片加载库
		Context context = getApplicationContext();
		// Keeps one in-memory copy per image rather than one per size, names disk cache files by
		// MD5 hash and logs debug output.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO) // 设置后进先加载（类似栈的先进后出）
				.writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
		
		//设置服务器地址
		PreferenceUtil pu = PreferenceUtil.getInstance(this);
		ApplicationInfo app = null;
		try {
			app = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// When the package lookup fails, only the server and update URLs get defaults. UPDATE_NAME
		// keeps any earlier stored value, and readers then use their own default.
		if (app != null) {
			String serverURL = app.metaData.getString("SERVER_URL");
			String updateURL = app.metaData.getString("UPDATE_URL");
			String updateName = app.metaData.getString("UPDATE_NAME");
			if(!StringUtil.isEmpty(serverURL))
				pu.put("SERVER_URL", serverURL);
			else{
				pu.put("SERVER_URL","http://192.168.1.220:8080/mymall/services/");
			}
			if(!StringUtil.isEmpty(updateName))
				pu.put("UPDATE_NAME", updateName);
			else{
				pu.put("UPDATE_NAME","yidian_company_dev");
			}
			if(!StringUtil.isEmpty(updateURL))
				pu.put("UPDATE_URL", updateURL);
			else{
				pu.put("UPDATE_URL","http://192.168.1.220/download/upgrade.xml");
			}
		}else{
			pu.put("SERVER_URL","http://192.168.1.220:8080/mymall/services/");
			pu.put("UPDATE_URL","http://192.168.1.220/download/upgrade.xml");
		}
	}
}
