import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;

/**
 * Static helpers of the one-time setup that WebClient.startPoint runs.
 */
public class ai {
	/** The font both screens draw with, picked by g(). */
	public static Font font = null;
	/** The network test's connection while it is open, so that ao.r() can close it. */
	static HttpConnection connection = null;

	/**
	 * Picks the medium system font (settingsLabels "Font Size", "Medium").
	 */
	public static void g(){
		ai.font=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	}

	/**
	 * Reads the suite attribute Startpage into ao.j_5 when it is set.
	 */
	public static void f(){
		String page=WebClient.instance.getAppProperty("Startpage");
		if(page!=null){
			ao.j_5=page;
		}
	}

	/**
	 * Frees the memory that the setup has used so far.
	 */
	public static void h(){
		System.gc();
	}

	public static Displayable a(ao screen){
		screen.setFullScreenMode(true);
		return screen;
	}

	public static void a(WebClient client, Displayable screen){
		client.display.setCurrent(screen);
	}

	/**
	 * The network test: an HTTP GET of the address. True when it answers 200 OK, false on any
	 * other answer or error.
	 */
	public static boolean a(String url){
		try{
			ai.connection=(HttpConnection)Connector.open(url);
			ai.connection.setRequestMethod(HttpConnection.GET);
			return ai.connection.getResponseCode()==HttpConnection.HTTP_OK;
		}
		catch(Throwable e){
			return false;
		}
		finally{
			ai.close();
		}
	}

	/**
	 * Closes the network test's connection if it is open.
	 */
	static void close(){
		HttpConnection open=ai.connection;
		ai.connection=null;
		if(open!=null){
			try{
				open.close();
			}
			catch(IOException e){
			}
		}
	}
}
