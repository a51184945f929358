/*
 * Generates rook moves by sliding in four directions and scores them from a ten-row table.
 */
package chess.pane;

import java.awt.Color;
import java.util.LinkedList;

class Rook extends ChessMan {

	public Rook(Color color) {
		super(color);
	}

	public String getText() {
		return "车";
	}

	protected void nextPossiblePositions(LinkedList list, ChessBoard chessBoard, int x, int y) {
		int m[][] = { { 1, 0 }, { -1, 0 }, { 0, -1 }, { 0, 1 } };
		for (int i = 0; i < m.length; i++) {
			// Each ray walks outward to the edge, adding empty squares and stopping at the first
			// occupied one.
			for (int nx = x + m[i][0], ny = y + m[i][1]; inBound(nx, ny); nx += m[i][0], ny += m[i][1]) {
				ChessMan chessMan = getChessMan(chessBoard, nx, ny);
				if (chessMan == null) {
					list.addLast(new int[] { nx, ny });
					continue;
				}
				// An enemy piece is added as a capture before the ray stops; a piece of the rook's
				// own color only stops it.
				if (chessMan.color != color)
					list.addLast(new int[] { nx, ny });
				break;
			}
		}
	}

	/**
	 * Read as scores[y][x] from the owner's home row; the values range only from 200 to 205.
	 */
	private int[][] scores = {
			{ 200, 201, 200, 205, 200, 205, 200, 201, 200 },
			{ 201, 201, 201, 205, 201, 205, 201, 201, 201 },
			{ 200, 201, 200, 205, 200, 205, 200, 201, 200 },
			{ 200, 201, 200, 205, 200, 205, 200, 203, 200 },
			{ 200, 203, 203, 205, 203, 205, 203, 201, 200 },
			{ 200, 203, 203, 205, 203, 205, 203, 203, 200 },
			{ 200, 201, 200, 205, 200, 205, 200, 201, 200 },
			{ 200, 201, 200, 205, 200, 205, 200, 201, 200 },
			{ 201, 201, 201, 205, 201, 205, 201, 201, 201 },
			{ 200, 201, 200, 205, 200, 205, 200, 201, 200 } };

	protected int getScore0(int x, int y) {
		return scores[y][x];
	}
}
