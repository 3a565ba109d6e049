/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.calrovio.call.dmwall.data;

interface WallCallback {}
