package com.telvitia.android.cache.web;

/** A call from a page's JavaScript. */
public class JsCallbackObject {
}
