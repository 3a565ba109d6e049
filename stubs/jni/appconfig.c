/*
 * Stand-in for the native library of com.calrovio.call.model.AppConfig: each native posts its
 * arguments to the call stand-in server through the app's own net.ApiClient and returns the reply.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

#define BASE "http://api.example:4080/myicall/user/lib/itf/"

/* Posts the fields keys[i]=values[i] to BASE path; returns the reply text ("" on failure). */
static jstring post(JNIEnv *env, const char *path, int n, const char **keys, jstring *values)
{
	jclass listClass = (*env)->FindClass(env, "java/util/ArrayList");
	jclass pairClass = (*env)->FindClass(env, "org/apache/http/message/BasicNameValuePair");
	jclass api = (*env)->FindClass(env, "com/calrovio/call/net/ApiClient");
	if (listClass == NULL || pairClass == NULL || api == NULL)
		return NULL;
	jmethodID newList = (*env)->GetMethodID(env, listClass, "<init>", "()V");
	jmethodID add = (*env)->GetMethodID(env, listClass, "add", "(Ljava/lang/Object;)Z");
	jmethodID newPair = (*env)->GetMethodID(env, pairClass, "<init>", "(Ljava/lang/String;Ljava/lang/String;)V");
	jmethodID postMethod = (*env)->GetStaticMethodID(env, api, "post",
		"(Ljava/lang/String;Ljava/util/List;Landroid/content/Context;)Ljava/lang/String;");
	if (postMethod == NULL)
		return NULL;
	jobject list = (*env)->NewObject(env, listClass, newList);
	for (int i = 0; i < n; i++) {
		jstring key = (*env)->NewStringUTF(env, keys[i]);
		jobject pair = (*env)->NewObject(env, pairClass, newPair, key, values[i]);
		(*env)->CallBooleanMethod(env, list, add, pair);
	}
	char url[256];
	snprintf(url, sizeof url, "%s%s", BASE, path);
	return (jstring) (*env)->CallStaticObjectMethod(env, api, postMethod, (*env)->NewStringUTF(env, url), list, NULL);
}

static jstring number(JNIEnv *env, long long value)
{
	char text[32];
	snprintf(text, sizeof text, "%lld", value);
	return (*env)->NewStringUTF(env, text);
}

JNIEXPORT jstring JNICALL Java_com_calrovio_call_model_AppConfig_getCode(JNIEnv *env, jclass cls,
	jstring phone, jint age)
{
	const char *keys[] = { "phone", "version" };
	jstring values[] = { phone, number(env, age) };
	return post(env, "m_get_code.php", 2, keys, values);
}

/* Called as checkIn(password, username, versionCode). */
JNIEXPORT jstring JNICALL Java_com_calrovio_call_model_AppConfig_qianDao(JNIEnv *env, jclass cls,
	jstring code, jstring phone, jint age)
{
	const char *keys[] = { "passwd", "account", "version" };
	jstring values[] = { code, phone, number(env, age) };
	return post(env, "m_qiandao.php", 3, keys, values);
}

/* Called as exchangeScore(wall type, username, password, points, time); the reply is a number. */
JNIEXPORT jint JNICALL Java_com_calrovio_call_model_AppConfig_scoreExchange(JNIEnv *env, jclass cls,
	jint target, jstring token, jstring cid, jint credit, jlong callId)
{
	const char *keys[] = { "type", "account", "passwd", "score", "time" };
	jstring values[] = { number(env, target), token, cid, number(env, credit), number(env, callId) };
	jstring reply = post(env, "m_score_exchange.php", 5, keys, values);
	if (reply == NULL)
		return -1;
	const char *text = (*env)->GetStringUTFChars(env, reply, NULL);
	char *end;
	long rc = strtol(text, &end, 10);
	int empty = end == text;
	(*env)->ReleaseStringUTFChars(env, reply, text);
	return empty ? -1 : (jint) rc;
}

JNIEXPORT jstring JNICALL Java_com_calrovio_call_model_AppConfig_register(JNIEnv *env, jclass cls,
	jstring username, jstring pwdHash, jstring phone, jstring imei, jint age)
{
	const char *keys[] = { "account", "passwd", "phone", "imei", "version" };
	jstring values[] = { username, pwdHash, phone, imei, number(env, age) };
	return post(env, "m_register.php", 5, keys, values);
}
