package chess.pane;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.TreeSet;

import org.junit.Test;

public class RulesTest {

	/**
	 * An empty board with green to move, so that x and y are map[y][x].
	 */
	private static ChessBoard empty() {
		ChessBoard board = new ChessBoard();
		board.map = new byte[10][9];
		board.color = Color.GREEN;
		return board;
	}

	private static String moves(ChessBoard board, int x, int y) {
		int[][] positions = board.getChessMan(board.color, x, y).nextPossiblePositions(board, x, y);
		TreeSet set = new TreeSet();
		for (int i = 0; i < positions.length; i++)
			set.add(positions[i][0] + "," + positions[i][1]);
		return set.toString();
	}

	@Test
	public void openingGivesRedFortyFourMoves() {
		assertEquals(44, new ChessBoard().spawn().length);
	}

	@Test
	public void cannonSlidesAndTakesOverExactlyOneScreen() {
		ChessBoard board = empty();
		board.map[5][4] = 0x0e; // green cannon
		board.map[2][4] = 0x07; // screen
		board.map[0][4] = 0x07; // taken over the screen
		board.map[8][4] = 0x05; // no screen: not taken
		board.map[5][2] = 0x07; // two screens before the red rook at (0,5)
		board.map[5][1] = 0x0f;
		board.map[5][0] = 0x05;
		assertEquals("[3,5, 4,0, 4,3, 4,4, 4,6, 4,7, 5,5, 6,5, 7,5, 8,5]", moves(board, 4, 5));
	}

	@Test
	public void piecesKeepTheirLimits() {
		ChessBoard board = empty();
		board.map[0][1] = 0x09; // knight, its leg at (1,1) taken
		board.map[1][1] = 0x0f;
		assertEquals("[3,1]", moves(board, 1, 0));
		board.map[4][2] = 0x0a; // bishop on the river bank, its eye at (1,3) taken
		board.map[3][1] = 0x0f;
		assertEquals("[4,2]", moves(board, 2, 4));
		board.map[0][3] = 0x0b; // guard and king in the palace corner
		board.map[1][3] = 0x0c;
		assertEquals("[4,1]", moves(board, 3, 0));
		assertEquals("[3,2, 4,1]", moves(board, 3, 1));
		board.map[9][3] = 0x04; // the other king on an open file
		assertEquals("[3,2, 3,9, 4,1]", moves(board, 3, 1));
		board.map[6][3] = 0x07;
		assertEquals("[3,2, 4,1]", moves(board, 3, 1));
		board.map[3][8] = 0x0f; // pawns before and past the river
		board.map[6][6] = 0x0f;
		assertEquals("[8,4]", moves(board, 8, 3));
		assertEquals("[5,6, 6,7, 7,6]", moves(board, 6, 6));
	}

	@Test
	public void boardWithOneKingHasAnEndScore() {
		ChessBoard board = new ChessBoard();
		board.map[0][4] = 0;
		assertEquals(Integer.MAX_VALUE - 1, board.getScore());
		board = new ChessBoard();
		board.map[9][4] = 0;
		assertEquals(Integer.MIN_VALUE + 1, board.getScore());
	}
}
