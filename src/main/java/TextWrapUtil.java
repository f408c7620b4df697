import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws text and images into a column that starts at x and whose right side is w.
 */
public class TextWrapUtil {
	
	/**
	 * Draws text with its first line at (x, y), broken at spaces so that no line runs past w,
	 * each next line one font height lower. Returns the y of the last line drawn.
	 */
	public static int drawMultilineString(Graphics g, Font font, String text, int x, int y, int anchor, int w) {
		g.setFont(font);
		// the line runs from start; the text up to end fits on it
		int start = 0;
		int end = 0;
		while (true) {
			int next = text.indexOf(' ', end + 1);
			if (next < 0) {
				next = text.length();
			}
			if (end > start && x + font.substringWidth(text, start, next - start) > w) {
				g.drawString(text.substring(start, end), x, y, anchor);
				y = y + font.getHeight();
				start = end + 1;
			}
			end = next;
			if (end >= text.length()) {
				break;
			}
		}
		g.drawString(text.substring(start), x, y, anchor);
		return y;
	}
	
	/**
	 * Draws the image from y down, centred in the column. Returns the y under it.
	 */
	public static int drawWrapImage(Graphics g, Image im, int x, int y, int w) {
		g.drawImage(im, (x + w) / 2, y, Graphics.TOP | Graphics.HCENTER);
		return y + im.getHeight();
	}
	
}
