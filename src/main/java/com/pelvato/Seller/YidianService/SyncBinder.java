package com.pelvato.Seller.YidianService;

import android.os.Binder;

/**
 * Binder handed to bound clients; it only exposes the owning service.
 */
public final class SyncBinder extends Binder { 
	final GoodsSynchronizationService service;
	public SyncBinder(GoodsSynchronizationService service)
	{
		this.service = service;
	}
         
    public final GoodsSynchronizationService getService() {
        // Return this instance of GoodsSynchronizationService so clients can call public methods
    	return service;
    }
}
