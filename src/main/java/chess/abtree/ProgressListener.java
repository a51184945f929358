package chess.abtree;

/**
 * A listener interface for receiving calculation progress events.
 * 
 */
public interface ProgressListener {

	/**
	 * Notifies the progress of the calculation.
	 * 
	 * @param progress
	 *            the progress percentange.
	 */
	void setProgress(int progress);
}
