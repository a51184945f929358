package chess.abtree;

/**
 * An interface representing a game board. It defines what actions can be
 * performed with a game board and how two game boards are associated in a tree
 * structure.
 * 
 */
public interface GameBoard {

	/**
	 * Calculates a series game boards from the current game board. The new game
	 * boards will be in the child nodes of the current node in a game tree. The
	 * child nodes of a node are usually ranked by their score to make pruning
	 * more efficent.
	 * 
	 * @return a game board array containing the spawned boards.
	 */
	GameBoard[] spawn();

	/**
	 * Gets the score of the current game board calculated by some scoring
	 * function defined in the game.
	 * 
	 * @return a integer score of the current game board.
	 */
	int getScore();

	/**
	 * The game board usually positions which prefer to win. The preference is
	 * indicated in a game tree as to maximize the score of the current game
	 * board or minimize it. <code>spawn()</code> method usually calculate a
	 * board that has the opposite preference with respect to the current game
	 * board.
	 * 
	 * @return <code>true</code> if the current prefer to maximize the score;
	 *         <code>false</code> if the current prefer to minimize the score.
	 */
	boolean prefersMax();

	/**
	 * Sets the preference of the current game board. The default preference is
	 * undefined. The child nodes of a node will be assigned the opposite
	 * preference with respect to the parent node.
	 * 
	 * @param preference
	 *            a boolean indicating the maximum preference (or the minimum
	 *            preference).
	 */
	void setPreference(boolean preference);
}
