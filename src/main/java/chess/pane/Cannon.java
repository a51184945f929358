package chess.pane;

import java.awt.Color;
import java.util.LinkedList;

class Cannon extends ChessMan {

	public Cannon(Color color) {
		super(color);
	}

	public String getText() {
		return "炮";
	}

	protected void nextPossiblePositions(LinkedList list, ChessBoard chessBoard, int x, int y) {
		int m[][] = { { 1, 0 }, { -1, 0 }, { 0, -1 }, { 0, 1 } };
		for (int i = 0; i < m.length; i++) {
			// Slides like the rook up to the first piece, the screen, which it does not take;
			// beyond the screen only the first piece met is taken, if it is an enemy one.
			boolean screen = false;
			for (int nx = x + m[i][0], ny = y + m[i][1]; inBound(nx, ny); nx += m[i][0], ny += m[i][1]) {
				ChessMan chessMan = getChessMan(chessBoard, nx, ny);
				if (chessMan == null) {
					if (!screen)
						list.addLast(new int[] { nx, ny });
					continue;
				}
				if (!screen) {
					screen = true;
					continue;
				}
				if (chessMan.color != color)
					list.addLast(new int[] { nx, ny });
				break;
			}
		}
	}

	/**
	 * Own view; about the knight's worth, a little more on the central files and past the river.
	 */
	private int[][] scores = {
			{ 100, 100, 101, 102, 102, 102, 101, 100, 100 },
			{ 100, 101, 101, 102, 102, 102, 101, 101, 100 },
			{ 100, 101, 101, 102, 104, 102, 101, 101, 100 },
			{ 100, 100, 101, 102, 104, 102, 101, 100, 100 },
			{ 100, 100, 101, 102, 104, 102, 101, 100, 100 },
			{ 101, 101, 102, 103, 105, 103, 102, 101, 101 },
			{ 101, 101, 102, 103, 105, 103, 102, 101, 101 },
			{ 101, 101, 102, 103, 104, 103, 102, 101, 101 },
			{ 100, 101, 101, 102, 103, 102, 101, 101, 100 },
			{ 100, 100, 100, 101, 101, 101, 100, 100, 100 } };

	protected int getScore0(int x, int y) {
		return scores[y][x];
	}
}
