/*
 * Builds small ZIP files in memory and writes them to a temporary folder. Each one optionally
 * carries a ZIP comment or has an APK Signing Block spliced in front of its central directory. The
 * tests check which channel AppHelper reads back and which mode it reports: -1 for the comment, 2
 * for the signing block, EMPTY when neither is present.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.channel.ChannelInfo;
import comment.ZipCommentResult;
import signing.SigningBlockInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The APK channel read back from APKs built here: a channel block in the ZIP comment, or in the APK Signing Block. */
@RunWith(RobolectricTestRunner.class)
public class ApkChannelTest {
    /**
     * The APK Signature Scheme v2 block ID, used here for a pair whose value is a single zero int.
     */
    static final int V2_ID = 0x7109871A;
    static final int CHANNEL_ID = -2012129793;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void channelFromTheZipComment() throws Exception {
        // The comment is the channel text, then the two bytes 10 and 0 (10 being the length of
        // vivo_store), then the CHANNEL# marker.
        File apk = write(zip("vivo_store" + (char) 10 + (char) 0 + "CHANNEL#"));
        ZipCommentResult info = (ZipCommentResult) AppHelper.readChannel(apk, "game");
        assertEquals("vivo_store", info.comment);
        assertEquals(-1, AppHelper.getChannelMode(apk, "game"));
    }

    @Test
    public void channelFromTheSigningBlockOfAV2Apk() throws Exception {
        File apk = write(withSigningBlock(zip(null), "vivo_store"));
        SigningBlockInfo info = (SigningBlockInfo) AppHelper.readChannel(apk, "game");
        assertEquals("vivo_store", info.payload);
        assertEquals(2, AppHelper.getChannelMode(apk, "game"));
    }

    @Test
    public void noChannelInAPlainZip() throws Exception {
        // assertSame: a plain ZIP must yield the shared EMPTY instance itself.
        assertSame(ChannelInfo.EMPTY, AppHelper.readChannel(write(zip(null)), "game"));
    }

    static byte[] zip(String comment) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The central directory and end record are written when the stream closes, so the bytes
        // are taken only after the try block.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write("dex\n035".getBytes(StandardCharsets.US_ASCII));
            zip.closeEntry();
            if (comment != null) zip.setComment(comment);
        }
        return out.toByteArray();
    }

    /** Puts an APK Signing Block (a V2 pair and a channel pair) before the central directory. */
    static byte[] withSigningBlock(byte[] zip, String channel) {
        byte[] value = channel.getBytes(StandardCharsets.UTF_8);
        // Each pair is an 8-byte length, a 4-byte ID and its value: 16 bytes for the V2 pair and
        // 12 plus the value for the channel pair, 38 in all for vivo_store.
        int pairs = (8 + 4 + 4) + (8 + 4 + value.length);
        ByteBuffer block = ByteBuffer.allocate(8 + pairs + 8 + 16).order(ByteOrder.LITTLE_ENDIAN);
        // Both size fields hold pairs + 24, the block length without the leading size field: 62 of
        // the 70 bytes for vivo_store.
        block.putLong(pairs + 24).putLong(8).putInt(V2_ID).putInt(0).putLong(4 + value.length).putInt(CHANNEL_ID).put(value);
        block.putLong(pairs + 24).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer in = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        // This holds only for a ZIP without a comment, whose end record is exactly 22 bytes; the
        // central directory offset sits 16 bytes into it.
        int eocd = zip.length - 22;
        int centralDir = in.getInt(eocd + 16);
        ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        out.put(zip, 0, centralDir).put(block.array()).put(zip, centralDir, zip.length - centralDir);
        // The end record has moved by the block's size, so its central directory offset is
        // rewritten to point past the inserted block.
        out.putInt(eocd + block.capacity() + 16, centralDir + block.capacity());
        return out.array();
    }

    File write(byte[] bytes) throws Exception {
        File apk = dir.newFile();
        Files.write(apk.toPath(), bytes);
        return apk;
    }
}
