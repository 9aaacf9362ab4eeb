/*
 * Robolectric tests of the EncDcp helper and of the GameConfigData readers that use it. One test
 * encrypts JSON with EncDcp, turns the result into hex with EncDcp.toHex, and checks that the
 * decrypt readers give back the same object and array. The other test checks the two certificate
 * fingerprint getters. setUp installs the certificate through Host before it builds EncDcp from
 * the application context.
 */
package com.solrimex.luckyspinwheelgame.gameutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.solrimex.luckyspinwheelgame.Host;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncDcpTest {
    Context context;
    EncDcp encDcp;

    @Before
    public void setUp() throws Exception {
        Host.installCertificate();
        context = RuntimeEnvironment.getApplication();
        encDcp = new EncDcp(context);
    }

    @Test
    public void serverDataReadsBackAsTheSameObjectAndArray() throws Exception {
        JSONObject object = new JSONObject().put("total_coin_balance", "120").put("name", "Ann Lee");
        JSONArray array = new JSONArray().put(new JSONObject().put("day", "1")).put(new JSONObject().put("day", "2"));
        String sentObject = EncDcp.toHex(encDcp.encrypt(object.toString()));
        String sentArray = EncDcp.toHex(encDcp.encrypt(array.toString()));

        // The values are compared as strings, so key order and every value have to read back
        // unchanged.
        assertEquals(object.toString(), GameConfigData.getDecRyptJson(sentObject, encDcp).toString());
        assertEquals(array.toString(), GameConfigData.getDecRyptJsonArray(sentArray, encDcp).toString());
        // CallServer tells an array from an object by the empty object that an array reads back as
        assertEquals(0, GameConfigData.getDecRyptJson(sentArray, encDcp).length());
    }

    @Test
    public void keyComesFromTheSigningCertificate() {
        String fingerprint = GameConfigData.getCertificateSHA1Original(context);
        // The pattern is nineteen "XX:" groups plus a final pair: 20 uppercase hex bytes, the
        // length of a SHA-1 digest, 59 characters in all.
        assertTrue(fingerprint.matches("([0-9A-F]{2}:){19}[0-9A-F]{2}"));
        // Both getters have to give the same fingerprint.
        assertEquals(fingerprint, GameConfigData.getCertificateSHA1(context));
    }
}
