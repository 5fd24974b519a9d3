/*
 * Reads the file exactly as GetDictionaryData does, but keeps a non-null result in
 * Global.phrasesubclasslist and under the key ending in Phrases; a failed load changes neither.
 */
package com.vellanex.chinesewriting.asynk;

import android.content.Context;

import com.vellanex.chinesewriting.Global;

import java.util.ArrayList;
import java.util.Map;

/** Loads the phrase book (phrasebook.xml) as GetDictionaryData does. */
public class PhrasesData extends GetDictionaryData {

	public PhrasesData(Context context) {
		super(context);
	}

	@Override
	protected void onPostExecute(ArrayList<Map<String, String>> result) {
		if (result != null) {
			Global.phrasesubclasslist = result;
			saveObject("Phrases", result);
		}
	}
}
