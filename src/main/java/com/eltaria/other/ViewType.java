/*
 * Kinds of text view that TextViewFactory.createView builds, one case for each.
 */
package com.eltaria.other;

public enum ViewType
{
    TITLE, OFFERWALL_ITEM_APPNAME, REMAIN_FILE_SIZE, APPSUMMARY, DETAIL_MODULE_TITLE
}
