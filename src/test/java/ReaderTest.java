/*
 * Boots the MIDlet without a window in MicroEmulator before each test, drives it with key and
 * pointer events through DisplayAccess, and checks which Displayable is current along with fields
 * of Menu and Page. Every event is followed by settle(), so queued events and the screen changes
 * they cause finish before any assert. Recorder subclasses Graphics to capture what a paint draws,
 * so layout is checked by position and order without a real screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet as the phone does, in MicroEmulator with no window, and works it with keys.
 */
public class ReaderTest {

	private MIDlet midlet;
	private DisplayAccess display;

	@Before
	public void start() throws Exception {
		// Starts the emulator on the DriverMidlet class; the MIDlet it starts and that MIDlet's
		// display are then read back from MIDletBridge.
		Headless.main(new String[] { "--appclassloader", "system", "DriverMidlet" });
		midlet = MIDletBridge.getCurrentMIDlet();
		display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		settle();
	}

	/**
	 * Waits until the events queued so far have run, and then those that they queued, such as a
	 * screen change. An ended MIDlet runs none, so the wait is bounded.
	 */
	private void settle() throws InterruptedException {
		// Two rounds: the first callSerially runs after the events already queued, the second
		// after any those events queued in turn; await's result is ignored, so after a timeout the
		// test just goes on.
		for (int i = 0; i < 2; i++) {
			CountDownLatch done = new CountDownLatch(1);
			display.getDisplay().callSerially(done::countDown);
			done.await(2, TimeUnit.SECONDS);
		}
	}

	private void press(int keyCode) throws InterruptedException {
		// A press is followed by its release, as a real key gives, and settle lets the canvas act
		// before the caller looks.
		display.keyPressed(keyCode);
		display.keyReleased(keyCode);
		settle();
	}

	private void pressAction(int gameAction) throws InterruptedException {
		// Game actions map to key codes through the current canvas, so the current Displayable
		// must be a Canvas here.
		press(((Canvas) display.getCurrent()).getKeyCode(gameAction));
	}

	private Menu menu() throws InterruptedException {
		// A key press leaves the splash; the cast fails if the menu is not then current.
		press('1');
		return (Menu) display.getCurrent();
	}

	/** Steps the menu forward to the entry and opens it with FIRE. */
	private Page open(int entry) throws InterruptedException {
		menu();
		// Selection starts at entry 0 and each RIGHT moves it one entry forward.
		for (int i = 0; i < entry; i++) {
			pressAction(Canvas.RIGHT);
		}
		pressAction(Canvas.FIRE);
		return (Page) display.getCurrent();
	}

	private boolean ended() {
		// The MIDlet counts as ended once the emulator's current MIDlet is no longer the one kept
		// at start.
		return MIDletBridge.getCurrentMIDlet() != midlet;
	}

	@Test
	public void startShowsTheSplashAndAKeyShowsTheMenu() throws Exception {
		assertTrue(midlet instanceof DriverMidlet);
		assertTrue(display.getCurrent() instanceof SplashScreen);
		assertTrue(menu() instanceof Menu);
	}

	@Test
	public void aTapOnTheSplashShowsTheMenu() throws Exception {
		// A pointer press, here at (10, 10), leaves the splash just as a key does.
		display.pointerPressed(10, 10);
		settle();
		assertTrue(display.getCurrent() instanceof Menu);
	}

	@Test
	public void splashLinesRiseAndTheMenuFollowsByItself() throws Exception {
		SplashScreen splash = (SplashScreen) display.getCurrent();
		Drawn first = null;
		// Polls every 20 ms, for up to about 2 s, until a paint draws the "Concept :" line; 300 ms
		// later that line must be drawn higher, as the credits rise.
		for (int i = 0; i < 100 && first == null; i++) {
			Thread.sleep(20);
			first = new Recorder(splash).find("Concept :");
		}
		Thread.sleep(300);
		assertTrue(new Recorder(splash).find("Concept :").y < first.y);

		// the rest of the credits at once, painting each step: the last line starts at most 510 px
		// above -15
		synchronized (splash) {
			for (int i = 0; i < 510; i++) {
				splash.updateText();
				new Recorder(splash);
			}
		}
		// After the loop the splash is still current; the menu must come only later, within the
		// 1.5 s wait and settle below.
		assertSame(splash, display.getCurrent());
		Thread.sleep(1500);
		settle();
		assertTrue(display.getCurrent() instanceof Menu);
	}

