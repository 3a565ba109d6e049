/*
 * Reads a turnoff string array from a JSON text and returns it as a list. Parse failures are only
 * logged and leave the array empty, so getTurnOffs then returns an empty list.
 */
package com.calrovio.call.dmwall.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class TurnOffConfig {

    private static Logger logger = new Logger(TurnOffConfig.class.getSimpleName());

    private final String key = "turnoff";
    private JSONArray turnOffList= new JSONArray();

    public TurnOffConfig(String content){
        try {
            JSONObject jsonContent = new JSONObject(new JSONTokener(content));
            JSONArray parsed = jsonContent.optJSONArray(key);
            // keep the empty default when the key is missing
            if (parsed != null) {
                turnOffList = parsed;
            }
        } catch (JSONException e) {
            // A malformed or non-object body lands here and is logged at verbose level only.
            logger.logVerbose("Config resp is not in JSONObject");
        } catch (Exception e) {
            logger.logThrowable(e);
        }
    }

    /**
     * Builds a fresh list from the stored array on each call.
     */
    public final ArrayList getTurnOffs(){
        return parseList(turnOffList);
    }

    private static ArrayList parseList(JSONArray turnOffList){
        ArrayList<String> list = new ArrayList<String>();;
        for (int i=0;i<turnOffList.length();i++){
            try {
                // An entry that getString rejects is logged and skipped, so the list can be
                // shorter than the array.
                String turnOff = (String) turnOffList.getString(i);
                list.add(turnOff);
            } catch (JSONException e) {
                logger.logThrowable(e);
            }
        }
        return list;
    }
}
