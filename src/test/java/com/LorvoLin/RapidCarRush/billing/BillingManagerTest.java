/*
 * Builds a fresh 2048-bit RSA key pair and signs a purchase record with SHA1withRSA. The Base64
 * public key and signature then go to PurchaseVerifier.verifyPurchase with the product id. The
 * exact signed data is accepted, and a copy with one character changed is rejected under the same
 * signature.
 */
package com.LorvoLin.RapidCarRush.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /**
     * The product id in the record is the same one passed to the verifier.
     */
    private static final String DATA = "{\"productId\":\"noads\",\"purchaseToken\":\"token\"}";

    @Test
    public void verifierAcceptsOnlyDataSignedWithTheKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(DATA.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.getEncoder().encodeToString(signer.sign());
        // getEncoded gives the X.509 form of the public key, which is Base64-encoded the same way
        // as the signature.
        String key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());

        assertTrue(PurchaseVerifier.verifyPurchase("noads", key, DATA, signature));
        // "tokem" differs from the signed data by one letter, so the unchanged signature must
        // fail.
        assertFalse(PurchaseVerifier.verifyPurchase("noads", key, DATA.replace("token", "tokem"), signature));
    }
}
