import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The browser canvas: a white page with the start page address on top.
 */
public class a extends Canvas {
	/** 1 while the browser canvas is the screen in use. */
	public int b = 0;
	/** The network test's result. */
	public boolean a_9 = false;

	public a(WebClient client){
	}

	public void b(int b){
		this.b=b;
		this.repaint();
	}

	protected void paint(Graphics g){
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setColor(0x000000);
		g.setFont(ai.font);
		g.drawString(ao.j_5, 0, 0, Graphics.TOP|Graphics.LEFT);
	}
}
