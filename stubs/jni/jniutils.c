/*
 * Stand-in for the native library of com.jni.JniUtils (not to be had): the crypto parameters that
 * the DianJin stand-in server (stubs/server/stubs/eltaria) uses too, and a banner-config decoder
 * for that stand-in, whose banner config is the ad URL itself.
 */
#include <jni.h>
#include <string.h>

static jbyteArray bytes(JNIEnv *env, const char *s) {
	jsize n = (jsize) strlen(s);
	jbyteArray a = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) s);
	return a;
}

JNIEXPORT jbyteArray JNICALL Java_com_jni_JniUtils_a(JNIEnv *env, jclass c) { return bytes(env, "10001"); }
JNIEXPORT jint JNICALL Java_com_jni_JniUtils_b__(JNIEnv *env, jclass c) { return 16; }
JNIEXPORT jbyteArray JNICALL Java_com_jni_JniUtils_c(JNIEnv *env, jclass c) { return bytes(env, "RSA"); }
JNIEXPORT jbyteArray JNICALL Java_com_jni_JniUtils_d(JNIEnv *env, jclass c) { return bytes(env, "RSA/ECB/PKCS1Padding"); }
JNIEXPORT jbyteArray JNICALL Java_com_jni_JniUtils_e(JNIEnv *env, jclass c) { return bytes(env, "0123456789abcdef"); }
JNIEXPORT jbyteArray JNICALL Java_com_jni_JniUtils_f(JNIEnv *env, jclass c) { return bytes(env, "DESede"); }
JNIEXPORT jbyteArray JNICALL Java_com_jni_JniUtils_g(JNIEnv *env, jclass c) { return bytes(env, "DESede/CBC/PKCS5Padding"); }
JNIEXPORT jint JNICALL Java_com_jni_JniUtils_h(JNIEnv *env, jclass c) { return 24; }
JNIEXPORT jint JNICALL Java_com_jni_JniUtils_i(JNIEnv *env, jclass c) { return 8; }

JNIEXPORT jbyteArray JNICALL Java_com_jni_JniUtils_b__Landroid_content_Context_2_3B_3B_3B(JNIEnv *env, jclass c,
		jobject context, jbyteArray data, jbyteArray type, jbyteArray orientation) {
	jsize n = data == NULL ? 0 : (*env)->GetArrayLength(env, data);
	jbyteArray url = (*env)->NewByteArray(env, n);
	if (n > 0) {
		jbyte *p = (*env)->GetByteArrayElements(env, data, NULL);
		(*env)->SetByteArrayRegion(env, url, 0, n, p);
		(*env)->ReleaseByteArrayElements(env, data, p, JNI_ABORT);
	}
	return url;
}
