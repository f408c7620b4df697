/*
 * Shows one page of an article text stored as a single resource, with sections separated by '~'
 * and lines separated by newlines. setPage reads the whole file, takes the requested section with
 * parseToken, splits it into content lines and loads that page's optional images. paint wraps the
 * lines through TextWrapUtil, starting at the inherited scroll offset startY. keyReleased changes
 * the page or that offset and then repaints. Because paint walks content, setPage must run before
 * the first paint, which is why the constructor calls it.
 */
import java.io.InputStream;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Page extends ScrollCanvas {
	
	private CommandListener comm;
	
	DriverMidlet midlet;
	
	private int y;
	
	boolean off = false;
	
	private String sample2;
	private String footer = "   - studyhub.example -";
	
	private Font font01, font02, font03, font04, font05, font06;
	int numPage = 1;
	/**
	 * Upper bound for page numbers when stepping forward; min is the lower bound when stepping
	 * back.
	 */
	int max = 100;
	int min = 1;
	int numModule = 1;
	
	Image im = null;
	Image im2 = null;
	Image im3, imBg;
	
	String [] content;
	
	public Page(DriverMidlet driverMidlet) {
				
		font01 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
		font02 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		font03 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);
		font04 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC | Font.STYLE_UNDERLINED, Font.SIZE_LARGE);
		font05 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
		font06 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
			
		midlet = driverMidlet;
		this.setFullScreenMode(true);
		this.setCommandListener(this);
		
		// Loads the first page so content is ready before the first paint; the header image
		// assigned next replaces the image this call loaded.
		setPage(numPage);
		
		//load header image
		im = this.loadImageFile("/head.png");	
	
		//load footer image
		im3 = this.loadImageFile("/ico.png");
		
		//background
		imBg = this.loadImageFile("/back.png");
						
	}
		
	public void setModule (int numModule) {
		this.numModule = numModule;
	}
	
	public void setPage(int numPage) {
		
		this.numPage = numPage;
		
		super.reset();
		startY = 0;
		
		//load data
		String tempPage = parseToken(loadTextFile("/sim.txt"), numPage);
		
		// An empty section means the page does not exist, so this steps back one page through
		// viewPage. Requesting one page past the end therefore shows the last page.
		if ( tempPage == "" ) {
			numPage = numPage - 1;
			this.viewPage(numPage);
		} else {		
		
			//load page images
			im = this.loadImageFile("/sim_" + numPage + "a" + ".png");		
								
			im2 = this.loadImageFile("/sim_" + numPage + "b" + ".png");				
							
			content = null;				
			content = split(tempPage,"\n");
		}
						
	
	}
	
	public void viewPage (int numPage) {
		super.reset();
		startY = 0;
		this.setPage(numPage);
		repaint();		
	}
		
	
	protected void paint(Graphics g) {
	    
		//DRAW ALL THINGS WHITE
		g.setColor(0xFFFFFF);
		// Clears twice the screen height so content drawn below the visible area is also covered.
		g.fillRect(0, 0, w + 4, h * 2);
		
		// draw top bar
		g.setColor(250, 250, 220);
		g.fillRect(0, 0, w + 4, 20);
		
		//DRAW INSETS on left and right
			if (this.getWidth() > 128 ){
			g.setColor(227, 224, 152);
			g.fillRect(w, 0, w, h * 2);
			g.fillRect(0, 0, 4, h * 2);
		}
			
		g.setColor(0,0,0);
		
		//default left x
		int x = this.startX;
		y=startY;
		String str="";
		
		off = false;
					
		
		for(int i = 0; i < content.length;i++) {
			str = content[i];
			
			if (i == 0){ 
				// title line, drop the trailing character
				str = str.toUpperCase();
				str = str.substring(0, str.length() - 1);
				
				this.setLeftMargin(4);
				this.setRightMargin(4);
				
				// Each line is drawn one font height lower than the previous y, and the returned
				// value becomes the y for the next line.
				y = TextWrapUtil.drawMultilineString(g, font06, str, x, y + font06.getHeight(), g.BASELINE | g.LEFT, w);
				
				//check image				
				if( im != null) {
					y = TextWrapUtil.drawWrapImage(g, im, x, y, w);
				}
				
			} else {
				g.setColor(0x0);
				
				this.setRightMargin(4);
				this.setLeftMargin(4);
				
				// As with the title, each line loses its last character, so every content line
				// must hold at least one character.
				str = str.substring(0, str.length() - 1);
				y = TextWrapUtil.drawMultilineString(g, font06, str, x, y + font06.getHeight(), g.BASELINE | g.LEFT, w);
				
			}
			
		}//end - for
		
		if ( im2 == null ) {
			im2 = im3;
		}
		
		// If the text ends 20 px or less from the top, the offset moves back by half a screen plus
		// 10 px; for example, with h 200 it moves by 110. This keeps the page end from scrolling
		// fully out of view.
		if ( im2!=null && (y-20) <= 0 ) {
			this.startY = this.startY + h / 2 + 10;					
		} 
		
		g.setColor(0x009900);
		// Roughly centres the footer, assuming about 6 px per character.
		y = TextWrapUtil.drawMultilineString(g, font06, footer, this.getWidth()/2 - (footer.length() * 3), y + font01.getHeight(), g.BASELINE | g.LEFT, w);
				
		g.setFont(font02);
		g.setColor(0x002100);
		// The bottom bar starts at 46/50 of the height, and its arrows sit at 49/50; for example,
		// with height 200 these are y 184 and 196.
		g.fillRect(0, this.getHeight()*46/50, w + 10, 40);
		
		g.setColor(255, 255, 255);
		g.drawString(" <<", 15, this.getHeight()*49/50, g.BASELINE | g.HCENTER);
		g.drawString(">> ", this.getWidth() - 15, this.getHeight()*49/50, g.BASELINE | g.HCENTER);
				
	}
	
	protected void keyReleased(int keyCode)
	{  
		// Soft-key checks and game actions are tested independently, so a key that matches both is
		// handled twice.
		int gameAct = this.getGameAction(keyCode);          
		
		// '0' key: back to menu
		if (keyCode == KEY_NUM0) {
			midlet.viewMenu();
        }
		
		//RIGHT SOFT KEY
		
		if (keyCode == -7) {
			numPage = numPage + 1;
    		if (numPage >= max) {
    			numPage = max;
    		} 
	    	setPage(numPage);	    	
	    	super.reset();	    	
	    	this.repaint();
	    }
	    
		// LEFT SOFT KEY
		if (keyCode == -6) {
			numPage = numPage - 1;
	    	if (numPage <= 0) {
	    		numPage = min;
	    	} 
	    	setPage(numPage);
	    	super.reset();
	    	this.repaint();
	    }
    	    			
		
		switch (gameAct) { 
			case LEFT:
        				numPage = numPage - 1;
    		    		if (numPage <= 0) {
    		    			numPage = min;
    		    		} 
				    	setPage(numPage);
				    	super.reset();
				    	
				    	this.repaint();
				    	break;
			                 
			case RIGHT:
						numPage = numPage + 1;
						
				    		if (numPage >= max) {
				    			numPage = max;
				    		} 
						
				    	setPage(numPage);
				    	super.reset();
				    	
				    	this.repaint();
				    	break;		
			// Down scrolls the content up by half a screen plus 10 px; up reverses this.
			case DOWN: startY = startY - h / 2 - 10;					
						break;        	
			case UP:    startY = startY + h / 2 + 10;										
						
						break;
			
			default:        		
				break;
			}
		
		// The offset never goes above 0, so the top of the page can't be pulled below the screen's
		// top.
		if(startY > 0) startY = 0;
				
		if (off) startY = startY + h / 2 + 10;
		
		super.repaint(); 
		
	}
	
	
	
   
    /**
     * Returns null when the image can't be created, and callers treat null as no image.
     */
    private Image loadImageFile (String path) {
    	    	
    	Image im = null;
		
        	try {
        		im = Image.createImage(path);
        		
        	} catch (Exception e) {        		        		
        		System.out.println(path + " Msg: " + e.toString());
        	}
        	
    	return im;
    }
    
    
    private String loadTextFile (String path) {
    	String content	= "";
    	
    	StringBuffer buf = new StringBuffer();

        InputStream is = this.getClass().getResourceAsStream(path);
        
        try {
        	
            int c = 0;
            
             //loop through bytes and store
            while ((c = is.read()) != -1)
            {
              // Each byte becomes one char, so multi-byte characters turn into several separate
              // chars.
              buf.append((char)c);
            }	      
            
            content = buf.toString();
   
        }
        catch (Exception e)
        {
            // A read failure returns null instead of the empty string.
            content = null;
            System.out.println("Unable to create stream" + path);
        }
        finally
        {
            try { is.close(); } catch (Exception e) {}
        }
        
    	return content;
    }
    
   
    
    /**
     * Splits on every occurrence of separator and grows the result array by one copy per part. For
     * example, "ab\ncd\n" gives {"ab","cd"}, because a trailing empty part is dropped. Input with
     * no separator gives a one-element array, and empty input gives {""}.
     */
    public static String [] split(String original, String separator) {
        String [] temp;
        int i;

        temp = new String [0];
        
        do {
            i = original.indexOf(separator);
            
            // the last part has no separator after it
            String part = original;
            if (i >= 0) {
                part = original.substring(0, i);
            }
            
            String [] temp1 = new String [temp.length + 1];
            for (int j = 0; j < temp.length; j++) {
                temp1[j] = temp[j];
            }
            
            temp1[temp1.length - 1] = part;
            
            temp = temp1;    
            
            original = original.substring(i + separator.length(), original.length());
            
         } while (original.length() > 0 && i >= 0);
        
        return temp;
    } //end method split    

    
    /**
     * Returns the text between the n-th and (n+1)-th '~', skipping anything before the first '~'.
     * With "x~A~B~", n 1 gives "A" and n 2 gives "B". For n 3, indexOf returns -1 and substring
     * throws, which is caught and turned into "". Any n below 1 also gives "", since the loop
     * never runs.
     */
    protected static String parseToken(String s, int n) {
    	String part = "";
    	int start, end ;
    	
    	//dec by one
    	n--;
    	
    	start = 0;
		end = s.indexOf("~");
		try {
			for (int i = 0; i <= n; i++) {
				start = end + 1;
				end = s.indexOf("~", start);
				part = s.substring(start, end);
			}
		} catch (Exception ex) {
			part = "";
		}
  	  	
  	  	return part;
      }     
    
    
    
}
