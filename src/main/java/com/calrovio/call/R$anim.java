/*
 * Holds animation resource IDs as int constants in Android's 0xPPTTEEEE form: package 0x7f, type
 * byte 0x04, and entry indices 0x00 to 0x08, rising by one per declaration in listed order.
 */
package com.calrovio.call;

public final class R$anim {
    public static final int expandablelistviewselector=0x7f040000;
    public static final int fade=0x7f040001;
    public static final int hold=0x7f040002;
    public static final int notification_animation=0x7f040003;
    public static final int push_up_in=0x7f040004;
    public static final int push_up_out=0x7f040005;
    public static final int rotate_and_scale=0x7f040006;
    public static final int zoom_enter=0x7f040007;
    public static final int zoom_exit=0x7f040008;
}
