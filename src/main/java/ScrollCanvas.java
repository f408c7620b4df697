import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * A canvas that shows a page taller than the screen. startY is the page's offset (0 at the top,
 * negative when scrolled down); the text column runs from startX to w, inside the side insets.
 */
public abstract class ScrollCanvas extends Canvas implements CommandListener {
	
	// the insets are 4 px until set otherwise
	int startX = 4, startY, w, h;
	
	private int rightMargin = 4;
	
	/**
	 * Back to the top of the page, with the column and h taken from the canvas's size.
	 */
	public void reset() {
		startY = 0;
		h = this.getHeight();
		setRightMargin(rightMargin);
	}
	
	public void setLeftMargin(int margin) {
		startX = margin;
	}
	
	public void setRightMargin(int margin) {
		rightMargin = margin;
		w = this.getWidth() - margin;
	}
	
	public void commandAction(Command c, Displayable d) {
	}
	
}
