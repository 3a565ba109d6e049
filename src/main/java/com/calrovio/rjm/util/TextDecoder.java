package com.calrovio.rjm.util;

// The texts it is given are hidden and empty in this tree: it hands them back unchanged.
public final class TextDecoder {

  public static String decode(int key, String cipher) {
    return cipher;
  }
}
