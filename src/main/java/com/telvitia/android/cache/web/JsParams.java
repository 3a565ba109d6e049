package com.telvitia.android.cache.web;

/** Parameters a page's JavaScript hands over. */
public class JsParams {
}
