package com.calrovio.call.dianleoffer;

public interface MarkerInterface2 {
}
