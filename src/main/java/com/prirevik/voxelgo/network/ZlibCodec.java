package com.prirevik.voxelgo.network;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.net.Codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/** Zlib based codec to compress network data */
public class ZlibCodec implements Codec {
  /** Shared logger */
  private static final Logger logger = Logger.getLogger(ZlibCodec.class.getName());
  /** Records where the decoder was closed */
  private Exception decodeCloseCause = null;
  /** Records where the codec was closed */
  private Exception encodeCloseCause = null;

  /**
   * Index of the decodeKey slot used next. It persists across calls, so inbound packets must be
   * decoded in the same order they were encoded.
   */
  private int decodeIndex;

  /**
   * Outbound counterpart of decodeIndex. Encode and decode keep separate key state, so the two
   * directions advance independently.
   */
  private int encodeIndex;

  /** Rolling XOR key for inbound data (placeholder) */
  private byte[] decodeKey = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

  /** Rolling XOR key for outbound data (placeholder) */
  private byte[] encodeKey = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

  /** Decoder used by inbound */
  private final Inflater decompressor;
  /** Encoder used by outbound */
  private final Deflater compressor;

  /**
   * Inflate output scratch of 512 bytes. Output larger than that comes out over several passes of
   * the inflate loop.
   */
  private byte[] inflateBuffer;

  /**
   * Deflate output scratch. Each filled chunk becomes one size-prefixed block, so no block is
   * larger than 512 bytes.
   */
  private byte[] deflateBuffer;

  /** Creates a new codec */
  public ZlibCodec() {
    decompressor = new Inflater();
    compressor = new Deflater();
    inflateBuffer = new byte[512];
    deflateBuffer = new byte[512];
  }

  /**
   * Undoes encode: first XOR with the rolling key, then inflate each block that carries a 4-byte
   * length prefix. origIn is overwritten in place. The key moves one step per byte, so a dropped
   * or reordered packet garbles every later packet.
   */
  @Override
  public final byte[] decode(byte[] origIn) throws IOException {
    try {
      // To upper bound the amount of inbound compressed data we might see in this
      // read all compressed "blocks" are prefixed with a 4 byte size
      int dataSize = origIn.length;

      // ----------------------------------------------------------
      //  FIRST: XOR CODEC
      // ----------------------------------------------------------
      
      for(int i = 0; i < dataSize; i++) {
      	byte b = origIn[i];
      	// Key step: mix the slot with its neighbour, then rotate it left one bit so the high bit
      	// wraps into bit 0.
      	decodeKey[decodeIndex] = (byte)(decodeKey[decodeIndex] ^ decodeKey[(decodeIndex + 1) % decodeKey.length]);
      	if((decodeKey[decodeIndex] & (byte)0x80) == (byte)0x80) {
     			decodeKey[decodeIndex] = (byte)((decodeKey[decodeIndex] << 1) | 1);
      	}
      	else {
       		decodeKey[decodeIndex] = (byte)(decodeKey[decodeIndex] << 1);
      	}
      	// Adding length-1 modulo length moves the index back one slot. With 8 slots the order is
      	// 0, 7, 6, ...
      	decodeIndex = (decodeIndex + (decodeKey.length-1)) % decodeKey.length;
      	// The byte is XORed with the slot the index now points to, not the slot just updated. This
      	// must match encode exactly.
      	origIn[i] = (byte)(b ^ decodeKey[decodeIndex]);
      }
      
      // ----------------------------------------------------------
      //  SECOND: DECOMPRESSION CODEC
      // ----------------------------------------------------------
      ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();

      // Each message begins a fresh zlib stream, because encode resets the deflater for every
      // message.
      decompressor.reset();

      int offset = 0;
      while (offset < dataSize) {
        if (dataSize - offset < 4) {
          throw new IOException("Truncated block header");
        }
        // The size is read low byte first, which must match the byte order of GameHelper.writeInt.
        // Bytes 00 02 00 00 give 512.
        int blockSize = (origIn[offset++] & 0xFF);
        blockSize += (origIn[offset++] << 8);
        blockSize += (origIn[offset++] << 16);
        blockSize += (origIn[offset++] << 24);

        // Rejects a size that would read past the end of this message.
        if (blockSize < 0 || blockSize > dataSize - offset) {
          throw new IOException("Invalid block size: " + blockSize);
        }

        // Only this block's bytes are handed to the inflater. Stream state carries over into the
        // next block.
        decompressor.setInput(origIn, offset, blockSize);
        offset += blockSize;

        for (;;) {
          int bytesWritten;

          try {
            bytesWritten = decompressor.inflate(inflateBuffer, 0, inflateBuffer.length);
          } catch (DataFormatException e) {
            // Fail gracefully with IOException
            throw new IOException("Problem inflating data");
          }

          // Zero output means the inflater needs the next block's input or the stream has ended.
          if (bytesWritten == 0) {
            break;
          }

          bytesOut.write(inflateBuffer, 0, bytesWritten);
        }
      }

      // Leaves the inflater clean for the next message, which starts its own stream.
      decompressor.reset();

      return bytesOut.toByteArray();
    } catch (IllegalStateException e) {
      // Logs the stack recorded at closeDecoder, so failures from an ended Inflater can be traced
      // to the close. The exception is wrapped so callers only need to handle IOException.
      if (decodeCloseCause != null) {
        logger.log(Level.WARNING, "Error when wraping in, but connection already closed", decodeCloseCause);
      }
     
      // Rethrow as IOException
      throw new IOException(e);
    } catch (IOException e) {
      if (decodeCloseCause != null) {
        logger.log(Level.WARNING, "Error when wraping in, but connection already closed", decodeCloseCause);
      }
     
      // Rethrow on IO error
      throw e;
    } catch (RuntimeException re) {
      if (decodeCloseCause != null) {
        logger.log(Level.WARNING, "Error when wraping in, but connection already closed", decodeCloseCause);
      }
      
      // Rethrow runtime exception
      throw re;
    }
  }

