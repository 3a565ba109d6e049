/*
 * Orders files by last-modified time, oldest first: compareModified returns 1, 0 or -1, and
 * compare casts both arguments to File, so non-File elements throw ClassCastException.
 */
package com.eltaria.other;

import java.io.File;
import java.util.Comparator;

@SuppressWarnings("rawtypes")
class FileModifiedComparator implements Comparator {
    final ImageFileCache outer;

    FileModifiedComparator(ImageFileCache imageFileCache) {
        outer = imageFileCache;
    }

    public int compareModified(File file1, File file2) {
        return file1.lastModified() > file2.lastModified() ? 1 : file1.lastModified() == file2.lastModified() ? 0 : -1;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareModified((File) obj, (File) obj2);
    }
}
