/*
 * Shows a full-screen menu that displays one article title at a time from a table of titles and
 * start pages. The constructor picks header images by screen height and builds the table. Key
 * presses move a selection index that wraps at both ends. Selecting an entry passes that entry's
 * start page to the midlet, except the last entry, which closes the application. paint only draws
 * the title at the current index, so every change of selection goes through repaint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu extends Canvas {
	
	
	Image imCover;
	Image im = null;
	Image imHeadMenu = null;
	Image imBg = null;
		
	String judul = "";
	
	int osa_x;
	/**
	 * Index of the last menuItems entry (there are 16, so 15); reaching it marks the exit entry
	 * and is where left and right wrap.
	 */
	int max = 15;
	int min = 0;
	int initY = 40;
	int incr = 11;
	/**
	 * Current selection, kept between min and max by left and right; paint and proceed both index
	 * menuItems with it.
	 */
	int vyber = 0;
	
	String label;
	String str_menu;
	
	private boolean isMIDP2 = true;	
	
	private Font font01, font02;
	
	int noModule = 1;
	
	String[][] menuItems;
	
	Image img_cursor;
	
	DriverMidlet midlet;	
			
	public Menu(DriverMidlet driverMidlet) {
		font01 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		font02 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
		// The step size follows the medium font's height, so it adapts to the device's fonts.
		incr = font01.getHeight();
	    
		if ( isMIDP2 ) setFullScreenMode( true );
		
		midlet = driverMidlet;
				
		try {		
			// Screens taller than 130 px get the large header; shorter ones use the small
			// background image for it and start at y 10 instead of 40.
			if (this.getHeight() > 130) {
				this.imHeadMenu = Image.createImage("/hikmah.png");
			} else { 
				// smallest screen
				this.im = Image.createImage("/bg.png");
				this.imHeadMenu = Image.createImage("/bg.png");
				this.initY = 10;				
			}
			
		} catch (Exception e) {
			System.err.println("Msg: " + e.toString());
		}		
		
		//cover page
		try {
			imCover = Image.createImage("/new.png");
			imBg = Image.createImage("/bg.png");		
					} catch (Exception e) {}
		
		// Tracks a y offset that moves by incr on each step and returns to initY whenever the
		// selection wraps.
		osa_x = this.initY;
		
		// title and start page of each article; the last entry exits
		menuItems = new String[][] {
							{ "Pengantar", "1" },
							{ "SEIMBANG", "2" },
							{ "AIR WUDLU", "8" },
							{ "KARTINI", "14" },
							{ "CINTA ILMU", "27" },
							{ "EVERLASTING", "35" },
							{ "MASJID KECIL", "40" },
							{ "SEJARAH BARU", "45" },
							{ "TRUE-UNTRUE", "51" },
							{ "ENCOURAGE", "55" },
							{ "ANAK BERBAKAT", "58" },
							{ "1TAHUN GEMPA", "62" },
							{ "KRITIKAN", "69" },
							{ "HURUF JAWA", "74" },
							{ "TAUBAT", "83" },
							{ "Selesai", "" }
							};
		
	}
		
	public void paint(Graphics g) {
				
		g.setColor(0x99ff66);		
		g.setColor(0x66CD33);
		
		// background screen
		for (int i=1; i<=this.getHeight(); i+=10) {
			// horizontal stripes
			g.fillRect(0, i, this.getWidth(), 2);
		}		
				
		// Repeats the background image every 5 px down the whole height.
		for (int i=0; i<=this.getHeight(); i+=5) {
			// tile background image
			g.drawImage(imBg, 0, i, g.LEFT | g.TOP);
		}
				
		g.setFont(font01);
		g.setColor(0x000000);	
							
		g.setColor(0xFAFFFA);
		
		g.setFont(font02);
		g.drawString(judul,getWidth()/2  - (judul.length()*4), 40, g.LEFT | g.TOP);
		
		g.setFont(font01);
		
		if ( imHeadMenu!=null ) {
			g.drawImage(imHeadMenu, getWidth()/2,  0, g.TOP | g.HCENTER );
		}
		
		// bottom bar
		g.setColor(0x006932);
		// Three adjacent lines, 2 to 4 px above the bottom edge, form a 3 px bar.
		g.drawLine(0, this.getHeight()-2, this.getWidth(), this.getHeight()-2);
		g.drawLine(0, this.getHeight()-3, this.getWidth(), this.getHeight()-3);
		g.drawLine(0, this.getHeight()-4, this.getWidth(), this.getHeight()-4);
		
		// FFFAFA (white)
		g.setColor(0xFFFAFA);
		// Only the selected title is drawn, centred at four fifths of the height; for example, a
		// 208 px tall screen places it at y 166.
		g.drawString(menuItems[vyber][0],getWidth()/2, (this.getHeight()*4/5), g.TOP | g.HCENTER);
		
		g.setColor(0x000066);
				
	}
			
	
	protected void keyPressed(int keyCode)
	{  
		int gameAct = this.getGameAction(keyCode);		
		
		// The game-action switch below still runs for the same key.
		switch (keyCode) {
		
		case KEY_NUM5:
			proceed();
			break;
			
		case KEY_NUM0:
			midlet.destroyApp(true);
			break;
		}
		
		switch (gameAct) {                     
			case DOWN:  right();
						break;
			case RIGHT:  right();
						break;
			case LEFT: left();
						break;	
			case UP: left();
						break;
			case FIRE:  proceed(); 
						break;
		}
		
	}
	
	
	/**
	 * From index 0 this wraps to max, so pressing up on the first entry selects the exit entry.
	 */
	public void left ()	{
		if(vyber > min){
			osa_x = osa_x - incr;
			vyber --;
			repaint();
		} else { 
			osa_x = this.initY;
			vyber = max;
			repaint();
		}            
	}
	
	/**
	 * From max this wraps back to 0.
	 */
	public void right ()	{
		if(vyber < max){
			osa_x = osa_x + incr;
			vyber ++;
			repaint();
		} else { 
			osa_x = this.initY;
			vyber = min;
			repaint();
		}            
	}
	
	public void proceed() {
		
		if (vyber == this.max) {
			// exit
			midlet.destroyApp(true);			
		} else {			
			// The start page comes from the second column; for example, index 2 opens page 8. The
			// empty page string of the exit entry is never parsed, because that index exits first.
			noModule = vyber + 1;
			midlet.viewPage(1, Integer.parseInt(menuItems[vyber][1]));
		}
		
	}

	
	
}
