/*
 * Generates king moves and scores; ChessBoard.getScore0 compares against this text to count kings.
 */
package chess.pane;

import java.awt.Color;
import java.util.LinkedList;

class King extends ChessMan {

	public King(Color color) {
		super(color);
	}

	public String getText() {
		return "\u5c06";
	}

	protected void nextPossiblePositions(LinkedList list, ChessBoard chessBoard, int x, int y) {
		// Single orthogonal steps, kept inside the palace by inKingBound.
		int m[][] = { { 1, 0 }, { -1, 0 }, { 0, -1 }, { 0, 1 } };
		for (int i = 0; i < m.length; i++) {
			int nx = x + m[i][0];
			int ny = y + m[i][1];
			if (inKingBound(nx, ny)) {
				ChessMan chessMan = getChessMan(chessBoard, nx, ny);
				if (chessMan == null || chessMan.color != color)
					list.addLast(new int[] { nx, ny });
			}
		}
		// 沿纵线向前找对面的将，中间无子时可直接吃掉
		for (int Y = y + 1; inBound(x, Y); Y++) {
			ChessMan chessMan = getChessMan(chessBoard, x, Y);
			if (chessMan == null)
				continue;
			if (!(chessMan instanceof King))
				break;
			list.addLast(new int[] { x, Y });
		}
	}

	/**
	 * Ten rows, because the table covers both palaces and is symmetric top to bottom.
	 */
	private int[][] scores = {
			{ 0, 0, 0, 710, 715, 710, 0, 0, 0 },
			{ 0, 0, 0, 705, 710, 705, 0, 0, 0 },
			{ 0, 0, 0, 700, 700, 700, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 700, 700, 700, 0, 0, 0 },
			{ 0, 0, 0, 705, 710, 705, 0, 0, 0 },
			{ 0, 0, 0, 710, 715, 710, 0, 0, 0 } };

	protected int getScore0(int x, int y) {
		return scores[y][x];
	}
}
