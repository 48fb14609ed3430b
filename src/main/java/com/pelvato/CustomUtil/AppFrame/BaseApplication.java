/*
 * Keeps the running Application object in a static field, set in onCreate, so getInstance can
 * return it.
 */
package com.pelvato.CustomUtil.AppFrame;

import android.app.Application;

public class BaseApplication extends Application {
	
	private static BaseApplication instance;
	
	public static BaseApplication getInstance(){
		return instance;
	}
	
    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
    }
}
