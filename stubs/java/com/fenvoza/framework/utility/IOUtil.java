/*
 * Copies streams in 8 KB chunks until end of stream; readText decodes the whole stream as UTF-8.
 */
package com.fenvoza.framework.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Stand-in of the host CMS (not its real code): stream helpers. */
public class IOUtil {
	/** Sends the stream as a file download named fileName. */
	public static void download(HttpServletRequest request, HttpServletResponse response, String fileName,
			InputStream in) throws IOException {
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		copy(in, response.getOutputStream());
	}

	public static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return new String(out.toByteArray(), "UTF-8");
	}

	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
	}
}
