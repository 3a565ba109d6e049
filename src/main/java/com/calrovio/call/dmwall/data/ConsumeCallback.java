/*
 * Relays a points-consumption response to the manager's consumeListener and skips delivery when
 * none is registered. Errors are passed through unchanged. A success maps the numeric status to a
 * ConsumeStatus and passes it on along with the point and consumed values.
 */
package com.calrovio.call.dmwall.data;

final class ConsumeCallback implements ConsumeResultListener {

    final AdWallManager wall;

    ConsumeCallback(AdWallManager util) {
        wall = util;
    }

    @Override
    public final void onError(OErrorInfo errorInfo) {
        if (wall.consumeListener != null) {
            wall.consumeListener.onConsumeFailed(errorInfo);
        }
    }

    @Override
    public final void onSuccess(ConsumeResponse consumeresponse) {
        OManager.ConsumeStatus consumestatus;

        // Status codes map 1 to SUCCEED, 2 to OUT_OF_POINT and 3 to ORDER_REPEAT; any other code,
        // such as 0, stays NONE.
        consumestatus = OManager.ConsumeStatus.NONE;
        if (consumeresponse.getStatus() == 1) {
            consumestatus = OManager.ConsumeStatus.SUCCEED;
        } else if (consumeresponse.getStatus() == 2) {
            consumestatus = OManager.ConsumeStatus.OUT_OF_POINT;
        } else if (consumeresponse.getStatus() == 3) {
            consumestatus = OManager.ConsumeStatus.ORDER_REPEAT;
        }
        // The status is worked out even when no listener is set, but nothing further happens in
        // that case.
        if (wall.consumeListener != null)

        {
            // Points and consumed are parsed as int. A null or non-numeric value is reported as a
            // failure.
            try {
                wall.consumeListener
                        .onConsumeSucess(
                                Integer.parseInt(consumeresponse.getPoint()),
                                Integer.parseInt(consumeresponse.getConsumed()),
                                consumestatus);
            } catch (NumberFormatException e) {
                // A parse failure is reported with a new OErrorInfo that carries no details.
                wall.consumeListener.onConsumeFailed(new OErrorInfo());
            }
        }
    }
}
