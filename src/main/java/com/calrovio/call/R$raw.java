/*
 * Declares two raw resource IDs, type byte 0x05, at entry indices 0 and 1.
 */
package com.calrovio.call;

public final class R$raw {
    public static final int remind_audio = 0x7f050000;
    public static final int send_msg = 0x7f050001;
}
