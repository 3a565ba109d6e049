package com.calrovio.call.dianleoffer;

interface MarkerInterface
{
  // Marker interface.
}
