/*
 * Checks that RequestSigner.sign gives HMAC-SHA256 as lowercase hex. It also checks that the app
 * key returns the same code for the same time string and a different code when that string changes
 * by one.
 */
package com.jalririo.hatkaraoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class SigningTest {

    @Test
    public void theCodeIsTheKeyedHashOfTheTime() {
        // RFC 4231, test case 2 (HMAC-SHA256).
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                RequestSigner.sign("Jefe", "what do ya want for nothing?"));
        String code = RequestSigner.sign(Constants.ENCRYPTION_KEY, "1797464785400");
        assertEquals(code, RequestSigner.sign(Constants.ENCRYPTION_KEY, "1797464785400"));
        assertNotEquals(code, RequestSigner.sign(Constants.ENCRYPTION_KEY, "1797464785401"));
    }
}
