package com.telvitia.android.dev;

/** An app update the server offers. */
public class AppUpdateInfo {
}
