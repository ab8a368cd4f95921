/*
 * Builds a string of the given length filled with one character; a negative length throws
 * NegativeArraySizeException.
 */
package com.obrinor.justgo.nfc.util.text;

public class RepeatChars {
	public static String repeat(int length, char ch) {
		char[] result = new char[length];
		for (int i = 0; i < result.length; i++) {
			result[i] = ch;
		}
		return new String(result);
	}
}