	@Test
	public void menuBrowsingWrapsBothWays() throws Exception {
		Menu menu = menu();
		pressAction(Canvas.LEFT);
		// LEFT from entry 0 wraps to the last entry, labelled Selesai, and RIGHT wraps back to 0.
		assertEquals("Selesai", menu.menuItems[menu.vyber][0]);
		pressAction(Canvas.RIGHT);
		assertEquals(0, menu.vyber);
		pressAction(Canvas.DOWN);
		assertEquals(1, menu.vyber);
		pressAction(Canvas.UP);
		// Two UPs from 1 pass 0 and wrap to max, so UP and DOWN step the same index as LEFT and
		// RIGHT.
		pressAction(Canvas.UP);
		assertEquals(menu.max, menu.vyber);
	}

	@Test
	public void fireAndFiveOpenTheChosenArticleAtItsStartPage() throws Exception {
		menu();
		pressAction(Canvas.LEFT);
		pressAction(Canvas.LEFT);
		// '5' opens the chosen entry like FIRE, here at page 83; content lines keep their trailing
		// \r.
		press('5');
		Page page = (Page) display.getCurrent();
		assertEquals(83, page.numPage);
		assertEquals("TAUBAT\r", page.content[0]);

		// '0' on a page shows the menu again, and the same Page object serves the next article
		// opened.
		press('0');
		for (int i = 0; i < 4; i++) {
			pressAction(Canvas.RIGHT);
		}
		pressAction(Canvas.FIRE);
		assertSame(page, display.getCurrent());
		assertEquals(8, page.numPage);
		assertEquals("AIR WUDLU\r", page.content[0]);
	}

	@Test
	public void zeroOrSelesaiEndsTheMidlet() throws Exception {
		menu();
		// '0' on the menu ends the MIDlet, and so does FIRE on Selesai, one LEFT from entry 0.
		press('0');
		assertTrue(ended());

		// Boots a fresh MIDlet for the second path.
		start();
		menu();
		pressAction(Canvas.LEFT);
		pressAction(Canvas.FIRE);
		assertTrue(ended());
	}

	@Test
	public void pageShowsTitleImageBodyFooterAndBar() throws Exception {
		// Entry 0's page draws, in order, title, image (null text) at or below the title, body,
		// footer and the two bar labels.
		Page page = open(0);
		Recorder g = new Recorder(page);
		List<Drawn> drawn = g.drawn;
		assertEquals("PENGANTAR", drawn.get(0).text);
		assertEquals(null, drawn.get(1).text);
		assertTrue(drawn.get(1).y >= drawn.get(0).y);
		Drawn body = drawn.get(2);
		assertEquals("Pengantar, page 1 of 1", body.text);
		// The body starts over 200 px below the image top and stays inside the 4 px side insets.
		assertTrue(body.y > drawn.get(1).y + 200);
		assertTrue(body.x >= 4 && body.right <= page.getWidth() - 4);
		assertEquals("   - studyhub.example -", drawn.get(3).text);
		assertEquals(" <<", drawn.get(4).text);
		assertEquals(">> ", drawn.get(5).text);

		// RIGHT moves to the next page number, which here is the first page of another article.
		pressAction(Canvas.RIGHT);
		drawn = new Recorder(page).drawn;
		assertEquals("SEIMBANG", drawn.get(0).text);
		assertEquals("SEIMBANG, page 1 of 6", drawn.get(1).text);
	}

