/*
 * Lets presses through only while the board's color is RED, and restarts with a fresh board.
 */
package chess.frame;

import chess.pane.ChessBoard;

import java.awt.Color;

public class ChessControlPanel extends ChessPanel {

	public synchronized void restart() {
		currentChessBoard = new ChessBoard();
	}

	public synchronized void mousePressed(int x, int y) {
		if (currentChessBoard.color == Color.RED) {
			super.mousePressed(x, y);
		}
	}

}
