/*
 * A single static method turns the encoded key into an RSA PublicKey and runs a Signature check
 * over the data bytes, folding every error into a plain false, so callers only ever see a boolean.
 */
package com.LorvoLin.RapidCarRush.billing;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that the store signed a purchase: the signature must verify, by SHA1withRSA, over the
 * purchase data with the app's public key (X.509, Base64). Anything missing or malformed fails.
 */
public class PurchaseVerifier {

    /**
     * BillingManager passes the purchase's sku, original JSON and signature, in that order. The sku
     * names the item only; it takes no part in the check.
     */
    public static boolean verifyPurchase(String sku, String base64PublicKey, String signedData, String signature) {
        // Null or empty inputs return false before any decoding is tried.
        if (base64PublicKey == null || signedData == null || signature == null
                || base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The data is hashed as its UTF-8 bytes, so it must match the signed text exactly.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
