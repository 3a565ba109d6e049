/*
 * Declares no methods; WallDownloadListener reads one from AdResult.
 */
package com.calrovio.call.dmwall.data;

interface DownloadHandler {
}
