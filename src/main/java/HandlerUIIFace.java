/**
 * What a HandlerUI runs: WebClient implements it, and its startPoint does the work of startApp.
 */
public interface HandlerUIIFace {
	public void startPoint();
}
