/*
 * Each test writes a temporary JAD with a Startpage attribute and boots the MIDlet through
 * Headless, then reads state off the static WebClient.instance. Because setup and screen changes
 * happen on other threads, await polls a condition and settle drains the display's queue before
 * anything is checked. The loopback server and its address are shared by every test and live from
 * serve to stop. lines paints a start screen into an offscreen image and records its strings
 * instead of checking pixels.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;

import com.sun.net.httpserver.HttpServer;

/**
 * Starts WebClient in MicroEmulator's Headless host, with a loopback HTTP server as its start
 * page, and calls pauseApp, startApp and destroyApp as MicroEmulator's application manager does.
 */
public class WebClientTest {
	private static HttpServer server = null;
	private static String page = null;

	@BeforeClass
	public static void serve() throws Exception{
		// Set before any AWT use, so that the BufferedImage in lines can be made without a real
		// display.
		System.setProperty("java.awt.headless", "true");
		// Port 0 lets the system pick a free port, which is read back into page below.
		server=HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Only the root path answers 200; any other path gets 404 with no body (-1), which is
			// what the last test relies on for a failed network test.
			exchange.sendResponseHeaders("/".equals(exchange.getRequestURI().getPath()) ? 200 : 404, -1);
			exchange.close();
		});
		server.start();
		page="http://127.0.0.1:"+server.getAddress().getPort()+"/";
	}

	@AfterClass
	public static void stop(){
		server.stop(0);
	}

	/** Starts the MIDlet with the Startpage attribute set to the address. */
	private static WebClient start(String startpage) throws Exception{
		File jad=File.createTempFile("webclient", ".jad");
		jad.deleteOnExit();
		try(Writer out=new FileWriter(jad)){
			// ai.f reads Startpage into ao.j_5, so this address is the one the network test asks
			// for.
			out.write("MIDlet-Name: WebClient\nStartpage: "+startpage+"\n");
		}
		Headless.main(new String[]{"--rms", "memory", "--propertiesjad", jad.getPath(),
				"--appclassloader", "system", "WebClient"});
		return WebClient.instance;
	}

	private static MIDletAccess manager(){
		return MIDletBridge.getMIDletAccess(WebClient.instance);
	}

	private static Object current(){
		Display display=WebClient.instance.display;
		// Display is null until WebClient sets it, so polling before then sees null instead of
		// throwing.
		return (display==null) ? null : display.getCurrent();
	}

	private static void await(Callable<Boolean> condition) throws Exception{
		// Ten-second deadline, checked every 20 ms; the assertion fails the test once it passes.
		long end=System.currentTimeMillis()+10000;
		while(!condition.call()){
			assertTrue("timed out", System.currentTimeMillis()<end);
			Thread.sleep(20);
		}
	}

	/** Waits for the display to carry out what it was asked before. */
	private static void settle() throws Exception{
		CountDownLatch done=new CountDownLatch(1);
		// callSerially runs the latch after pending repaints, so earlier setCurrent calls have
		// taken effect when it counts down.
		WebClient.instance.display.callSerially(done::countDown);
		assertTrue("timed out", done.await(10, TimeUnit.SECONDS));
	}

	/** The lines that the start screen draws, each checked to fit its width when it has a space. */
	private static List<String> lines(ao screen){
		List<String> drawn=new ArrayList<String>();
		BufferedImage image=new BufferedImage(screen.getWidth(), screen.getHeight(), BufferedImage.TYPE_INT_RGB);
		screen.paint(new J2SEDisplayGraphics(image.createGraphics(), null){
			public void drawString(String line, int x, int y, int anchor){
				// A line with no space cannot be broken by wrap, so only lines with a space must
				// fit.
				assertTrue(line, (line.indexOf(' ')<0) || (ai.font.stringWidth(line)<=screen.getWidth()));
				drawn.add(line);
			}
		});
		return drawn;
	}

	@Test
	public void firstStartWithServerKeepsBrowserCanvas() throws Exception{
		WebClient client=start(page);
		await(() -> client.startFlag);
		assertSame(client.browserCanvas, current());
		assertEquals(1, client.browserCanvas.b);
		assertTrue(client.browserCanvas.a_9);
	}

	@Test
	public void firstStartWithoutServerShowsHelpUntilSelect() throws Exception{
		ServerSocket closed=new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		// Binding then closing yields a port with no listener, so the connection is refused and
		// the network test fails.
		closed.close();
		WebClient client=start("http://127.0.0.1:"+closed.getLocalPort()+"/");
		String[] text=WebClient.startupStrings;
		// The help adds lines after the status line, so more than one line means the failure has
		// been painted.
		await(() -> (current()==WebClient.startScreen) && (lines(WebClient.startScreen).size()>1));
		assertFalse(client.startFlag);
		// Lines join back with spaces because wrap breaks only at spaces: text[11], 16, 17, then
		// pairs i and i+3 for i=18..20 (18 with 21, 19 with 22, 20 with 23), then 25 with the
		// address.
		assertEquals(String.join(" ", text[11], text[16], text[17], text[18], text[21], text[19], text[22],
				text[20], text[23], text[25], ao.j_5), String.join(" ", lines(WebClient.startScreen)));
		// A FIRE key on the start screen makes the browser canvas current.
		manager().getDisplayAccess().keyPressed(WebClient.startScreen.getKeyCode(Canvas.FIRE));
		await(() -> current()==client.browserCanvas);
	}

	@Test
	public void pauseThenStartBringsBrowserCanvasBack() throws Exception{
		WebClient client=start(page);
		await(() -> client.startFlag);
		client.display.setCurrent(new Form("other"));
		settle();
		manager().pauseApp();
		manager().startApp();
		await(() -> current()==client.browserCanvas);
	}

	@Test
	public void laterStartWithoutPauseShowsStartScreen() throws Exception{
		WebClient client=start(page);
		await(() -> client.startFlag);
		manager().startApp();
		await(() -> current()==WebClient.startScreen);
	}

	@Test
	public void exitClosesWaitingNetworkTest() throws Exception{
		try(ServerSocket silent=new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))){
			silent.setSoTimeout(10000);
			start("http://127.0.0.1:"+silent.getLocalPort()+"/");
			// The server accepts but never answers, so the client stays waiting on the response
			// code.
			try(Socket waiting=silent.accept()){
				waiting.setSoTimeout(10000);
				BufferedReader in=new BufferedReader(new InputStreamReader(waiting.getInputStream()));
				// Reading headers up to the blank line ensures the GET was fully sent before exit
				// is requested.
				while(!in.readLine().isEmpty()){
				}
				manager().destroyApp(true);
				// readLine returns null only when the client closes its end; the ten-second
				// timeout fails the test otherwise.
				while(in.readLine()!=null){
				}
			}
		}
	}

	@Test
	public void resumeWithKeepScreenChoosesScreen() throws Exception{
		WebClient client=start(page);
		await(() -> client.startFlag);
		// With keepScreen set, the three rounds below expect the browser canvas, then the other
		// form, then the start screen.
		client.keepScreen=true;
		Form other=new Form("other");
		client.display.setCurrent(other);
		settle();
		manager().pauseApp();
		client.startPoint();
		settle();
		assertSame(client.browserCanvas, current());

		// Clearing b marks the browser canvas as not in use before the next pause.
		client.browserCanvas.b(0);
		client.display.setCurrent(other);
		settle();
		manager().pauseApp();
		client.startPoint();
		settle();
		assertSame(other, current());

		manager().pauseApp();
		client.display.setCurrent(client.browserCanvas);
		settle();
		client.startPoint();
		settle();
		assertSame(WebClient.startScreen, current());
	}

	@Test
	public void startScreenFollowsSetup() throws Exception{
		WebClient client=start(page);
		await(() -> client.startFlag);
		ao screen=new ao(client);
		// A fresh start screen shows only text[10] until e() ends the initialising line.
		assertEquals(Arrays.asList(WebClient.startupStrings[10]), lines(screen));
		screen.e();
		// A passing result leaves the start screen unshown, so the browser canvas remains current.
		screen.a(true);
		settle();
		assertEquals(Arrays.asList(WebClient.startupStrings[11]), lines(screen));
		assertSame(client.browserCanvas, current());
		assertFalse(ai.a(page+"missing"));
	}
}
