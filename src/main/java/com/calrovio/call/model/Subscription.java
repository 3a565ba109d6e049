/*
 * Holds a name, an optional Submitter listener and an enabled flag, all set only through the
 * constructors.
 */
package com.calrovio.call.model;

import com.calrovio.call.model.dialflow.Submitter;

public class Subscription {
  private boolean enabled;
  private Submitter listener;
  private String name;

  public Subscription(String value) {
    this.name = value;
    this.listener = null;
    this.enabled = false;
  }

  /**
   * Leaves enabled at its default of false, as the other constructor does explicitly.
   */
  public Subscription(String payload, Submitter onInsert) {
    this.name = payload;
    this.listener = onInsert;
  }

  public final String getName() {
    return this.name;
  }

  public final Submitter getListener() {
    return this.listener;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }
}
