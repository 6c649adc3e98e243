package unnamed;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Logger;

import javax.crypto.spec.SecretKeySpec;

/**
 * This class encapsulates a socket channel to collect the data from the server.
 *  <p>
 * It holds the read and write buffers, the incoming packet queue and the outgoing queue,
 * as well as the key used for the channel.
 *
 */
public final class ClientChannel {
	
	
	/** channel that handles communication between server **/
	private SocketChannel channel;
	/** stores all incoming data from the server until a packet is parsed from it **/
	private ByteBuffer readBuffer;
	/** buffer for outgoing data **/
	private ByteBuffer writeBuffer;
	/** queue that stores the incoming packets **/	
	private Queue packets;
	/** queue that stores all outgoing data **/
	private Queue outgoing;
	/** key specification **/
	private SecretKeySpec key;
	
	private static final Logger log = Logger.getLogger(ClientChannel.class.getName());
	
	/**
	 * Initializes the data.  
	 * @param socket The socket that handles the channel
	 */
	public ClientChannel(SocketChannel socket) {
		this.channel = socket;
		// The 16000-byte capacity bounds how much unparsed incoming data, and so the largest
		// frame, can be held at once.
		readBuffer = ByteBuffer.allocateDirect(16000);
		writeBuffer = ByteBuffer.allocateDirect(8000);
		// Only the outgoing queue is concurrent. The incoming queue is a plain LinkedList.
		outgoing = new ConcurrentLinkedQueue();
		packets = new LinkedList();
	}

	/** returns the socket channel **/
	public SocketChannel getChannel() {
		return channel;
	}

	/** returns the read buffer **/
	public ByteBuffer getReadBuffer() {
		return readBuffer;
	}
	
	/** returns the write buffer **/
	public ByteBuffer getWriteBuffer()
	{
		return writeBuffer;
	}

	/** returns the outgoing queue **/
	public Queue getOutgoing() {
		return outgoing;
	}

	/** returns the incoming queue **/
	public Queue getPackets() {
		return packets;
	}
	
	

	/**
	 * Whether we have a preassigned {@code SecretKeySpec} used to encrypt and decrypt all incoming
	 * and outgoing data.  
	 * @return isHave;	true if the key has been assigned
	 */
	public boolean hasKey()
	{
		return key != null;
	}
	
	/**
	 * sets the secret key
	 * @param keyBytes The bytes that make up our key
	 */
	protected void setKey(byte[] keyBytes) {
		// The first key is kept, and later calls leave it unchanged.
		if (key == null)  key = new SecretKeySpec(keyBytes, "AES");
	}
	
	/**
	 * returns the secret key
	 * @return secret	The secret key
	 */
	protected SecretKeySpec getKey()
	{
		return key;
	}

	/**
	 * Reads a length-prefixed frame from the read buffer.
	 * @return the frame bytes, or null if no complete frame is available
	 */
	public byte[] readFrame() {

		byte[] frame = null;
		//read the length of the incoming frame and collect the bytes
		
		if (readBuffer.remaining() > 4)
		{
			readBuffer.mark();
			int currLength = readBuffer.getInt();
			if (currLength < 0 || currLength > readBuffer.remaining())
			{
				// For a negative length or a frame not yet fully arrived, rewind to the mark so
				// the same prefix is read again on the next call; an arriving frame is kept at the
				// front of the buffer, which is left ready for the next socket read.
				readBuffer.reset();
				if (currLength >= 0) readBuffer.compact();
				return null;
			}
			frame = new byte[currLength];
			readBuffer.get(frame,0, currLength);
			// Moves unread bytes to the front and leaves the buffer in write mode for the next
			// socket read.
			readBuffer.compact();
		}
		else if (readBuffer.hasRemaining())
		{
			readBuffer.compact();
		}
		
		return frame;
			
	}
	
	/**
	 * Frame layout is a 4-byte length, a 16-byte IV, then that many content bytes. The length
	 * excludes the IV, so length 32 needs 48 bytes after the prefix. A zero or negative length
	 * adds no packet. A frame not yet fully arrived is kept, from its prefix, at the front of the
	 * buffer, which is left ready for the next socket read.
	 */
	public void parsePackets()
	{	
		//We need to read at least 4 bytes
		if (readBuffer.remaining() >= 4)
		{
			readBuffer.mark();
			//get the length we're parsing
			int messageLength = readBuffer.getInt();
			
			//make sure we have that length as necessary
			if ( (messageLength > 0 ) && (readBuffer.remaining() - 16 >= messageLength) )
			{
				//read the initialization vector
				byte[] iv = new byte[16];
				readBuffer.get(iv, 0, 16);
				//initialize and read the contents of the buffer into it
				byte[] content = new byte[messageLength];
				readBuffer.get(content, 0, messageLength);
				//compact buffer
				readBuffer.compact();
				//Now our packet is ready to parse
				packets.add(new EncryptedPayload(iv, content));
			}
			else if (messageLength > 0)
			{
				readBuffer.reset();
				readBuffer.compact();
			}
		}
		else if (readBuffer.hasRemaining())
		{
			readBuffer.compact();
		}
	}
	
	
}//end class
