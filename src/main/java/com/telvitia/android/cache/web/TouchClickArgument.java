package com.telvitia.android.cache.web;

/** Where and how a page was touched. */
public class TouchClickArgument {
}
