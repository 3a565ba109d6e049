package com.telvitia.android.common.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import com.telvitia.android.common.codec.Digest;

/**
 * Files cached in one folder under the hash of their key (".dc" files; the folder's other files are
 * never touched). Past maxBytes the oldest go; a file older than maxAgeMs is dropped (-1: no limit).
 */
public class DiskStore {
	private final File dir;
	private final long maxBytes;
	private final long maxAgeMs;

	public DiskStore(File dir, long maxBytes, long maxAgeMs) throws IOException {
		if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
			throw new IOException("no cache folder " + dir);
		}
		this.dir = dir;
		this.maxBytes = maxBytes;
		this.maxAgeMs = maxAgeMs;
	}

	private File fileOf(String key) {
		return new File(dir, Digest.hash(key) + ".dc");
	}

	/** The cached file of key, or null. */
	public File get(String key) {
		File file = fileOf(key);
		if (!file.isFile()) {
			return null;
		}
		if (maxAgeMs >= 0 && file.lastModified() + maxAgeMs < System.currentTimeMillis()) {
			file.delete();
			return null;
		}
		return file;
	}

	/** Stores what in yields as the file of key. */
	public File put(String key, InputStream in) throws IOException {
		File file = fileOf(key);
		File part = new File(dir, file.getName() + ".part");
		try (OutputStream out = new FileOutputStream(part)) {
			byte[] block = new byte[8192];
			for (int n; (n = in.read(block)) > 0;) {
				out.write(block, 0, n);
			}
		}
		if (!part.renameTo(file)) {
			part.delete();
			throw new IOException("cannot store " + file);
		}
		trim();
		return file;
	}

	private void trim() {
		if (maxBytes < 0) {
			return;
		}
		File[] files = dir.listFiles((d, name) -> name.endsWith(".dc"));
		List<File> oldestFirst = new ArrayList<File>(Arrays.asList(files == null ? new File[0] : files));
		oldestFirst.sort(Comparator.comparingLong(File::lastModified));
		long total = 0;
		for (File f : oldestFirst) {
			total += f.length();
		}
		for (int i = 0; total > maxBytes && i < oldestFirst.size(); i++) {
			total -= oldestFirst.get(i).length();
			oldestFirst.get(i).delete();
		}
	}
}
