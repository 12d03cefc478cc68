/*
 * Checks ResourceLoader on the packed image archive. An entry read in order, the same entry read
 * by number and the same entry read after select must all have equal bytes. Opening with a marker
 * byte other than 124 must throw.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ResourceLoaderTest {
    private static final String PAK = "/res/images/res.pak";

    @Test
    public void aSelectedEntryIsTheOneReadInOrder() {
        ResourceLoader loader = new ResourceLoader();
        loader.open(PAK, (byte) 124, getClass());
        byte[] sixth = null;
        // Seven reads, i from 0 to 6, so the kept bytes are those of entry 6.
        for (int i = 0; i <= 6; i++) {
            sixth = loader.readNext();
        }
        loader.release();
        assertArrayEquals(sixth, loader.readEntry(6, PAK, (byte) 124, getClass()));
        loader.open(PAK, (byte) 124, getClass());
        loader.select(6);
        assertArrayEquals(sixth, loader.readNext());
        loader.release();
    }

    @Test
    public void anArchiveWithAnotherMarkerIsRefused() {
        try {
            new ResourceLoader().open(PAK, (byte) 7, getClass());
            fail();
        } catch (RuntimeException expected) {
            // the marker byte is checked on open
        }
    }
}
