/*
 * Static wrappers over android.util.Base64 with the DEFAULT flag, which pads the output and breaks
 * it into lines; decoding accepts such text.
 */
package com.zenrorel.Business.Security;

public class Base64 {

    public static String encodeBase64(byte[] message) throws Exception {
        return android.util.Base64.encodeToString(message, android.util.Base64.DEFAULT);
    }

    public static byte[] decodeBase64(String message) throws Exception {
        return android.util.Base64.decode(message, android.util.Base64.DEFAULT);
    }

}
