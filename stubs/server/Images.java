// Stands in for the app's server (which can't be had): its image store. Seed pictures are named
// "@img:name:RRGGBB[:WxH]" and become small plain-colour PNG files drawn here at run time, in the
// app's cache dir (or the dir of the tin.server.dir setting); their URLs are file: URLs.
package server;

import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Images {
	static final String PREFIX = "@img:";
	static final String CLIP = "@clip:";

	private Images() {
	}

	/** A photo whose every size spec (origin, big, medium, small, HD, current) is the one file. */
	static Photo photo(String pid, String url, int width, int height) {
		Photo photo = new Photo();
		photo.pid = pid;
		photo.urls = new HashMap<Integer, PhotoURL>();
		for (int spec = 0; spec <= 5; spec++) {
			PhotoURL u = new PhotoURL();
			u.url = url;
			u.width = width;
			u.height = height;
			photo.urls.put(Integer.valueOf(spec), u);
		}
		photo.exif = new HashMap<String, String>();
		return photo;
	}

	/** A photo of a seed picture name. */
	static Photo photo(String ref) {
		int[] size = size(ref);
		return photo(ref.substring(PREFIX.length()).split(":")[0], url(ref), size[0], size[1]);
	}

	/** The file: URL of a seed picture name, drawing the file once. Other strings stay as they are. */
	static String url(String ref) {
		if (ref != null && ref.startsWith(CLIP)) {
			return clip(ref.substring(CLIP.length()));
		}
		if (ref == null || !ref.startsWith(PREFIX)) {
			return ref;
		}
		String[] parts = ref.substring(PREFIX.length()).split(":");
		int[] size = size(ref);
		int rgb = parts.length > 1 ? Integer.parseInt(parts[1], 16) : 0x888888;
		File file = new File(dir(), parts[0] + "_" + size[0] + "x" + size[1] + ".png");
		if (!file.exists()) {
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(png(size[0], size[1], rgb));
			} catch (IOException e) {
				return "file://" + file.getAbsolutePath();
			}
		}
		return "file://" + file.getAbsolutePath();
	}

	/** The file: URL of a seed video "@clip:name": the app's own clip of that raw resource name, copied once. */
	private static String clip(String name) {
		File file = new File(dir(), name + ".mp4");
		android.content.Context context = com.tencent.base.BaseApp.getContext();
		if (!file.exists() && context != null) {
			int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
			try (InputStream in = context.getResources().openRawResource(id); FileOutputStream out = new FileOutputStream(file)) {
				in.transferTo(out);
			} catch (IOException | RuntimeException e) {
				file.delete();
			}
		}
		return "file://" + file.getAbsolutePath();
	}

	private static int[] size(String ref) {
		String[] parts = ref.substring(PREFIX.length()).split(":");
		if (parts.length > 2) {
			String[] wh = parts[2].split("x");
			return new int[] { Integer.parseInt(wh[0]), Integer.parseInt(wh[1]) };
		}
		return new int[] { 64, 64 };
	}

	private static File dir() {
		File dir = new File(State.baseDir(true), "art");
		dir.mkdirs();
		return dir;
	}

	/** Width and height of a stored PNG or JPEG file, or 800x600 when they can't be read. */
	static int[] sizeOf(String fileUrl) {
		String path = fileUrl == null ? null : fileUrl.startsWith("file://") ? fileUrl.substring(7) : fileUrl;
		if (path != null) {
			try (InputStream in = new FileInputStream(path)) {
				byte[] head = new byte[65536];
				int n = in.readNBytes(head, 0, head.length);
				if (n > 24 && (head[0] & 0xff) == 0x89 && head[1] == 'P') {
					return new int[] { int32(head, 16), int32(head, 20) };
				}
				for (int i = 2; i + 9 < n && (head[0] & 0xff) == 0xFF;) {
					int marker = head[i + 1] & 0xff;
					int len = ((head[i + 2] & 0xff) << 8) | (head[i + 3] & 0xff);
					if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
						int h = ((head[i + 5] & 0xff) << 8) | (head[i + 6] & 0xff);
						int w = ((head[i + 7] & 0xff) << 8) | (head[i + 8] & 0xff);
						return new int[] { w, h };
					}
					i += 2 + len;
				}
			} catch (IOException e) {
				// unreadable: the default size
			}
		}
		return new int[] { 800, 600 };
	}

	private static int int32(byte[] b, int at) {
		return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
	}

	/** A plain-colour RGB PNG. */
	static byte[] png(int w, int h, int rgb) throws IOException {
		byte[] raw = new byte[h * (1 + 3 * w)];
		for (int y = 0, p = 0; y < h; y++) {
			raw[p++] = 0;
			for (int x = 0; x < w; x++) {
				raw[p++] = (byte) (rgb >> 16);
				raw[p++] = (byte) (rgb >> 8);
				raw[p++] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished()) {
			z.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(ihdr);
		d.writeInt(w);
		d.writeInt(h);
		d.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(out, "IHDR", ihdr.toByteArray());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		d.writeInt(data.length);
		byte[] t = type.getBytes("US-ASCII");
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}
}
