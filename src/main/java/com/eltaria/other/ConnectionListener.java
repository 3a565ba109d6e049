/*
 * A network callback that only writes trace log lines when connectivity is gained or lost, and
 * changes no state.
 */
package com.eltaria.other;

final class ConnectionListener implements NetworkListener {
    ConnectionListener() {}

    @Override
    public final void onConnected() {
      TraceLog.log("NetworkWatcherCallback TCAgent onConnected....");
    }

    @Override
    public final void onDisconnected() {
      TraceLog.log("!!!! NetworkWatcherCallback TCAgent onDisconnected....");
    }
}
