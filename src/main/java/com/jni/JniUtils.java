package com.jni;

import android.content.Context;

/**
 * The protocol's crypto parameters and the banner-config decoder, held in the native library
 * "jniutils": a() the RSA exponent digits, b() the radix of the RSA numbers, c() the key-factory
 * and d() the cipher name for RSA, e() the hex alphabet, f() the key algorithm and g() the
 * cipher name of the symmetric body cipher, h() its key length and i() its IV length.
 */
public class JniUtils {
	static {
		System.loadLibrary("jniutils");
	}

	public static native byte[] a();

	public static native int b();

	public static native byte[] c();

	public static native byte[] d();

	public static native byte[] e();

	public static native byte[] f();

	public static native byte[] g();

	public static native int h();

	public static native int i();

	/**
	 * Turns the banner config bytes into the ad URL for the given ad type and orientation code.
	 */
	public static native byte[] b(Context context, byte[] data, byte[] type, byte[] orientation);
}
