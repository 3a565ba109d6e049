package com.telvitia.android.cache.ui.web;

/** Form data a page submits. */
public class MiracleFormData {
}
