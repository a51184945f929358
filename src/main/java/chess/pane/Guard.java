/*
 * Generates guard moves, one diagonal step kept inside the palace, and scores them from a five-row
 * table.
 */
package chess.pane;

import java.awt.Color;
import java.util.LinkedList;

class Guard extends ChessMan {

	public Guard(Color color) {
		super(color);
	}

	public String getText() {
		return "仕";
	}

	protected void nextPossiblePositions(LinkedList list, ChessBoard chessBoard, int x, int y) {
		int m[][] = { { 1, 1 }, { 1, -1 }, { -1, 1 }, { -1, -1 } };
		for (int i = 0; i < m.length; i++) {
			int nx = x + m[i][0];
			int ny = y + m[i][1];
			// inKingBound limits targets to columns 3 to 5 and rows 0 to 2, so from (4,1) all four
			// diagonal corners qualify.
			if (inKingBound(nx, ny)) {
				ChessMan chessMan = getChessMan(chessBoard, nx, ny);
				if (chessMan == null || chessMan.color != color)
					list.addLast(new int[] { nx, ny });
			}
		}
	}

	private int[][] scores = {
			{ 0, 0, 0, 21, 0, 21, 0, 0, 0 },
			{ 0, 0, 0, 0, 21, 0, 0, 0, 0 },
			{ 0, 0, 0, 20, 0, 20, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 } };

	protected int getScore0(int x, int y) {
		return scores[y][x];
	}
}
