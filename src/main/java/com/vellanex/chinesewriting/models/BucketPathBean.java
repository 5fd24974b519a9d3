package com.vellanex.chinesewriting.models;

import java.util.Map;

/** The paths the web service gives, by header_name ("Version", "xml"). */
public class BucketPathBean {

	private Map<String, String> bucketPath;

	/**
	 * Null until set. Callers look paths up by header_name, e.g. "Version".
	 */
	public Map<String, String> getBucketPath() {
		return bucketPath;
	}

	public void setBucketPath(Map<String, String> bucketPath) {
		this.bucketPath = bucketPath;
	}
}
