/*
 * Single-method callback for starting a request; AccountRegistrar implements it and Subscription
 * stores one.
 */
package com.calrovio.call.model.dialflow;

public interface Submitter {
  void submit();
}
