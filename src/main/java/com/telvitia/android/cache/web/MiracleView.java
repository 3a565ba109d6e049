package com.telvitia.android.cache.web;

/** A view a page's touch lands on. */
public class MiracleView {
}
