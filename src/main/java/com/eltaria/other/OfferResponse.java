/*
 * Response parser that adds nothing to ResponseParser.
 */
package com.eltaria.other;

public class OfferResponse extends ResponseParser
{
}
