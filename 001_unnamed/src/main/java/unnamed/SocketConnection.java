/*
 * Runs a non-blocking TCP client on one background thread driven by a Selector. On connect the
 * server first sends its public key; the client pins it in a per-host file, answers with a fresh
 * AES-128 key encrypted under that RSA key, and from then on frames travel as compressed,
 * AES-encrypted payloads, each with its own IV. send() may be called from other threads: it queues
 * the bytes and hands the channel to the loop thread, which switches it to write interest,
 * encrypts and flushes, then returns to read interest. A ConnectionListener receives the connected
 * state, each decrypted payload and the disconnect.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class SocketConnection {
    private final Selector selector;
    private final String host;
    private final int port;
    private final CompressedAesCipher crypto;

    private Thread thread;
    private ClientChannel channelState;
    private ConnectionListener listener;
    /**
     * This value is both the select timeout and the ping spacing, so an idle loop wakes at least
     * once a minute to check for a due ping.
     */
    private final long pingIntervalMs = 60000;
    private long lastPingTime;
    private static final Logger log = Logger.getLogger(SocketConnection.class.getName());

    /**
     * Channels waiting to be switched to OP_WRITE. It is filled from any thread and drained only
     * by the loop thread.
     */
    private final Queue pendingChannels;

    public SocketConnection(String host, int port) throws IOException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        this.selector = Selector.open();
        this.host = host;
        this.port = port;
        this.crypto = new CompressedAesCipher();
        this.pendingChannels = new ConcurrentLinkedQueue();
        // Starting the clock here delays the first ping until a full interval after construction.
        this.lastPingTime = System.currentTimeMillis();
    }

    public final void setListener(ConnectionListener listener) {
        // Only the first listener set is kept; later calls are ignored.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public final void start() throws IOException {
        // A second start() call while a thread exists does nothing.
        if (thread == null) {
            SocketChannel channel = SocketChannel.open();
            channel.configureBlocking(false);
            channel.connect(new InetSocketAddress(this.host, this.port));
            // connect on a non-blocking channel usually returns before the handshake ends, so the
            // loop completes it in onConnectable once the selector reports OP_CONNECT.
            channel.register(selector, SelectionKey.OP_CONNECT);
            this.channelState = new ClientChannel(channel);
            thread = new Thread(() -> {
                this.runLoop();
            });
            thread.start();
        }
    }

    private final void runLoop() {
        boolean shouldContinue = true;
        
        while (shouldContinue) {
            try {
                if (this.selector.isOpen()) {
                    // Blocks until a key is ready, wakeup() is called, or the 60000 ms timeout
                    // passes.
                    this.selector.select(pingIntervalMs);
                    // Registration happens here on the loop thread because
                    // SelectableChannel.register blocks while another thread is inside select.
                    // send() therefore queues the channel and wakes the selector instead of
                    // registering itself.
                    registerPendingChannels();
                    Iterator<SelectionKey> iter = this.selector.selectedKeys().iterator();
                    
                    while (iter.hasNext()) {
                        SelectionKey key = iter.next();
                        // The selector never clears its selected-key set, so without this removal
                        // the same key would be handled again on the next round.
                        iter.remove();

                        if (!key.isValid()) {
                            continue;
                        }

                        // Only one event is handled per key per round; a key that is ready for
                        // both reading and writing is read first.
                        if (key.isConnectable()) {
                            this.onConnectable(key);
                        } else if (key.isReadable()) {
                            this.onReadable(key);
                        } else if (key.isWritable()) {
                            this.onWritable(key);
                        }
                    }
                    
                    sendPingIfDue();

                } else {
                    // disconnect closes the selector, and this check is how the loop ends.
                    shouldContinue = false;
                }

            } catch (IOException e) {

            }
        }
    }
    
    private final void sendPingIfDue() {
        if (System.currentTimeMillis() - lastPingTime >= pingIntervalMs) {
            lastPingTime = System.currentTimeMillis();
            // The ping goes through send, so it is compressed and encrypted like any other
            // message.
            this.send(PacketType.PING.toString().getBytes());
        }
    }

    private final void registerPendingChannels() {
        SocketChannel channel;
        
        while ((channel = (SocketChannel) this.pendingChannels.poll()) != null) {
            try {
                // Registering a channel that already has a key only replaces its interest set.
                // Reading pauses until onWritable switches back to OP_READ.
                channel.register(selector, SelectionKey.OP_WRITE);
            } catch (ClosedChannelException e) {
                disconnect(channel.keyFor(selector));
            }
        }
    }

    private final void onConnectable(SelectionKey key) {
        try {
            // finishConnect returns false while the connection is still pending; the key then
            // stays on OP_CONNECT and this runs again on the next round.
            if (this.channelState.getChannel().finishConnect()) {
                // After connecting, the client waits for the server to speak first with its public
                // key.
                this.channelState.getChannel().register(this.selector, SelectionKey.OP_READ);
            }
        } catch (IOException e) {
            disconnect(key);
        }
    }

    private final void onReadable(SelectionKey key) {
        try {
            // read all bytes from the stream so we can handle partial packets
            while (this.channelState.getReadBuffer().remaining() > 0) {
                int read = this.channelState.getChannel().read(this.channelState.getReadBuffer());

                // A count of -1 means the server closed the stream.
                if (read < 0) {
                    disconnect(key);
                    return;
                }

                // flip switches the buffer to reading, so the parsers below see only the bytes
                // just received.
                this.channelState.getReadBuffer().flip();

                // does the channel have the AES key already?
                if (this.channelState.hasKey()) { // yes, so we can communicate with the server
                    this.channelState.parsePackets(); // will collect packets and process them later

                } else { // no, so we read the server's public key and answer with our AES key
                    // readFrame yields null until the whole key frame has arrived, so a partial
                    // key simply waits for more bytes.
                    byte[] publicKeyBytes = this.channelState.readFrame();

                    if (publicKeyBytes != null) {

                        // the server's key is kept at the first connection, and a later one must
                        // present the same key
                        Path knownKey = Paths.get("configs", this.host + "_" + this.port + ".key");
                        // The file configs/<host>_<port>.key is relative to the working directory.
                        // The first connection stores the key, and any later key that differs by
                        // even one byte ends the connection before the AES key is sent.
                        if (!Files.exists(knownKey)) {
                            Files.createDirectories(knownKey.getParent());
                            Files.write(knownKey, publicKeyBytes);
                        } else if (!Arrays.equals(Files.readAllBytes(knownKey), publicKeyBytes)) {
                            disconnect(key);
                            return;
                        }

                        // generate an aes key
                        KeyGenerator keyGen = KeyGenerator.getInstance("AES", "SunJCE");
                        // 128 bits gives a 16-byte AES key, which becomes the shared key for every
                        // later frame on this channel.
                        keyGen.init(128);
                        SecretKey aesKey = keyGen.generateKey();

                        // store the aes key in our ClientChannel
                        this.channelState.setKey(aesKey.getEncoded());
                        KeyFactory kf = KeyFactory.getInstance("RSA");
                        PublicKey publicKey = kf.generatePublic(new X509EncodedKeySpec(publicKeyBytes));
                        // initialize cipher for encryption
                        Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
                        rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);

                        // encrypt the aes key and send it to the server
                        byte[] encryptedAesKey = rsaCipher.doFinal(aesKey.getEncoded());

                        // The reply is a 4-byte length followed by the RSA-encrypted key, whose
                        // length equals the RSA modulus size in bytes. No IV is sent with it.
                        this.channelState.getWriteBuffer()
                                .putInt(encryptedAesKey.length)
                                .put(encryptedAesKey);

                        // Queues the channel for OP_WRITE so the loop flushes the reply through
                        // onWritable.
                        this.pendingChannels.add(this.channelState.getChannel());
                        this.selector.wakeup();
                        
                        // we're connected so we can notify the listener
                        if (this.listener != null) {
                            // lock on the listener while notifying it
                            synchronized (this.listener) {
                                // The listener learns of the connection once the reply is queued,
                                // which may be before it has actually been written.
                                this.listener.onStateChanged(true);
                            }
                        }
                    }
                }
            }

            // prepare the ByteBuffer for a new batch of bytes
            this.channelState.getReadBuffer().clear();

            // we read all the bytes from the stream, so we can process incoming packets
            while (this.channelState.getPackets().peek() != null) {
                // for each packet we receive, we decrypt the bytes with the key and the iv
                EncryptedPayload encryptedPacket = (EncryptedPayload) this.channelState.getPackets().poll();
                
                // Each packet carries its own IV, and decrypt also inflates, so the listener
                // receives the original uncompressed bytes.
                byte[] decryptedPacketData = this.crypto.decrypt(
                    this.channelState.getKey(), new IvParameterSpec(encryptedPacket.getIv()),
                    encryptedPacket.getData()
                );
                
                // if there is a listener, we hand the decrypted data to its onData() method
                if (this.listener != null) {
                    // Runs on the loop thread; a slow listener delays all network handling.
                    this.listener.onData(decryptedPacketData);
                }
            }
        } catch (IOException e) {
            disconnect(key);
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            disconnect(key);
        } catch (InvalidKeySpecException e) {
            disconnect(key);
        } catch (Exception e) {
            // Any failure here, including a bad padding or an inflate error, ends the whole
            // connection rather than skipping one packet.
            disconnect(key);
        }
    }
    
    /**
     * Closes only the socket channel and ignores errors while closing.
     */
    public final void close() {
        try {
            this.channelState.getChannel().close();
        } catch (IOException e) {
            
        }
    }
    
    private final void disconnect(SelectionKey key) {
        try {
            key.cancel();
            // Closing the selector is what stops runLoop on its next isOpen check.
            this.selector.close();
        } catch (Exception ex) {

        }
        
        // The listener is told of the disconnect even when cancelling or closing threw.
        if (this.listener != null) {
            // lock on the listener while notifying it
            synchronized (this.listener) {
                this.listener.onDisconnected();
            }
        }
    }
    
    private final void onWritable(SelectionKey key) {
        try {
            // Between rounds the write buffer stays in fill mode. encryptPendingWrites appends the
            // new frames and then flips it so write sends everything queued so far.
            this.encryptPendingWrites(this.channelState);
            // A non-blocking write may send only part of the buffer.
            this.channelState.getChannel().write(this.channelState.getWriteBuffer());
            
            if (!this.channelState.getWriteBuffer().hasRemaining()) {
                this.channelState.getWriteBuffer().clear();
                // Once everything is sent, the channel goes back to waiting for server data.
                this.channelState.getChannel().register(selector, SelectionKey.OP_READ);
            } else {
                // the unsent bytes go to the front, and the next frames are put after them
                this.channelState.getWriteBuffer().compact();
            }
        } catch (Exception e) {
            disconnect(key);
        }
    }
    
    private final void encryptPendingWrites(ClientChannel channel) throws InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        
        // Frames are appended after any bytes left unsent by compact in onWritable, so output
        // keeps its order.
        while (channel.getOutgoing().peek() != null) {
            byte[] plainBytes = (byte[]) channel.getOutgoing().poll();
            byte[] iv = this.crypto.generateIv();
            byte[] encryptedBytes = this.crypto.encrypt(
                channel.getKey(), new IvParameterSpec(iv),
                plainBytes
            );
            
            // Frame layout is a 4-byte ciphertext length, the 16-byte IV, then the ciphertext; the
            // length excludes the IV. Example: 40 compressed bytes pad to 48, giving a 4 + 16 + 48
            // = 68-byte frame.
            channel.getWriteBuffer().putInt(encryptedBytes.length)
                .put(iv)
                .put(encryptedBytes);
        }
        
        channel.getWriteBuffer().flip();
    }

    public final void send(byte[] plainBytes) {
        // Before start() there is no channel, and the bytes are dropped.
        if (this.channelState != null) {
            this.channelState.getOutgoing().add(plainBytes);
            // Encryption happens later on the loop thread. Here the bytes are only queued and the
            // channel is handed over for OP_WRITE.
            this.pendingChannels.add(this.channelState.getChannel());
            this.selector.wakeup();
        }
    }
}
