/*
 * Checked exception type that declares no members of its own.
 */
package com.calrovio.call.dmwall.data;

final class WallException extends Exception {
}
