/*
 * Carries six device identifiers as strings and converts them to and from JSON. fromJson parses
 * text and hands the object to fromJsonObject, which reads the keys; toJson writes them back with
 * nulls as empty strings, and toEncryptedString encrypts that JSON text into a Base64 string.
 */
package com.lanrelor.sdk.core.device;

import com.lanrelor.orion.hx.constant.DataType;
import com.lanrelor.orion.hx.constant.EncodeType;
import com.lanrelor.orion.hx.crypto.Crypto;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo implements Serializable {

    private String clientId;
    private String oaid;
    private String imei1;
    private String imei2;
    private String mac;
    private String androidId;

    public static DeviceInfo fromJson(String json) {
        JSONObject jsonRet;
        // Empty input and malformed JSON both fall back to an empty object, so every id ends up as
        // an empty string instead of the call failing.
        if (StringHelper.isRealEmpty(json)) {
            jsonRet = new JSONObject();
        } else {
            try {
                jsonRet = new JSONObject(json);
            } catch (JSONException e) {
                LogHelper.printStackTrace(e);
                jsonRet = new JSONObject();
            }
        }

        return fromJsonObject(jsonRet);
    }

    public static DeviceInfo fromJsonObject(JSONObject jsonObject) {
        DeviceInfo deviceInfo = new DeviceInfo();
        // A null object leaves all six fields null; missing keys become "", so {"oaid":"x"} yields
        // oaid "x" and five empty ids.
        if (jsonObject != null) {
            deviceInfo.setIds(jsonObject.optString("clientId", ""),
                    jsonObject.optString("oaid", ""),
                    jsonObject.optString("imei1", ""),
                    jsonObject.optString("imei2", ""),
                    jsonObject.optString("mac", ""),
                    jsonObject.optString("androidId", ""));
        }
        return deviceInfo;
    }

    /**
     * Returns this so creation and assignment can be chained, as fromJsonObject does.
     */
    public DeviceInfo setIds(String clientId, String oaid, String imei1, String imei2, String mac, String androidId) {
        this.clientId = clientId;
        this.oaid = oaid;
        this.imei1 = imei1;
        this.imei2 = imei2;
        this.mac = mac;
        this.androidId = androidId;
        return this;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getImei1() {
        return imei1;
    }

    public String getImei2() {
        return imei2;
    }

    public String getMac() {
        return mac;
    }

    public String getOaid() {
        return oaid;
    }

    public String toEncryptedString() {
        // Encrypts the text from toJsonString, passing the literal "orion" as an argument, and
        // casts the result to String.
        return (String) Crypto.encrypt(toJsonString(), DataType.String, "orion", EncodeType.Base64String);
    }

    public JSONObject toJson() {
        JSONObject idsObj = new JSONObject();
        try {
            // Null fields are written as "", so fromJsonObject(null) followed by toJson gives
            // all-empty ids.
            idsObj.put("clientId", clientId != null ? clientId : "");
            idsObj.put("oaid", oaid != null ? oaid : "");
            idsObj.put("imei1", imei1 != null ? imei1 : "");
            idsObj.put("imei2", imei2 != null ? imei2 : "");
            idsObj.put("mac", mac != null ? mac : "");
            idsObj.put("androidId", androidId != null ? androidId : "");
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
        }
        return idsObj;
    }

    public String toJsonString() {
        return toJson().toString();
    }
}
