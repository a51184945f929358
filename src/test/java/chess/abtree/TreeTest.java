/*
 * Sets up a board where green, to move, can take red's king, then checks which next board Tree's
 * depth-3 search returns.
 */
package chess.abtree;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

import chess.pane.ChessBoard;

public class TreeTest {

	/**
	 * Green to move; its rook on red's home rank can take the red king.
	 */
	private static ChessBoard kingOpen() {
		ChessBoard board = new ChessBoard();
		board.map = new byte[10][9];
		board.map[0][4] = 0x0c;
		board.map[1][4] = 0x0b;
		board.map[9][4] = 0x04;
		board.map[9][0] = 0x0d;
		board.map[6][8] = 0x07;
		board.color = Color.GREEN;
		return board;
	}

	@Test
	public void greenTakesTheOpenKing() {
		Tree tree = new Tree(kingOpen());
		ChessBoard next = (ChessBoard) tree.getPreferredNextGameBoard(3);
		assertEquals(0x0d, next.map[9][4]);
		// Integer.MIN_VALUE + 1 is the end score RulesTest gets once map[9][4] is emptied.
		assertEquals(Integer.MIN_VALUE + 1, tree.score);
	}

	@Test
	public void boardGivenBeforeTheSearchIsNotChosen() {
		ChessBoard taken = new ChessBoard(kingOpen());
		// Moves map[9][0] onto map[9][4], making the capture by hand.
		taken.moveChessMan(0, 9, 4, 9);
		taken.setPreference(true);
		Tree tree = new Tree(kingOpen());
		tree.gameBoards.add(taken);
		ChessBoard next = (ChessBoard) tree.getPreferredNextGameBoard(3);
		// map[9][4] still holds 0x04, so the board added before the search was not returned.
		assertEquals(0x04, next.map[9][4]);
	}
}
