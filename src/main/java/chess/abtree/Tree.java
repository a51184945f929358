package chess.abtree;

import java.util.HashSet;

/**
 * This class represents a game tree requiring a start game board and providing
 * a method to get the next game board from the current game board by soulving a
 * game tree. This class uses AB Tree algorithm to search a game tree. Actually,
 * this class calls the getScore() method of the root node for the current
 * game board (which also spawn and getScore() the child nodes) to perform a AB
 * Tree search. Thus, a more accurate scoring of a GameBoard (most often the
 * leaf node) often influences the AI strength in a game tree!
 * 
 */
public class Tree {

	private GameBoard gameBoard;

	private ProgressListener progressListener;

	/**
	 * Progress is finishedNodeCount * 100 / totalNodeCount. The listener is notified only when
	 * that percentage changes.
	 */
	private int totalNodeCount = 0;

	private int finishedNodeCount = 0;

	private int progress = 0;

	/**
	 * The search level of a game tree.
	 */
	public int level;

	/**
	 * The score of the current game board returned by the search.
	 */
	public int score;

	/**
	 * Holds the unique game boards that appear in the current search.
	 */
	public HashSet gameBoards = new HashSet();

	/**
	 * Constructs a new tree with given gameBoard as the root of the tree.
	 * 
	 * @param gameBoard
	 *            the gameBoard to solve, i.e., the root of the tree as in the
	 *            tree.
	 */
	public Tree(GameBoard gameBoard) {
		this.gameBoard = gameBoard;
	}

	/**
	 * Sets a progress listerner to the current game tree. It is notified while
	 * the game tree is searched when the getPreferredNextGameBoard() method is
	 * called.
	 * 
	 * @param progressListener the <code>ProgressListener</code>.
	 */
	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	/**
	 * Solves the current game tree, i.e., gets the next gameBoard from the
	 * current node given the searching level.
	 * 
	 * @return the next <code>GameBoard</code> from the current node. Value of
	 *         the child node can be get by <code>Tree.score</code> field.
	 */
	public GameBoard getPreferredNextGameBoard(int level) {
		// Node.tree is static, so two searches must never overlap.
		this.level = level;
		Node.tree = this;
		// The root starts with the full int range as its window.
		Node root = new Node(gameBoard, this.level, Integer.MAX_VALUE,
				Integer.MIN_VALUE);
		gameBoards.add(gameBoard);
		// After the search, score holds the root's bound.
		score = root.getScore();
		return root.preferredChildNode.gameBoard;
	}

	/**
	 * Counts of zero or less are ignored, including the -1 that Node passes when nothing was
	 * pruned.
	 */
	public void increaseTotalNodeCount(int count) {
		if (count <= 0)
			return;
		totalNodeCount += count;
		// For example, 3 finished of 8 total gives 37.
		int p = finishedNodeCount * 100 / totalNodeCount;
		if (progress != p) {
			informProgressListener(p);
		}
	}

	public void increaseFinishedNodeCount(int count) {
		if (count <= 0)
			return;
		finishedNodeCount += count;
		// totalNodeCount must be positive before the first finished count, or this divides by
		// zero.
		int p = finishedNodeCount * 100 / totalNodeCount;
		if (progress != p) {
			informProgressListener(p);
		}
	}

	private void informProgressListener(int progress) {
		this.progress = progress;
		if (progressListener != null)
			progressListener.setProgress(this.progress);
	}
}
