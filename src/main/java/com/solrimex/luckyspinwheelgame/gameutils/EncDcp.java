/*
 * AES-CBC helper keyed by the app's own signing certificate. The colon-separated SHA-1 fingerprint
 * from GameConfigData supplies the IV (its first 16 characters) and the key (characters 16 to 31).
 * encrypt pads the text with spaces to a whole 16-byte block, because the cipher uses NoPadding.
 * decrypt takes hex text and returns the raw bytes, padding included. The static hex helpers
 * convert between bytes and lowercase hex.
 */
package com.solrimex.luckyspinwheelgame.gameutils;

import android.content.Context;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncDcp {
    /**
     * One cipher per instance; encrypt and decrypt re-init it on every call, so the previous
     * call's mode never carries over.
     */
    private Cipher cipher;
    private IvParameterSpec iv;
    private SecretKeySpec key;

    public EncDcp(Context context) {
        // The fingerprint has 59 characters (20 bytes as "XX:" pairs), so both slices are 16 ASCII
        // characters, and the 16-byte key selects AES-128.
        this.iv = new IvParameterSpec(GameConfigData.getCertificateSHA1(context).substring(0, Math.min(GameConfigData.getCertificateSHA1(context).length(), 16)).getBytes());
        this.key = new SecretKeySpec(GameConfigData.getCertificateSHA1(context).substring(16, Math.min(GameConfigData.getCertificateSHA1(context).length(), 32)).getBytes(), "AES");
        try {
            this.cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    // The hidden server addresses are not decoded: every call goes to the server address setting.
    public static String dcrp(String encrypted, Context context) {
        return GameConfigData.baseUrl;
    }

    private static String padWithSpaces(String input) {
        // Always adds 1 to 16 spaces: 5 bytes get 11 (total 16), while 32 bytes get a full extra
        // block of 16.
        int paddedLength = 16 - (input.getBytes().length % 16);
        String paddedString = input;
        for (int i = 0; i < paddedLength; i++) {
            paddedString = paddedString + " ";
        }
        return paddedString;
    }

    /**
     * Two lowercase hex digits per byte, zero-padded: byte 0x0A becomes "0a" and 0xFF becomes
     * "ff".
     */
    public static String toHex(byte[] buf) {
        if (buf == null) {
            return null;
        }
        String result = "";
        for (byte b : buf) {
            if ((b & 255) < 16) {
                result = result + "0" + Integer.toHexString(b & 255);
            } else {
                result = result + Integer.toHexString(b & 255);
            }
        }
        return result;
    }

    /**
     * Reads two characters per byte. With odd length the last character is dropped, and with fewer
     * than 2 characters the result is null.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        if (hex.length() < 2) {
            return null;
        }
        byte[] buf = new byte[(hex.length() / 2)];
        for (int i = 0; i < buf.length; i++) {
            int hexIndex = i * 2;
            buf[i] = (byte) Integer.parseInt(hex.substring(hexIndex, hexIndex + 2), 16);
        }
        return buf;
    }

    /**
     * The plaintext still ends with the spaces that encrypt added. Every failure, including bad
     * hex, is rethrown with a "[decrypt]" prefix.
     */
    public byte[] decrypt(String data) throws Exception {
        if (data == null || data.length() == 0) {
            throw new Exception("Empty string");
        }
        try {
            this.cipher.init(Cipher.DECRYPT_MODE, this.key, this.iv);
            byte[] encrypted = hexToBytes(data);
            return this.cipher.doFinal(encrypted);
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }

    public byte[] encrypt(String data) throws Exception {
        if (data == null || data.length() == 0) {
            throw new Exception("Empty string");
        }
        try {
            this.cipher.init(Cipher.ENCRYPT_MODE, this.key, this.iv);
            return this.cipher.doFinal(padWithSpaces(data).getBytes());
        } catch (Exception e) {
            throw new Exception("[encrypt] " + e.getMessage());
        }
    }
}
