package com.vellanex.chinesewriting.models;

import com.vellanex.chinesewriting.activity.SplashScreen.XmlItem;

import java.util.ArrayList;
import java.util.Map;

/** What is kept in the preferences as JSON: the parsed categories, or one dictionary. */
public class MyObject {

	/**
	 * Gson stores these by field name, so renaming either field makes JSON already kept in the
	 * preferences read back as null.
	 */
	private ArrayList<XmlItem> storedList;
	private ArrayList<Map<String, String>> dictionaryList;

	public ArrayList<XmlItem> getStoredList() {
		return storedList;
	}

	public void setStoredList(ArrayList<XmlItem> storedList) {
		this.storedList = storedList;
	}

	public ArrayList<Map<String, String>> getDictionaryList() {
		return dictionaryList;
	}

	public void setDictionaryList(ArrayList<Map<String, String>> dictionaryList) {
		this.dictionaryList = dictionaryList;
	}
}
