/*
 * Pairs a saved download URL with its file name, which may be null.
 */
package com.eltaria.other;

public class DownloadEntry {
    protected String fileName;
    protected String url;

    protected DownloadEntry(String url, String name) {
        this.url = url;
        this.fileName = name;
    }
}
