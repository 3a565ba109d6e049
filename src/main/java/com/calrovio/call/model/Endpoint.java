/*
 * Plain holder for a label, a type code and a URL; only the URL has a getter.
 */
package com.calrovio.call.model;

public final class Endpoint {
  private String label;
  private int type;
  private String url;

  public final String getUrl() {
    return this.url;
  }

  public final void setLabel(String s) {
    this.label = s;
  }

  public final void setType(int i) {
    this.type = i;
  }

  public final void setUrl(String u) {
    this.url = u;
  }
}
