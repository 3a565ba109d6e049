/*
 * Relays the result of a points check to the manager's checkPointsListener and does nothing when
 * no listener is set. A successful response has its getPoint and getConsumed strings converted to
 * ints before they are passed on.
 */
package com.calrovio.call.dmwall.data;

final class CheckPointsCallback implements PointsCheckListener {

    private final AdWallManager wall;

    CheckPointsCallback(AdWallManager manager) {
        wall = manager;
    }

    @Override
    public final void onError(OErrorInfo errorInfo) {
        if (wall.checkPointsListener != null) {
            wall.checkPointsListener.onCheckPointsFailed(errorInfo);
        }
    }

    @Override
    public final void onSuccess(PointsCheckResponse response) {
        if (wall.checkPointsListener != null) {
            // Both values are parsed as int. A null or non-numeric string is reported as a failure.
            try {
                wall.checkPointsListener
                        .onCheckPointsSucess(
                                Integer.parseInt(response.getPoint()),
                                Integer.parseInt(response.getConsumed()));
            } catch (NumberFormatException e) {
                // A parse failure has no server error to pass on, so a new OErrorInfo with no
                // details is sent instead.
                wall.checkPointsListener.onCheckPointsFailed(new OErrorInfo());
            }
        }
    }
}
