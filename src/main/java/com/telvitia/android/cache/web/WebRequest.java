package com.telvitia.android.cache.web;

/** A request a page makes of its host. */
public class WebRequest {
}
