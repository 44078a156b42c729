// Stands in for the app's backend (not available): its image host (placeholder PNGs), captcha images and video files.
package stub.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/** Images drawn with filled rectangles only, so no fonts are needed (headless). */
final class Media {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** A tiny stand-in for an mp4 file: just the ftyp box (the app's tests never decode it). */
    static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'};

    // Seven-segment digits: segment bits a b c d e f g (bit 0 = a, the top bar).
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    // Each segment as {x, y, w, h} in a 16x28 cell with 3 px bars.
    private static final int[][] SEGMENTS = {{0, 0, 16, 3}, {13, 0, 3, 14}, {13, 14, 3, 14}, {0, 25, 16, 3},
            {0, 14, 3, 14}, {0, 0, 3, 14}, {0, 12, 16, 3}};

    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    /** One solid colour per name, e.g. cover1.png and cover2.png differ. */
    static byte[] placeholder(String name) {
        return CACHE.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((n.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
            g.fillRect(0, 0, 160, 120);
            g.dispose();
            return png(img);
        });
    }

    /** The code's digits in dark seven-segment bars on a light ground with a few noise bars. */
    static byte[] captcha(String code) {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random r = new Random();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            int grey = 170 + r.nextInt(50);
            g.setColor(new Color(grey, grey, grey));
            g.fillRect(r.nextInt(100), r.nextInt(40), 4 + r.nextInt(30), 1);
        }
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(r.nextInt(90), r.nextInt(90), 60 + r.nextInt(100)));
            int x = 8 + i * 22, y = 6 + r.nextInt(4), bits = DIGITS[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++)
                if ((bits >> s & 1) != 0) g.fillRect(x + SEGMENTS[s][0], y + SEGMENTS[s][1], SEGMENTS[s][2], SEGMENTS[s][3]);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
