/*
 * Puts the status code in the map the caller shares, under "status". It then writes "resp" on both
 * paths: the raw UTF-8 body for 200 or 201, or otherwise a serialized map of the error body and
 * the status. So a failing status is returned as data and not thrown.
 */
package com.mob.tools.response;

import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import com.mob.tools.utils.MapSerializer;

final class StatusResponseHandler implements ResponseHandler {

	final HashMap result;
	final HttpClientTask owner;

	StatusResponseHandler(HttpClientTask owner,
			HashMap result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void storeResponse(HttpResponse resp) throws Throwable {
		int status = resp.getStatusLine().getStatusCode();
		// The status is stored before the branch so that callers can read it for both success and
		// failure.
		result.put("status", status);
		
		if (status != 200 && status != 201) {
			// http请求失败
			String content = EntityUtils.toString(resp.getEntity(), "utf-8");
			HashMap<String, Object> resMap = new HashMap<String, Object>();
			resMap.put("error", content);
			resMap.put("status", status);
			result.put("resp", new MapSerializer().serialize(resMap));
		}else{
			result.put("resp", EntityUtils.toString(resp.getEntity(), "utf-8"));
		}
	}

}
