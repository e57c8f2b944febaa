import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The start screen. It shows the progress of the setup and, when the network test fails, the
 * help for it; its select key leads to the browser canvas.
 */
public class ao extends Canvas {
	/** The start page address, which the network test asks for. */
	public static String j_5 = "http://" + WebClient.generalStrings[2] + "/";
	private WebClient client = null;
	private boolean initialised = false;
	private boolean failed = false;

	public ao(WebClient client){
		this.client=client;
	}

	/**
	 * Ends the initialising line: the network test has run.
	 */
	public void e(){
		this.initialised=true;
	}

	/**
	 * Takes the network test's result. On a failure the start screen becomes current, so that
	 * its help is read; on a success the browser canvas stays.
	 */
	public void a(boolean ok){
		if(!ok){
			this.failed=true;
			this.client.display.setCurrent(this);
		}
	}

	public void b(){
		this.repaint();
		this.serviceRepaints();
	}

	/**
	 * At exit: closes the network test's connection if the test is still waiting on it.
	 */
	public void r(){
		ai.close();
	}

	protected void keyPressed(int keyCode){
		if((this.getGameAction(keyCode)==Canvas.FIRE) && (this.client.browserCanvas!=null)){
			this.client.display.setCurrent(this.client.browserCanvas);
		}
	}

	protected void paint(Graphics g){
		String[] text=WebClient.startupStrings;
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setColor(0x000000);
		g.setFont(ai.font);
		int y=this.wrap(g, text[this.initialised ? 11 : 10], 0);
		if(this.failed){
			y=this.wrap(g, text[16], y);
			y=this.wrap(g, text[17], y);
			for(int i=18; i<=20; i++){
				y=this.wrap(g, text[i]+" "+text[i+3], y);
			}
			this.wrap(g, text[25]+" "+ao.j_5, y);
		}
	}

	/**
	 * Draws the text from y on, broken at its spaces into lines no wider than the screen, and
	 * returns the y below it.
	 */
	private int wrap(Graphics g, String line, int y){
		Font font=g.getFont();
		int start=0;
		while(start<line.length()){
			int end=line.length();
			while(font.substringWidth(line, start, end-start)>this.getWidth()){
				int space=line.lastIndexOf(' ', end-1);
				if(space<=start){
					break;
				}
				end=space;
			}
			g.drawString(line.substring(start, end), 0, y, Graphics.TOP|Graphics.LEFT);
			y+=font.getHeight();
			start=end+1;
		}
		return y;
	}
}