  /**
   * Compresses into blocks of at most 512 bytes, each preceded by its size, then XORs the whole
   * result with the outbound key. A NullPointerException yields null instead of an exception, so
   * callers must accept a null result.
   */
  @Override
  public final byte[] encode(byte[] origOut) throws IOException {
    try {
      // ----------------------------------------------------------
      //  FIRST: COMPRESSION CODEC
      // ----------------------------------------------------------
      compressor.reset();
      compressor.setInput(origOut);      
      
      int bytesWritten;

      ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();

      for (;;) {
        // Before finish() the deflater may keep input buffered and return 0. The rest is drained
        // after finish().
        bytesWritten = compressor.deflate(deflateBuffer);

        if (bytesWritten == 0) {
          break;
        }

        // Because we are sending a series of non-flushed (stream..) compressed blocks on each package
        // we need to give each block a description of its size to aid in unpacking at the other end.
        GameHelper.writeInt(bytesOut, bytesWritten);

        bytesOut.write(deflateBuffer, 0, bytesWritten);
      }

      // finish() makes the deflater emit the remaining data and the stream trailer.
      compressor.finish();

      while (!compressor.finished()) {
        bytesWritten = compressor.deflate(deflateBuffer);

        if (bytesWritten == 0) {
          break;
        }

        GameHelper.writeInt(bytesOut, bytesWritten);
        bytesOut.write(deflateBuffer, 0, bytesWritten);

        
      }

      // The next message must start a new stream, because decode resets its inflater per message.
      compressor.reset();

      // The XOR pass runs over this new array, so the caller's input array is not modified.
      origOut = bytesOut.toByteArray();
      
      // ----------------------------------------------------------
      //  SECOND: XOR CODEC
      // ----------------------------------------------------------

      for(int i = 0; i < origOut.length; i++) {
      	byte b = origOut[i];
      	// Same key step as decode. Both sides must start from the same key and index for the
      	// output to be readable.
      	encodeKey[encodeIndex] = (byte)(encodeKey[encodeIndex] ^ encodeKey[(encodeIndex + 1) % encodeKey.length]);
      	if((encodeKey[encodeIndex] & (byte)0x80) == (byte)0x80) {
     			encodeKey[encodeIndex] = (byte)((encodeKey[encodeIndex] << 1) | 1);
      	}
      	else {
       		encodeKey[encodeIndex] = (byte)(encodeKey[encodeIndex] << 1);
      	}
      	encodeIndex = (encodeIndex + (encodeKey.length-1)) % encodeKey.length;
      	origOut[i] = (byte)(b ^ encodeKey[encodeIndex]);
      }

      return origOut;
    } catch (IOException e) {
      if (encodeCloseCause != null) {
        logger.log(Level.WARNING, "Error when wraping in, but connection already closed", encodeCloseCause);
      }
      
      // Rethrow on IO error
      throw e;
    } catch (NullPointerException npe) {
      // Return null instead of propagating the null pointer exception
      logger.log(Level.WARNING, "Null pointer exception on connection close");
      // Callers receive null here rather than an exception.
      return null;
    } catch (RuntimeException re) {
      if (encodeCloseCause != null) {
        logger.log(Level.WARNING, "Error when wraping in, but connection already closed", encodeCloseCause);
      }
      
      // Rethrow runtime exception
      throw re;
    }
  }

  /**
   * Ends only the Inflater, so later decode calls fail and their log shows this close site.
   */
  @Override
  public final void closeDecoder() {
    // Remember where the decoder was closed for later error logs
    decodeCloseCause = new Exception();

    decompressor.end();
  }

  /**
   * Ends both streams. Any later encode or decode fails and is logged with this stack.
   */
  @Override
  public final void close() {
    // Remember where the codec was closed for later error logs
    encodeCloseCause = new Exception();

    decompressor.end();
    compressor.end();
  }

}
