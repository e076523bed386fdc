package com.jalririo.hatkaraoke;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a request: the code each request carries is the hex HMAC-SHA256 of the time string under
 * the app's key, so the same key and time always give the same code.
 */
public final class RequestSigner {
    public static String sign(String key, String time) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder code = new StringBuilder();
            for (byte b : mac.doFinal(time.getBytes("UTF-8"))) {
                code.append(String.format("%02x", b));
            }
            return code.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
