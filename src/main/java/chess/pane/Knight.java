/*
 * Generates knight moves across the whole board and scores them from a ten-row table.
 */
package chess.pane;

import java.awt.Color;
import java.util.LinkedList;

class Knight extends ChessMan {

	public Knight(Color color) {
		super(color);
	}

	public String getText() {
		return "马";
	}

	protected void nextPossiblePositions(LinkedList list, ChessBoard chessBoard, int x, int y) {
		// Each row is a jump followed by its blocking leg, one orthogonal step along the long
		// side; {1, 2, 0, 1} from (1,0) lands on (2,2) only if (1,1) is empty.
		int m[][] = { { 2, -1, 1, 0 }, { 2, 1, 1, 0 }, { 1, 2, 0, 1 }, { -1, 2, 0, 1 }, { -2, 1, -1, 0 }, { -2, -1, -1, 0 }, { -1, -2, 0, -1 }, { 1, -2, 0, -1 } };
		for (int i = 0; i < m.length; i++) {
			int nx = x + m[i][0];
			int ny = y + m[i][1];
			int cx = x + m[i][2];
			int cy = y + m[i][3];
			// The leg lies between the start and the target, so it is on the board whenever the
			// target is.
			if (inBound(nx, ny)) {
				ChessMan chessMan = getChessMan(chessBoard, nx, ny);
				if (getChessMan(chessBoard, cx, cy) == null && (chessMan == null || chessMan.color != color))
					list.addLast(new int[] { nx, ny });
			}
		}
	}

	private int[][] scores = {
			{ 95, 95, 95, 95, 95, 95, 95, 95, 95 },
			{ 95, 100, 100, 100, 100, 100, 100, 100, 95 },
			{ 95, 100, 100, 100, 100, 100, 100, 100, 95 },
			{ 95, 100, 100, 100, 100, 100, 100, 100, 95 },
			{ 95, 100, 100, 100, 100, 100, 100, 100, 95 },
			{ 95, 100, 105, 105, 105, 105, 105, 100, 95 },
			{ 95, 100, 105, 105, 105, 105, 105, 100, 95 },
			{ 95, 100, 105, 105, 105, 105, 105, 100, 95 },
			{ 95, 100, 105, 105, 105, 105, 105, 100, 95 },
			{ 95, 95, 95, 95, 95, 95, 95, 95, 95 } };

	protected int getScore0(int x, int y) {
		return scores[y][x];
	}
}
