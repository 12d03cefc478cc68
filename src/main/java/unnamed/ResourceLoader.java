package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the entries of a .pak resource. The layout of a .pak:
 * <pre>
 *   byte   marker, the key the callers pass (checked when the archive is opened)
 *   short  number of entries
 *   then for each entry: int length, then that many bytes
 * </pre>
 * Entries are numbered from 0 in the order they are stored.
 */
public class ResourceLoader {
    private DataInputStream in;
    private int count;
    private int next;

    /**
     * Throws RuntimeException on a missing resource, a wrong marker byte or a read error. next
     * restarts at 0, so select counts from the first entry.
     */
    public void open(String path, byte key, Class cls) {
        InputStream stream = cls.getResourceAsStream(path);
        if (stream == null) {
            throw new RuntimeException("No resource " + path);
        }
        in = new DataInputStream(stream);
        try {
            if (in.readByte() != key) {
                throw new RuntimeException("Not an archive: " + path);
            }
            count = in.readUnsignedShort();
        } catch (IOException e) {
            throw new RuntimeException(path + ": " + e);
        }
        next = 0;
    }

    /**
     * Skips forward so that the next readNext returns entry n.
     */
    public void select(int n) {
        try {
            // Forward only: asking for an entry at or before next does nothing, so an earlier
            // entry needs open again.
            while (next < n) {
                int length = in.readInt();
                while (length > 0) {
                    // skipBytes may skip fewer bytes than asked, so it loops until the whole entry
                    // is passed.
                    length -= in.skipBytes(length);
                }
                next++;
            }
        } catch (IOException e) {
            throw new RuntimeException("select " + n + ": " + e);
        }
    }

    public byte[] readNext() {
        // Only readNext checks count; select reads past the last entry without that check.
        if (next >= count) {
            throw new RuntimeException("No entry " + next);
        }
        try {
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            next++;
            return data;
        } catch (IOException e) {
            throw new RuntimeException("entry " + next + ": " + e);
        }
    }

    public void release() {
        try {
            in.close();
        } catch (IOException e) {
            // nothing is left to read from it either way
        }
        in = null;
    }

    /**
     * Each call reopens the archive and skips from the start, so reading n entries this way reads
     * the front of the archive n times.
     */
    public byte[] readEntry(int n, String path, byte key, Class cls) {
        open(path, key, cls);
        select(n);
        byte[] data = readNext();
        release();
        return data;
    }
}
