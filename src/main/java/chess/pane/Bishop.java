/*
 * Generates bishop moves and scores in the owner's own coordinates, where rows 0 to 4 are its home
 * half.
 */
package chess.pane;

import java.awt.Color;
import java.util.LinkedList;

class Bishop extends ChessMan {

	public Bishop(Color color) {
		super(color);
	}

	public String getText() {
		return "象";
	}

	protected void nextPossiblePositions(LinkedList list, ChessBoard board, int x, int y) {
		// Each row holds a two-step diagonal jump and then its midpoint, which must be empty; from
		// (2,0) the first row targets (4,2) through (3,1).
		int m[][] = { { 2, 2, 1, 1 }, { 2, -2, 1, -1 }, { -2, 2, -1, 1 }, { -2, -2, -1, -1 } };
		for (int i = 0; i < m.length; i++) {
			int nx = x + m[i][0];
			int ny = y + m[i][1];
			int cx = x + m[i][2];
			int cy = y + m[i][3];
			if (inHalfBound(nx, ny)) {
				ChessMan chessMan = getChessMan(board, nx, ny);
				if (getChessMan(board, cx, cy) == null && (chessMan == null || chessMan.color != color))
					list.addLast(new int[] { nx, ny });
			}
		}
	}

	/**
	 * Five rows are enough, read as scores[y][x], because inHalfBound keeps every destination in
	 * rows 0 to 4.
	 */
	private int[][] scores = {
			{ 0, 0, 31, 0, 0, 0, 31, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 30, 0, 0, 0, 31, 0, 0, 0, 30 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 30, 0, 0, 0, 30, 0, 0 } };

	protected int getScore0(int x, int y) {
		return scores[y][x];
	}
}
