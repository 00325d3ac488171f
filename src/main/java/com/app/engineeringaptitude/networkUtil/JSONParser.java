/*
 * Sends each request as a form-encoded POST on a new HTTP client and parses the whole response
 * body as one JSON object. Every failure is logged and turned into null, so callers check for null
 * instead of catching.
 */
package com.app.engineeringaptitude.networkUtil;

import android.util.Log;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class JSONParser {

	// POSTs params form-encoded to url; null when the service cannot be reached or the body is not JSON.
	public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// The HTTP status is not checked: any body that parses as a JSON object is returned,
			// while a JSON array or plain text throws here and gives null.
			return new JSONObject(EntityUtils.toString(httpResponse.getEntity(), "UTF-8"));
		} catch (Exception e) {
			Log.e("JSON Parser", e.toString());
			return null;
		} finally {
			// Runs on both the success and the failure path, after the body has been read into a
			// String, so the client's connections are released either way.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
