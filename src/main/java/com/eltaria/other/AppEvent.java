/*
 * Holds one app event and serializes it as a five-element array in the fixed order id, label,
 * count, start time, parameters. computeSize adds the size of each of those fields to the size of
 * the count 5, so any field added, removed or reordered in writeTo must change computeSize the
 * same way. toString builds a multi-line text for logging.
 */
package com.eltaria.other;

import java.io.IOException;
import java.util.Map;

public class AppEvent implements Writable {
    public String eventId = "";
    public String eventLabel = "";
    public int eventCount = 0;
    public long startTime;
    public Map parameters;

    public int computeSize() {
        return MsgPackPacker.sizeOfInt(5) + MsgPackPacker.sizeOfString(eventId) + MsgPackPacker.sizeOfString(eventLabel) + MsgPackPacker.sizeOfInt(eventCount) + MsgPackPacker.sizeOfLong(startTime) + MsgPackPacker.sizeOfMap(parameters);
    }

    @Override
    public void writeTo(MsgPackPacker packer) throws IOException {
        packer.packArrayHeader(5);
        packer.packString(eventId);
        packer.packString(eventLabel);
        packer.packInt(eventCount);
        packer.packLong(startTime);
        packer.packMap(parameters);
    }

    @Override
    public String toString() {
        return "AppEvent=@" + getClass().getName() + "\r\n" + "                id--<" + eventId + ">\r\n" + "                label--<" + eventLabel + ">\r\n" + "                count--<" + eventCount + ">\r\n" + "                startTime--<" + startTime + ">\r\n" + "                parameters--<" + parameters + ">\r\n";
    }
}
