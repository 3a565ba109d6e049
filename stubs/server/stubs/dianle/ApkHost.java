/*
 * Stand-in for a host that an offer page's download link points at (apk.dianle.example, port 80):
 * serves /<name>.apk as a small archive holding a manifest entry.
 */
package stubs.dianle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.StubHttp;

public final class ApkHost {

	private static boolean started;

	private ApkHost() {
	}

	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		StubHttp.route(80, "apk.dianle.example", ex -> {
			String path = ex.getRequestURI().getPath();
			if (!path.endsWith(".apk")) {
				StubHttp.reply(ex, 404, "text/plain", "no such file");
				return;
			}
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(data)) {
				zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
				zip.write(("<manifest package=\"" + path.substring(1, path.length() - 4) + "\"/>").getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
			StubHttp.reply(ex, 200, "application/vnd.android.package-archive", data.toByteArray());
		});
		started = true;
	}
}
