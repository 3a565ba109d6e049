/*
 * Subscription with a name only; the byte argument is ignored.
 */
package com.calrovio.call.model;

public final class DefaultSubscription extends Subscription {
  private DefaultSubscription(String s) {
    super(s);
  }

  public DefaultSubscription(String s, byte flag) {
    this(s);
  }
}
