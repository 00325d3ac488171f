/*
 * Builds the name-value parameter lists for three quiz service calls and hands each list to
 * JSONParser along with the service address, returning the JSONObject it gets back. Every request
 * carries the shared field pair and a service name, and getSubject and getQuestion add their own
 * arguments.
 */
package com.app.engineeringaptitude.networkUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UserFunction {

	/**
	 * Read once when the class loads: a system property named serviceURL overrides the built-in
	 * default address.
	 */
	private static String serviceURL = System.getProperty("serviceURL", "http://service.example/testing/admin/dashboard/service/android_service.php");
	private static String lserviceURL = "http://203.0.113.60/user/devuser/myTutor/admin/dashboard/service/android_service.php";
	
	// sent with every request so the service accepts it
	private String secure_field="r_p"; 
	private String secure_value="YOUR_SECURE_VALUE"; 
	
	
	private JSONParser jsonParser;

	public UserFunction() {
		// One parser per instance, reused by all three requests.
		jsonParser = new JSONParser();
	}


	public JSONObject getCategory() {

		JSONObject json;

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(secure_field, secure_value));
		params.add(new BasicNameValuePair("service", "get_category"));
		
		json = jsonParser.getJSONFromUrl(serviceURL, params);

		return json;

	}

	public JSONObject getSubject(String category_id) {

		JSONObject json;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(secure_field, secure_value));
		params.add(new BasicNameValuePair("service", "get_subject"));
		params.add(new BasicNameValuePair("category_id",category_id));

		json = jsonParser.getJSONFromUrl(serviceURL, params);

		return json;
	}

	public JSONObject getQuestion(String subject,String nQuestion) {

		JSONObject json;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(secure_field, secure_value));
		params.add(new BasicNameValuePair("service", "get_questions"));
		// Both arguments are passed on as strings unchanged, and the number of questions is not
		// parsed or checked here.
		params.add(new BasicNameValuePair("number_question",nQuestion));
		params.add(new BasicNameValuePair("subject", subject));

		json = jsonParser.getJSONFromUrl(serviceURL, params);

		return json;
	}
	
	
}
