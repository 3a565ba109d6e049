/*
 * Key generation and data encryption helpers whose algorithm names, lengths and hex digit table
 * all come from native JniUtils calls. generateKey makes a fresh key and writes its leading bytes
 * as hex text. encrypt builds a DESede key spec from the device ID, padded with zero bytes to the
 * native length, and uses the first bytes of that same ID as the IV. encrypt passes its failures
 * on as checked exceptions, while generateKey prints the error and returns null.
 */
package com.eltaria.other;

import com.jni.JniUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtils
{
    /**
     * Indexed by nibble values 0 to 15, so the table needs at least sixteen characters.
     */
    private static char[] hexChars = toChars(JniUtils.e());

    public static String generateKey()
    {
        String key = null;
        try
        {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(new String(JniUtils.f()));
            byte[] keyBytes = keyGenerator.generateKey().getEncoded();

            // Half the native length in key bytes are written, two hex digits each; for example,
            // with 20 the loop writes 10 bytes as 20 characters, so the generated key must have at
            // least that many bytes.
            int bits = JniUtils.h();
            StringBuilder builder = new StringBuilder(bits);
            for (int i = 0; i < bits / 2; i++)
            {
                builder.append(hexChars[(keyBytes[i] & 0xF0) >>> 4]);
                builder.append(hexChars[keyBytes[i] & 0xF]);
            }
            key = builder.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }

        return key;
    }

    private static char[] toChars(byte[] b)
    {
        Charset charset = Charset.forName("UTF-8");
        ByteBuffer buffer = ByteBuffer.allocate(b.length);
        // flip sets the limit to the bytes just written and the position to zero, so decode reads
        // all of them; the cast calls flip through Buffer.
        buffer.put(b);
        ((Buffer) buffer).flip();
        return charset.decode(buffer).array();
    }

    public static byte[] encrypt(byte[] data) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // Key and IV both come from the device ID, so the same ID always gives the same key and
        // IV.
        byte[] originKey = Config.getInstance().deviceId.getBytes();
        Cipher cipher = Cipher.getInstance(new String(JniUtils.g()));
        SecretKeyFactory factory = SecretKeyFactory.getInstance(new String(JniUtils.f()));
        cipher.init(Cipher.ENCRYPT_MODE,
                factory.generateSecret(new DESedeKeySpec(padKey(originKey))), createIv(originKey));

        byte[] encrypted = cipher.doFinal(data);
        return encrypted;
    }

    private static byte[] padKey(byte[] key)
    {
        final int originLength = key.length;
        final int targetLength = JniUtils.h();
        // A shorter key is extended with trailing zero bytes, e.g. a 15-byte ID with a target of
        // 24 gains 9 zeros; a key already at or above the target is returned unchanged.
        if (key.length < targetLength)
        {
            byte[] padKey = new byte[targetLength];
            byte[] bytes = new byte[targetLength - originLength];
            for (int i = 0; i < targetLength - originLength; ++i)
                bytes[i] = 0x00;
            System.arraycopy(key, 0, padKey, 0, originLength);
            System.arraycopy(bytes, 0, padKey, originLength, targetLength - originLength);
            key = padKey;
        }

        return key;
    }

    private static IvParameterSpec createIv(byte[] originKey)
    {
        int ivLength = JniUtils.i();
        byte[] iv = new byte[ivLength];
        // Copies the first ivLength bytes of the unpadded ID; an ID shorter than that makes
        // arraycopy throw.
        System.arraycopy(originKey, 0, iv, 0, iv.length);
        return new IvParameterSpec(iv);
    }

}
