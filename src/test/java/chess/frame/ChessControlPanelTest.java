/*
 * Drives ChessControlPanel through its mouse handlers and its move animation without a window,
 * then checks currentChessBoard and the side to move; here screen columns and rows equal map
 * indexes.
 */
package chess.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

import chess.pane.ChessBoard;

public class ChessControlPanelTest {

	private ChessControlPanel panel = new ChessControlPanel();

	/**
	 * Moves red's piece from screen column and row (c1, r1) to (c2, r2) as the mouse would.
	 */
	private boolean drag(int c1, int r1, int c2, int r2) {
		int S = ChessPanel.SPAN;
		// Grid point (c, r) sits at ((c + 1) * SPAN, (r + 1) * SPAN); these few-pixel offsets must
		// still snap to it.
		panel.mousePressed((c1 + 1) * S + 3, (r1 + 1) * S - 3);
		panel.mouseDragged((c2 + 1) * S, (r2 + 1) * S);
		return panel.mouseReleased((c2 + 1) * S - 3, (r2 + 1) * S + 3);
	}

	@Test
	public void legalDropMovesAndHandsTheTurnToGreen() {
		assertFalse(drag(1, 7, 4, 7));
		assertEquals(0x06, panel.currentChessBoard.map[7][4]);
		assertEquals(0, panel.currentChessBoard.map[7][1]);
		assertEquals(Color.GREEN, panel.currentChessBoard.color);
	}

	@Test
	public void animatedRedMoveIsMadeOnItsOwnSquares() {
		// The arguments are in red's mirrored view: column 8 - 7 = 1 and row 9 - 2 = 7 give
		// map[7][1], and column 8 - 4 = 4 gives map[7][4].
		panel.drawMovingChessMan(7, 2, 4, 2); // red's cannon to the centre, in red's view
		assertEquals(0x06, panel.currentChessBoard.map[7][4]);
		assertEquals(0, panel.currentChessBoard.map[7][1]);
	}

	@Test
	public void wrongDropsAndGreenPiecesLeaveTheBoard() {
		ChessBoard board = panel.currentChessBoard;
		assertFalse(drag(0, 9, 0, 5)); // the rook over its own pawn
		panel.mousePressed(ChessPanel.SPAN, 10 * ChessPanel.SPAN);
		// Half a SPAN lands midway between columns 0 and 1.
		assertFalse(panel.mouseReleased(ChessPanel.SPAN * 3 / 2, 10 * ChessPanel.SPAN)); // off the grid
		assertFalse(drag(0, 9, 12, 9)); // out of the board
		assertTrue(board == panel.currentChessBoard);
		assertEquals(Color.RED, board.color);
		assertArrayEquals(new ChessBoard().map, board.map);
		panel.mousePressed(ChessPanel.SPAN, ChessPanel.SPAN);
		// Row 0, column 0 holds a green piece, which red cannot pick up.
		assertNull(panel.chosen);
	}

	@Test
	public void takingTheKingEndsTheGameAndRestartSetsUpAgain() {
		panel.currentChessBoard.map[0][0] = 0x05;
		panel.currentChessBoard.map[0][1] = 0;
		panel.currentChessBoard.map[0][2] = 0;
		panel.currentChessBoard.map[0][3] = 0;
		// Clearing map[0][1..3] opens row 0 up to column 4, and taking that piece makes
		// mouseReleased return true.
		assertTrue(drag(0, 0, 4, 0));
		panel.restart();
		assertArrayEquals(new ChessBoard().map, panel.currentChessBoard.map);
		assertEquals(Color.RED, panel.currentChessBoard.color);
	}
}
