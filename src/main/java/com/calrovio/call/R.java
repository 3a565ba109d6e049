package com.calrovio.call;

public final class R {
}
