/*
 * Pairs one received frame's IV with its ciphertext so each packet is decrypted with its own IV.
 * Both arrays are stored exactly as passed, without copying.
 */
package unnamed;

import java.util.logging.Logger;

public final class EncryptedPayload {
    private final byte[] iv, data;
    private static final Logger log = Logger.getLogger(EncryptedPayload.class.getName());

    public EncryptedPayload(byte[] iv, byte[] data) {
        this.iv = iv;
        this.data = data;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getData() {
        return data;
    }
}
