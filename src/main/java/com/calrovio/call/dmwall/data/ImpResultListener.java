/*
 * Receives whether an impression report succeeded, as a Boolean.
 */
package com.calrovio.call.dmwall.data;

interface ImpResultListener
{
    void onResult(final Boolean result);
}
