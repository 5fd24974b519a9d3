/*
 * Reads the file exactly as GetDictionaryData does, but keeps a non-null result in
 * Global.vocabsubclasslist and under the key ending in Vocabulary; a failed load changes neither.
 */
package com.vellanex.chinesewriting.asynk;

import android.content.Context;

import com.vellanex.chinesewriting.Global;

import java.util.ArrayList;
import java.util.Map;

/** Loads the vocabulary (vocabulary.xml) as GetDictionaryData does. */
public class VocabData extends GetDictionaryData {

	public VocabData(Context context) {
		super(context);
	}

	@Override
	protected void onPostExecute(ArrayList<Map<String, String>> result) {
		if (result != null) {
			Global.vocabsubclasslist = result;
			saveObject("Vocabulary", result);
		}
	}
}
