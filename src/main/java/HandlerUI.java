/**
 * Runs startPoint of the HandlerUIIFace it is given on a thread of its own, so that startApp
 * returns at once.
 */
public class HandlerUI implements Runnable {
	private HandlerUIIFace handler = null;

	public HandlerUI(HandlerUIIFace handler){
		this.handler=handler;
		new Thread(this).start();
	}

	public void run(){
		this.handler.startPoint();
	}
}
