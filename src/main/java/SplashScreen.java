/*
 * Shows a credits screen: a logo centred on white, with text lines that scroll up from below the
 * bottom edge. showNotify loads the logo, places the lines and starts a thread running run. run
 * advances the lines under the object's lock every 50 ms and repaints. When the last line has
 * passed y -15, a CountDown calls dismiss one second later. A key press or pointer press dismisses
 * at once, and dismiss makes the next screen current.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas implements Runnable  {


		private Display display;
    	private Displayable next;
    	private Timer timer = new Timer();
    	
    	/**
    	 * Static, so the logo is loaded once and shared by every instance.
    	 */
    	private static Image gambar = null;
    	private boolean running = true;
    	private int num = 19;
    	private int awal;
    	private int imgHeight = 0;
    	private int imgWidth = 0;
    	
    	private int[] y = new int[num];
    	private int[] x = new int[num];
    	/**
    	 * Font sizes and styles for Font.getFont, one per line: headings use the small size (8) in
    	 * italic (2), and the other lines use the medium size (0) in bold (1).
    	 */
    	private int[] stringSize =  {8,0,0,0,8,0,0,8,0,0,8,0,0,8,0,0,0,0,0};
		private int[] stringChar = {2,1,1,1,2,1,1,2,1,1,2,1,1,2,1,1,1,1,1};
    	
		private boolean[] show = new boolean[num];
    	
		private String[] teks = {
				"Concept :",
				"Budi",
				
				"",
				"",
				
				"Programmer :",
				"Budi",
				
				"",
				"Programming Language:",
				"Java (J2ME)",
				
				"",
				"Article Sources :",
				"Internet",
				
				"",
				"Dedicated to :",
				"All Muslims",			
				"", "", "",
				"Happy Fasting!"
		};


    	
    	public SplashScreen(Display display, Displayable nxt) {
            this.display = display;
            this.next = nxt;
            // The screen makes itself current, and showNotify then starts the animation.
            display.setCurrent(this);
    	}
        
    	/**
    	 * Lifts the lines 1 px a tick until the last one has passed or the splash is dismissed.
    	 */
    	public void run() {
    		while (running) {
    			synchronized (this) {
    				if (running) updateText();
    			}
    			repaint();
    			try {
    				Thread.sleep(50);
    			} catch (InterruptedException ignored) {}
    		}
    	}
        
        
        
        protected void updateText() {
            for(int i = 0; i < num; i++) {
            	// Lines still below the screen move up but stay hidden; lines between the bottom
            	// and -15 move and are shown; lines above -15 stop and stay hidden.
            	if(y[i] > awal){ 
            		show[i] = false;
            		y[i]--;
            	} else if (y[i] <= awal && y[i] >= -15) {
            		y[i]--;
            		show[i] = true;
            	}
            	else{
            		show[i] = false;
            	}
            }
            
            // With a 200 px screen, the last line starts at 475 and needs 490 ticks (about 25 s at
            // 50 ms) to reach -15.
            if(y[num-1] <= -15) {
            	running = false;
            	timer.schedule(new CountDown(this), 1000);
        	 } else {
        		 running = true;
        	 }
        }    
        
        private static class CountDown extends TimerTask {
    	    private final SplashScreen owner;
    	    private CountDown(SplashScreen owner) {
    		this.owner = owner;
    	    }
    	    public void run() {
    		owner.dismiss();
    	    }
    	}
        
    	protected void keyPressed(int i) {
    		dismiss();
    	}
        
        
    	/**
    	 * Paint
    	 */
    	protected void paint(Graphics g) {
            
            setFullScreenMode (true);
    		
    		//cleaning screen
    		g.setColor(0xffffff);
    		g.fillRect(0,0,this.getWidth(),this.getHeight());
    		
    		//logo
    		g.drawImage(gambar, (this.getWidth()-this.imgWidth)/2, (this.getHeight()-this.imgHeight)/2, Graphics.TOP | Graphics.LEFT) ;
    		
    		//wording
    		g.setColor(0x0);
    		
        		for (int i=0;i<num;i++) {
        			if (show[i]) {
        				g.setFont(Font.getFont(Font.FACE_SYSTEM, stringChar[i], stringSize[i]));
        				// Each shown line is centred using the width of its own font.
        				x[i] = (this.getWidth() - g.getFont().stringWidth(teks[i])) / 2;
        				g.setColor(0x0 ,0x0, 0xff);
        				g.drawString(teks[i], x[i], y[i], Graphics.TOP | Graphics.LEFT);   
        			}
        		}
        		
            
    	}

    	/**
    	 * pointerPressed
    	 */
    	protected void pointerPressed(int i, int j) {
    		dismiss();
    	}

    	/**
    	 * showNotify
    	 */
    	protected void showNotify() {
            // If the logo can't be loaded, showNotify returns before positioning the lines or
            // starting the thread, so only a key or pointer press leaves the screen.
            if (gambar == null) {
        		try {
        		    gambar = Image.createImage("/sim.png");
        		}
        		catch (Exception ignored) { return; }
            }
    	
        //logo
    	this.imgHeight = gambar.getHeight();
    	this.imgWidth = gambar.getWidth();
        
        // start every line below the bottom edge, 15 px apart
        this.awal = this.getHeight();
        for(int i = 0; i < num; i++) {
        	// Each line starts 15 px below the previous one, the first at 5 px below the bottom
        	// edge.
        	this.y[i] = awal + 15 * i + 5;
        	show[i] = false;
        }
            
    		// Each call to showNotify resets the positions and starts another thread running run.
    		new Thread(this).start();
    	}

    	
    	private synchronized void dismiss() {
    		// Cancelling drops any pending CountDown so it does not switch the screen again, and
    		// the run loop stops before it could schedule one on the cancelled timer.
    		running = false;
    		timer.cancel();
    		display.setCurrent(next);
    	}

    

    }//end-CLass
