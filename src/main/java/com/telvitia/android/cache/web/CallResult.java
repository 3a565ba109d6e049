package com.telvitia.android.cache.web;

/** The answer of a web view host or listener to a page's call. */
public class CallResult {
}
