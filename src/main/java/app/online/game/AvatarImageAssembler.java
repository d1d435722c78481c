package app.online.game;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import app.util.Helpers;

/**
 * Collects avatar chunks into one buffer until the chunk with index 127 arrives, then decodes the
 * bitmap once.
 */
public class AvatarImageAssembler
{
	public String chunkIndexes = "";
	public ByteArrayOutputStream buffer = new ByteArrayOutputStream(10000);
	public Bitmap avatarBitmap = null;
	public boolean complete = false;

	/**
	 * Appends an avatar chunk: byte 0 is the message type, byte 1 the chunk index
	 * (127 marks the last chunk), the rest is image data.
	 * Returns true if the chunk is an avatar chunk.
	 */
	public boolean appendChunk(final byte[] chunk)
	{
		if (chunk == null) return false;
		if (chunk.length < 2) return false;

		// A chunk of another message type is left for other handlers by returning false.
		if ((byte) MessageType.Avatar.toChar() != chunk[0])
		{
			return false;
		}

		// After a successful decode, further avatar chunks are accepted but discarded until
		// reset().
		if (complete) return true;

		// Records the arrival order of indexes, e.g. "0;1;127;"; the data itself is appended in
		// arrival order, not by index.
		chunkIndexes += chunk[1] + ";";

		buffer.write(chunk, 2, chunk.length - 2);

		if (chunk[1] == 127)
		{
			// Parse collected bytes to decode bitmap
			try
			{
				avatarBitmap = Helpers.decodeBitmap(buffer.toByteArray());

				// An undecodable or zero-sized image keeps the collected bytes and leaves complete
				// false.
				if (avatarBitmap == null || avatarBitmap.getHeight() <= 0 || avatarBitmap.getWidth() <= 0)
				{
					avatarBitmap = null;
				}
				else
				{
					buffer.flush();
					buffer = new ByteArrayOutputStream(10000);
					complete = true;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Clears all state so the next avatar starts from an empty buffer.
	 */
	public void reset()
	{
		try
		{
			complete = false;
			avatarBitmap = null;
			buffer.flush();
			buffer = new ByteArrayOutputStream(10000);
			chunkIndexes = "";
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
