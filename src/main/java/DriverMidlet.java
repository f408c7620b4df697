import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts: the credits splash first, then the Menu, whose entries open
 * their articles in the Page. One Menu and one Page serve the MIDlet's life.
 */
public class DriverMidlet extends MIDlet {
	
	private Display display;
	private Menu menu;
	private Page page;
	
	public DriverMidlet() {
		display = Display.getDisplay(this);
		menu = new Menu(this);
		page = new Page(this);
	}
	
	protected void startApp() {
		// full screen before its first paint, as the Menu and the Page are from their start
		new SplashScreen(display, menu).setFullScreenMode(true);
	}
	
	protected void pauseApp() {
	}
	
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
	
	public void viewPage(int numModule, int numPage) {
		page.setModule(numModule);
		page.setPage(numPage);
		display.setCurrent(page);
	}
	
	public void viewMenu() {
		display.setCurrent(menu);
	}
	
}
