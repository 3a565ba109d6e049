package com.telvitia.android.cache.web;

/** A page's notice that a polled url changed. */
public class PollUrlUpdateNotify {
}
