/*
 * Declares no attribute IDs; the class body is empty.
 */
package com.calrovio.call;

public final class R$attr {
}
