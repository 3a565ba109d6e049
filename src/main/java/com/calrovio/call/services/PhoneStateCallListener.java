/*
 * Call-state listener for AutoAnswerIntentService that uses the service's autoAnswer field (0 or
 * 1) as a one-call latch: ringing while it is 0 sets it and calls answerCall, off-hook sets it,
 * and returning to idle while it is 1 unregisters the listener and resets it. After one answered
 * call ends, no further states arrive until the listener is registered again.
 */
package com.calrovio.call.services;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class PhoneStateCallListener extends PhoneStateListener
{
    final AutoAnswerIntentService service;

    private PhoneStateCallListener(AutoAnswerIntentService service)
    {
        super();
        this.service = service;
    }

    /**
     * The byte argument is unused; this constructor only makes the private one reachable from the
     * package.
     */
    PhoneStateCallListener(AutoAnswerIntentService service, byte marker)
    {
        this(service);
    }


    @Override
    public final void onCallStateChanged(int state, String incomingNumber)
    {
        try
        {
            switch (state)
            {
            case TelephonyManager.CALL_STATE_IDLE:
                if (service.autoAnswer == 1)
                {
                    service.telephonyManager().listen(service.phoneStateListener, PhoneStateListener.LISTEN_NONE);
                    service.autoAnswer = 0;
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                // The check stops a repeated RINGING callback from answering twice.
                if (service.autoAnswer == 0 )
                {
                    service.autoAnswer = 1;
                    service.answerCall();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                service.autoAnswer = 1;
                break;
            default:
                service.autoAnswer = 0;
                // Any other state resets the latch.
                super.onCallStateChanged(state, incomingNumber);
            }

        }
        catch (Exception e)
        {
            // Exceptions, including one from answerCall, are only printed, so autoAnswer keeps
            // whatever value was already set.
            e.printStackTrace();
        }
    }

}
