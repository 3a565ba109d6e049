/*
 * Receives text through onText and a completion signal through onDone.
 */
package com.eltaria.other;

public abstract interface TextCallback
{
    public abstract void onDone();

    public abstract void onText(String text);
}
