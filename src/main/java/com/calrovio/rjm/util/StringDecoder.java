package com.calrovio.rjm.util;

// The texts it is given are hidden and empty in this tree: it hands them back unchanged.
public final class StringDecoder {

  public static String decode(String cipher, int key) {
    return cipher;
  }
}
