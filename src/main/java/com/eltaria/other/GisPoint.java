/*
 * Holds a longitude/latitude pair and serializes it as a two-element MessagePack array, with
 * longitude first.
 */
package com.eltaria.other;

import java.io.IOException;

public class GisPoint
implements Writable
{
  public double longitude = 0.0D;
  public double latitude = 0.0D;

  /**
   * Sums the encoded sizes of the same three items writeTo emits (header, longitude, latitude), so
   * the two methods must change together.
   */
  public int computeSize()
  {
    return MsgPackPacker.sizeOfInt(2)
      + MsgPackPacker.sizeOfDouble(this.longitude)
      + MsgPackPacker.sizeOfDouble(this.latitude);
  }

  @Override
  public void writeTo(MsgPackPacker packer) throws IOException {
    packer.packArrayHeader(2);
    packer.packDouble(this.longitude);
    packer.packDouble(this.latitude);
  }

  @Override
  public String toString() {
    return "Gis=@" + getClass().getName() + "\r\n            lng--<" + this.longitude + ">\r\n            lat--<" + this.latitude + ">\r\n";
  }
}
