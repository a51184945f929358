package chess.abtree;

/**
 * A node of the alpha-beta search. minScore and maxScore are the lower and upper bounds of the
 * window it is searched with.
 */
public class Node {

	/**
	 * This is static and is set by Tree before each search, so only one search may run at a time.
	 */
	public static Tree tree;

	public GameBoard gameBoard;

	protected int level;

	/**
	 * Integer.MAX_VALUE marks a score that has not been evaluated yet.
	 */
	protected int minScore, maxScore, score = Integer.MAX_VALUE;

	public Node preferredChildNode;

	public Node createNode(GameBoard gameBoard, int level, int maxScore,
			int minScore) {
		return new Node(gameBoard, level, maxScore, minScore);
	}

	public Node(GameBoard gameBoard, int level, int maxScore, int minScore) {
		this.gameBoard = gameBoard;
		this.level = level;
		this.maxScore = maxScore;
		this.minScore = minScore;
	}

	public int getScore() {
		getScore0();
		// The two end-of-game scores stop the search at this node, whatever its level.
		if (score == Integer.MAX_VALUE - 1 || score == Integer.MIN_VALUE + 1)
			// don't spawn children because this is an end!
			return score;
		else if (spawnChildren())
			return gameBoard.prefersMax() ? minScore : maxScore;
		else
			return score;
	}

	protected int getScore0() {
		if (score == Integer.MAX_VALUE)
			score = gameBoard.getScore();
		return score;
	}

	protected boolean spawnChildren() {
		if (level == 0)
			return false; // reach leaf node -- simple evaluate gameBoard

		GameBoard[] gameBoards = gameBoard.spawn();
		if (gameBoards.length == 0)
			return false; // a leaf node -- simple evaluate gameBoard

		// Progress is counted only for the root's children.
		if (level == tree.level)
			tree.increaseTotalNodeCount(gameBoards.length);

		for (int i = 0; i < gameBoards.length; i++) {
			gameBoards[i].setPreference(!gameBoard.prefersMax());
			// A board already on the current search path is skipped and counted as finished.
			if (tree.gameBoards.contains(gameBoards[i]))
				gameBoards[i] = null; // no need to progress because the same
			// gameboard have been in deep searching!!
			else
				tree.gameBoards.add(gameBoards[i]);
		}

		// i is used after the loop. After a cutoff at child i, the length - i - 1 later children
		// are counted as finished; for example, 6 children cut at 2 adds 3. Without a cutoff, i
		// equals the length and the resulting -1 is ignored.
		int i;
		for (i = 0; i < gameBoards.length; i++) {
			if (gameBoards[i] == null) {
				if (level == tree.level)
					tree.increaseFinishedNodeCount(1);
				continue;
			}

			// Children inherit the current window.
			Node child = createNode(gameBoards[i], level - 1, maxScore, minScore);
			int score = child.getScore();
			if (level == tree.level)
				tree.increaseFinishedNodeCount(1);

			// A cutoff happens as soon as the window closes.
			if (gameBoard.prefersMax()) {
				if (minScore < score) {
					minScore = score;
					preferredChildNode = child;
				}
				// no bigger score from children!
				if (minScore >= maxScore)
					break;

			} else {
				if (maxScore > score) {
					maxScore = score;
					preferredChildNode = child;
				}
				// no smaller score from children!
				if (maxScore <= minScore)
					break;
			}
		}

		// remove all child nodes which should be no longer alive!
		for (int j = 0; j < gameBoards.length; j++) {
			// Removes only the boards this call added, whether they were visited or pruned.
			if (gameBoards[j] != null)
				tree.gameBoards.remove(gameBoards[j]);
		}

		// for the children left out by pruning, update the finished node count
		if (level == tree.level)
			tree.increaseFinishedNodeCount(gameBoards.length - i - 1);

		return true;
	}
}
