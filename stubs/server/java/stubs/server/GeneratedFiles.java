// Part of the stand-in server (stubs/server): makes the files it serves.
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The stand-in server's file contents: small images (PNG/JPEG, one colour per name), Office files as
 * small ZIP packages carrying the title, and an MP4 header. Images are kept once made.
 */
final class GeneratedFiles {
    private final Map<String, byte[]> images = new HashMap<>();

    static String type(String ext) {
        switch (ext) {
            case "pptx": return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "jpg": return "image/jpeg";
            case "png": return "image/png";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    synchronized byte[] image(String name, String format) {
        return images.computeIfAbsent(format + ":" + name, k -> {
            int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
            BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, 96, 64);
            g.setColor(Color.WHITE);
            g.fillRect(12, 12, 72, 8);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, format.equals("jpg") ? "jpeg" : format, out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    byte[] generate(String title, String ext) {
        switch (ext) {
            case "png":
            case "jpg": return image(title, ext);
            case "mp4": return mp4(title);
            default: return office(title, ext);
        }
    }

    private static byte[] office(String title, String ext) {
        String main = ext.equals("pptx") ? "ppt/presentation.xml" : ext.equals("xlsx") ? "xl/workbook.xml" : "word/document.xml";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>");
            put(zip, "docProps/core.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><coreProperties><title>"
                    + title.replace("&", "&amp;").replace("<", "&lt;") + "</title></coreProperties>");
            put(zip, main, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><document/>");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** An ftyp box followed by a free box holding the title. */
    private static byte[] mp4(String title) {
        byte[] t = title.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "ftyp", "isom\0\0\2\0isommp41".getBytes(StandardCharsets.ISO_8859_1));
        box(out, "free", t);
        return out.toByteArray();
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] payload) {
        int size = 8 + payload.length;
        out.write(size >>> 24);
        out.write(size >>> 16);
        out.write(size >>> 8);
        out.write(size);
        out.writeBytes(type.getBytes(StandardCharsets.ISO_8859_1));
        out.writeBytes(payload);
    }
}
