/*
 * Reads a stream to its end and decodes the bytes as UTF-8.
 */
package com.sy.sdk.utls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CharUtil {
	public static String convertStreamToString(InputStream is) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		try {
			// On an IOException the bytes read so far are still decoded and returned.
			while ((n = is.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
