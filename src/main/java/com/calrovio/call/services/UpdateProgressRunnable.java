/*
 * Broadcasts the current downloadedSize every 3000 ms by reposting itself, until it is removed
 * from updateHandler.
 */
package com.calrovio.call.services;

final class UpdateProgressRunnable implements Runnable
{
    final UpdateService service;

    UpdateProgressRunnable(UpdateService service)
    {
        this.service = service;
    }
    public final void run()
    {
        service.sendProgressBroadcast(UpdateService.UPDATE_PROGRESS);
        service.updateHandler.postDelayed(this, 3000L);
    }
}
