/*
 * Encrypts bytes with an RSA public key rebuilt on each call from values returned by native code
 * and the token in Config. Any failure, including a bad key string, is printed and makes encrypt
 * return null.
 */
package com.eltaria.other;

import com.jni.JniUtils;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    private static PublicKey buildPublicKey() {
        PublicKey publicKey = null;
        RSAPublicKeySpec keySpec;
        // Both numbers are parsed in the radix returned by JniUtils.b(); a parse error here
        // escapes buildPublicKey but is caught in encrypt.
        BigInteger exponent = new BigInteger(new String(JniUtils.a()), JniUtils.b());
        BigInteger modulus = new BigInteger(Config.getInstance().token, JniUtils.b());
        keySpec = new RSAPublicKeySpec(modulus, exponent);
        try {
            publicKey = KeyFactory.getInstance(new String(JniUtils.c())).generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    public static byte[] encrypt(byte[] data) {
        byte[] encrypted = null;
        try {
            PublicKey publicKey = buildPublicKey();
            Cipher cipher = Cipher.getInstance(new String(JniUtils.d()));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encrypted = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }
}
