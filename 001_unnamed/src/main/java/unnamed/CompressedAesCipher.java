/*
 * Deflates outgoing bytes and then encrypts them with AES/CBC/PKCS5Padding, and for incoming bytes
 * decrypts and then inflates, the exact reverse order. One Cipher instance serves both directions.
 * Each call re-initialises it with the caller's key and IV, so no mode or IV carries over from the
 * previous call. generateIv supplies a random IV of one cipher block for each encryption.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.logging.Logger;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CompressedAesCipher {
    /**
     * Shared by encrypt and decrypt. It is reset by init in encryptWith or decryptWith before
     * every doFinal.
     */
    private final Cipher cipher;
    private static final Logger log = Logger.getLogger(CompressedAesCipher.class.getName());
    
    public CompressedAesCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The transformation is fixed here, so both ends must use CBC with PKCS5 padding.
        // Decrypting with a wrong key or IV usually surfaces as BadPaddingException.
        this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    public byte[] decrypt(SecretKeySpec key, IvParameterSpec iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, DataFormatException, BadPaddingException, IllegalBlockSizeException {
        return decryptAndInflate(cipher, key, iv, data);
    }

    public byte[] encrypt(SecretKeySpec key, IvParameterSpec iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return deflateAndEncrypt(cipher, key, iv, data);
    }

    /**
     * Decryption must come first because the compressed stream only exists inside the ciphertext.
     * Inflating the raw ciphertext would raise DataFormatException.
     */
    private byte[] decryptAndInflate(Cipher cipher, SecretKeySpec key, IvParameterSpec iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, DataFormatException, BadPaddingException, IllegalBlockSizeException {
        return decompress(decryptWith(cipher, key, iv, data));
    }
 
    /**
     * Compressing before encrypting matters because ciphertext does not compress. PKCS5 then pads
     * the deflated size up to the next multiple of 16; for example, 40 deflated bytes become 48
     * bytes of ciphertext.
     */
    private byte[] deflateAndEncrypt(Cipher cipher, SecretKeySpec key, IvParameterSpec iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return encryptWith(cipher, key, iv, compress(data));
    }
    
    private byte[] encryptWith(Cipher cipher, SecretKeySpec key, IvParameterSpec iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // init resets the cipher to encryption mode with this IV. A fresh IV per message gives
        // different ciphertext for equal plaintexts.
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }
    
    private byte[] decryptWith(Cipher cipher, SecretKeySpec key, IvParameterSpec iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // data is packet data
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }
    
    private byte[] compress(byte[] data) {
        // The compressed output of a single call is bounded by this 58000-byte buffer.
        byte[] buffer = new byte[58000];
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        // With finish() already called, this single deflate call writes up to buffer.length bytes
        // and returns how many were written. The copy below trims the array to that count.
        int length = deflater.deflate(buffer);
        deflater.end();
        byte[] result = new byte[length];
        System.arraycopy(buffer, 0, result, 0, length);
        return result;
    }
    
    private byte[] decompress(byte[] data) throws DataFormatException {
        Inflater decompresser = new Inflater();
        decompresser.setInput(data, 0, data.length);
        // Inflated output of one packet is bounded by this 58000-byte buffer, matching the
        // compress side.
        byte[] result = new byte[58000];
        // inflate returns the number of bytes produced, and Arrays.copyOf trims the result to that
        // length. For example, if 120 bytes are produced, a 120-byte array is returned.
        int length = decompresser.inflate(result);
        decompresser.end();
        return Arrays.copyOf(result, length);
    }

    public byte[] generateIv() {
        // For AES the block size is 16 bytes, so every IV is 16 random bytes. The receiver needs
        // that exact length to build its IvParameterSpec.
        byte[] iv = new byte[cipher.getBlockSize()];
        new SecureRandom().nextBytes(iv);
        return iv;
    }
}
