/*
 * Turns an HTTP response into a string result in a map the caller shares. A 200 or 201 status puts
 * the UTF-8 body under "resp". Any other status puts nothing in the map and throws a Throwable
 * whose message is a serialized map holding the error body and the status code.
 */
package com.mob.tools.response;

import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import com.mob.tools.utils.MapSerializer;

final class ErrorAwareResponseHandler implements ResponseHandler {

	final HashMap result;
	final HttpClientTask owner;

	ErrorAwareResponseHandler(HttpClientTask owner,
			HashMap result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void storeResponse(HttpResponse resp) throws Throwable {
		int status = resp.getStatusLine().getStatusCode();
		if (status != 200 && status != 201) {
			// http请求失败
			String content = EntityUtils.toString(resp.getEntity(), "utf-8");
			HashMap<String, Object> resMap = new HashMap<String, Object>();
			resMap.put("error", content);
			resMap.put("status", status);
			throw new Throwable(new MapSerializer().serialize(resMap));
		}
		
		// Only reached for 200 or 201, so "resp" is written only on success.
		result.put("resp", EntityUtils.toString(resp.getEntity(), "utf-8"));
	}

}
