/*
 * Manages files under the app's internal SYSDK directory: reading and saving the account text and
 * copying streams to files.
 */
package com.sy.sdk.utls;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtl {
	public static File getFileDirectory(Context context) {
		// Created on demand; a failed mkdirs is not reported here.
		File dir = new File(context.getFilesDir(), "SYSDK");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	public static String getAccount(Context context) {
		return read(new File(getFileDirectory(context), "account.json"));
	}

	public static String getAccountOld(Context context) {
		return read(new File(getFileDirectory(context), "account.txt"));
	}

	public static void saveAccount(Context context, String json) {
		try {
			write(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)),
					new File(getFileDirectory(context), "account.json"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String read(File f) {
		try {
			// Missing files and read errors both yield ""; the content is trimmed.
			return f.exists() ? CharUtil.convertStreamToString(new FileInputStream(f)).trim() : "";
		} catch (IOException e) {
			return "";
		}
	}

	/** Copies in to f through a temporary file, so f is never left half written. */
	static void write(InputStream in, File f) throws IOException {
		// The caller owns and closes in; this method only reads it to the end.
		f.getParentFile().mkdirs();
		// Data goes to a .tmp sibling first and replaces f only through the rename below; a failed
		// rename throws IOException.
		File tmp = new File(f.getPath() + ".tmp");
		try (OutputStream out = new FileOutputStream(tmp)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		}
		if (!tmp.renameTo(f)) {
			throw new IOException("rename failed: " + f);
		}
	}
}
