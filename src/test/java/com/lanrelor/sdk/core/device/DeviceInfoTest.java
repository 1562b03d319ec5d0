/*
 * Checks DeviceInfo's JSON reading and writing, and the format of toEncryptedString. The test
 * decodes the Base64 itself and decrypts with AES-GCM, using a key made as the SHA-256 of a fixed
 * string.
 */
package com.lanrelor.sdk.core.device;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    /**
     * The strings are compared as whole texts. So toJsonString must always write all six keys in
     * this order, with empty strings for the ids it lacks.
     */
    private static final String EMPTY = "{\"clientId\":\"\",\"oaid\":\"\",\"imei1\":\"\",\"imei2\":\"\",\"mac\":\"\",\"androidId\":\"\"}";

    @Test
    public void jsonInAndOutWithEmptyDefaults() throws Exception {
        // Null, blank and non-JSON input, and a null object, all give the empty form and never
        // throw.
        assertEquals(EMPTY, DeviceInfo.fromJson(null).toJsonString());
        assertEquals(EMPTY, DeviceInfo.fromJson(" ").toJsonString());
        assertEquals(EMPTY, DeviceInfo.fromJson("not json").toJsonString());
        assertEquals(EMPTY, DeviceInfo.fromJsonObject(null).toJsonString());

        // Keys that are not known, such as other, are dropped, and missing ids come out empty.
        DeviceInfo info = DeviceInfo.fromJson("{\"oaid\":\"O1\",\"mac\":\"M1\",\"other\":1}");
        assertEquals(EMPTY.replace("\"oaid\":\"\"", "\"oaid\":\"O1\"").replace("\"mac\":\"\"", "\"mac\":\"M1\""),
                info.toJsonString());
        assertEquals(info.toJsonString(), DeviceInfo.fromJsonObject(new JSONObject(info.toJsonString())).toJsonString());
    }

    @Test
    public void encryptedStringDecryptsToJson() throws Exception {
        DeviceInfo info = new DeviceInfo().setIds("C1", "O1", "I1", "I2", "M1", "A1");
        // The sealed bytes are a 12-byte IV, then the ciphertext with its 128-bit GCM tag.
        byte[] sealed = Base64.getDecoder().decode(info.toEncryptedString());
        byte[] key = MessageDigest.getInstance("SHA-256").digest("orion".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, sealed, 0, 12));
        // doFinal checks the tag as it decrypts, and throws if the key, the IV or the bytes
        // differ.
        byte[] plain = cipher.doFinal(Arrays.copyOfRange(sealed, 12, sealed.length));
        assertEquals(info.toJsonString(), new String(plain, StandardCharsets.UTF_8));
    }
}