	@Test
	public void pagesTurnWithSoftKeysAndArrowsWithinTheirBounds() throws Exception {
		Page page = open(0);
		// -7 and RIGHT each go one page on, -6 and LEFT one page back, and going back stops at
		// page 1.
		press(-7);
		assertEquals(2, page.numPage);
		pressAction(Canvas.RIGHT);
		assertEquals(3, page.numPage);
		press(-6);
		pressAction(Canvas.LEFT);
		assertEquals(1, page.numPage);
		pressAction(Canvas.LEFT);
		press(-6);
		assertEquals(1, page.numPage);
		assertEquals("Pengantar\r", page.content[0]);

		press('0');
		pressAction(Canvas.LEFT);
		pressAction(Canvas.LEFT);
		pressAction(Canvas.FIRE);
		// From page 83, four forward steps stop at 85, the last of that article's three pages.
		for (int i = 0; i < 4; i++) {
			press(-7);
		}
		assertEquals(85, page.numPage);
		assertEquals("TAUBAT, page 3 of 3\r", page.content[1]);
	}

	@Test
	public void scrollingGoesDownAndBackButNeverAboveTheTop() throws Exception {
		Page page = open(0);
		// One scroll step is half the canvas height plus 10 px, e.g. 170 px on a 320 px screen; UP
		// scrolls back, and startY is held at 0.
		int step = page.getHeight() / 2 + 10;
		pressAction(Canvas.DOWN);
		assertEquals(-step, page.startY);
		pressAction(Canvas.UP);
		assertEquals(0, page.startY);
		pressAction(Canvas.UP);
		assertEquals(0, page.startY);
	}

	@Test
	public void zeroOnAPageShowsTheMenu() throws Exception {
		open(1);
		press('0');
		assertTrue(display.getCurrent() instanceof Menu);
	}

	@Test
	public void aLongLineWrapsInsideTheColumn() throws Exception {
		Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
		String text = "one two three four five six seven eight nine ten eleven twelve thirteen";
		Recorder g = new Recorder(null);
		// Column from x=4 to w=100: each line must end within 100, lines sit one font height apart
		// from y=20, rejoining them with single spaces must give the text back, so breaks fall
		// only at spaces, and the return must be the last line's y.
		int last = TextWrapUtil.drawMultilineString(g, font, text, 4, 20, Graphics.BASELINE | Graphics.LEFT, 100);

		String joined = "";
		for (int i = 0; i < g.drawn.size(); i++) {
			Drawn line = g.drawn.get(i);
			assertTrue(line.right <= 100);
			assertEquals(20 + i * font.getHeight(), line.y);
			joined = joined + (i > 0 ? " " : "") + line.text;
		}
		assertTrue(g.drawn.size() > 2);
		assertEquals(text, joined);
		assertEquals(g.drawn.get(g.drawn.size() - 1).y, last);
	}

	static class Drawn {
		String text;
		int x, y, right;
	}

	/** Keeps what a paint draws: each string, and each image as a null text. */
	static class Recorder extends Graphics {
		final List<Drawn> drawn = new ArrayList<Drawn>();
		private Font font = Font.getDefaultFont();

		Recorder(Canvas canvas) {
			// Calls paint directly; other canvases, and null, draw nothing, leaving a bare
			// recorder for direct calls.
			if (canvas instanceof Page) {
				((Page) canvas).paint(this);
			} else if (canvas instanceof SplashScreen) {
				((SplashScreen) canvas).paint(this);
			}
		}

		Drawn find(String text) {
			for (Drawn d : drawn) {
				if (text.equals(d.text)) {
					return d;
				}
			}
			return null;
		}

		private void add(String text, int x, int y, int width) {
			Drawn d = new Drawn();
			d.text = text;
			d.x = x;
			d.y = y;
			d.right = x + width;
			drawn.add(d);
		}

		public void drawString(String s, int x, int y, int anchor) {
			// Widths use the font last set, so drawMultilineString's own setFont yields the widths
			// it measured with.
			add(s, x, y, font.stringWidth(s));
		}

		public void drawImage(Image im, int x, int y, int anchor) {
			// A null image is not recorded.
			if (im != null) {
				add(null, x, y, im.getWidth());
			}
		}

		public void setFont(Font f) {
			font = f;
		}

		public Font getFont() {
			return font;
		}

		/**
		 * Colours and fills are not recorded.
		 */
		public void setColor(int rgb) {
		}

		public void fillRect(int x, int y, int w, int h) {
		}
	}
}
