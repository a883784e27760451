/*
 * Returns the MD5 digest of a string's default-charset bytes as 32 uppercase hex digits; the input
 * must be non-null.
 */
package com.zenrorel.Business.Security;

import com.virtuosoitech.logger.Business.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Hash {

    public static String generateMD5Hash(String input){
        String output = null;
        try {

            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(input.getBytes());
            byte[] digest = m.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aDigest : digest) {
                // Masking with 0xFF stops sign extension: byte -1 becomes 255, which gives "ff"
                // instead of "ffffffff".
                String h = Integer.toHexString(0xFF & aDigest);
                // Pads single digits, so byte 10 gives "0a" and each byte adds exactly two
                // characters.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
                output = hexString.toString();
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error, "MD5Hash", "generateMD5Hash()", e.getMessage(), e.getStackTrace());
        }
        return output.toUpperCase();
    }
}
