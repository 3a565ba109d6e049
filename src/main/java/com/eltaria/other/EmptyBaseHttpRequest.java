/*
 * Adds nothing to ResponseParser; it only gives that parser another type name.
 */
package com.eltaria.other;

public class EmptyBaseHttpRequest extends ResponseParser {

}
