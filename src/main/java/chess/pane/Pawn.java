/*
 * Generates pawn moves and scores them; the score table is zero in rows 0 to 2.
 */
package chess.pane;

import java.awt.Color;
import java.util.LinkedList;

class Pawn extends ChessMan {

	public Pawn(Color color) {
		super(color);
	}

	public String getText() {
		return "兵";
	}

	protected void nextPossiblePositions(LinkedList list, ChessBoard chessBoard, int x, int y) {
		int m[] = { 1, -1 };
		for (int i = 0; i < m.length; i++) {
			int nx = x + m[i];
			// With nx on the board, the second test reduces to y >= 5, so sideways steps open only
			// past the home half; (4,3) yields just (4,4), while (4,5) yields (5,5), (3,5) and
			// (4,6).
			if (inBound(nx, y) && !inHalfBound(nx, y)) {
				ChessMan chessMan = getChessMan(chessBoard, nx, y);
				if (chessMan == null || chessMan.color != color)
					list.addLast(new int[] { nx, y });
			}
		}
		int ny = y + 1;
		// On row 9 the forward step leaves the board and is dropped.
		if (inBound(x, ny)) {
			ChessMan chessMan = getChessMan(chessBoard, x, ny);
			if (chessMan == null || chessMan.color != color)
				list.addLast(new int[] { x, ny });
		}
	}

	private int[][] scores = {
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 10, 0, 12, 0, 15, 0, 12, 0, 10 },
			{ 12, 0, 15, 0, 17, 0, 15, 0, 12 },
			{ 15, 16, 17, 18, 20, 18, 17, 16, 15 },
			{ 20, 21, 22, 25, 28, 25, 22, 21, 20 },
			{ 25, 27, 29, 32, 35, 32, 29, 27, 25 },
			{ 23, 25, 30, 32, 32, 32, 30, 25, 23 },
			{ 20, 23, 27, 30, 30, 30, 27, 23, 20 } };

	protected int getScore0(int x, int y) {
		return scores[y][x];
	}
}
